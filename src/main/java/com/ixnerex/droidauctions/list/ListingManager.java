package com.ixnerex.droidauctions.list;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListView;

import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.db.DbObserver;
import com.ixnerex.droidauctions.list.adapter.BuyBidItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.BuyLostItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.BuyWonItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.ItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.SellActiveItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.SellSoldItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.SellUnsoldItemListAdapter;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  The ListingManager manages the ListAdapters for each ViewType.
 *  Each ViewType is assigned its own ListAdapter.
 */
public class ListingManager implements DbObserver {

    /**
     * One adapter per view type. setupAdapter replaces the entry every time, so returning to a
     * view gets a new adapter that holds no items from before.
     */
    private Map<Integer, ItemListAdapter> adapters=new HashMap<Integer, ItemListAdapter>();

    private ListItemFactory itemFactory;
    private Context context;
    private int viewType;
    private ListView listView;

    public ListingManager(Context context, int viewType, ListView listView) {
        this.itemFactory = new ListItemFactory();
        this.context=context;
        this.viewType=viewType;
        this.listView=listView;
        // Creating an adapter for the current viewType and attaching it to the activity's ListView
        setupAdapter(viewType);
    }

    /**
     * This does not load items. Call refresh afterwards to fill the new adapter.
     */
    public void setView(int viewType) {
        this.viewType=viewType;
        // create a new adapter for the current viewType
        setupAdapter(viewType);
    }

    /**
     * Queries the Db synchronously on the calling thread and replaces all items of the current
     * view's adapter.
     */
    public void refresh() {
        Log.logDebug(this.getClass().getName(), "update("+viewType+")");
        getAdapter().setItems(loadCurrentItems());
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDbChanged(Db db) {
        Log.logDebug(this.getClass().getName(), "update() ");
        getAdapter().setItems(loadCurrentItems());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * For a specified view type the items are being loaded from the Db
     * @param viewType the view type
     * @return items belonging to the view type
     */
    private ArrayList<ListItem> loadItems(int viewType) {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        try {
            // On DbException the error is only printed, and the items collected so far are
            // returned, possibly none.
            Cursor cursor = Db.getInstance().getItemsForView(viewType);
            while(cursor.moveToNext()) {
                items.add(itemFactory.createItem(cursor, viewType));
            }
            cursor.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Load the items which belong to the currently selected view type
     * @return All items which belong to the currently selected view type
     */
    private ArrayList<ListItem> loadCurrentItems() {
        return loadItems(viewType);
    }

    public int getCount() {
        return getAdapter().getCount();
    }

    /**
     * Get the ListAdapter for the currently selected view type
     * @return The ListAdapter for the currently selected view type
     */
    public ItemListAdapter getAdapter() {
        ItemListAdapter adapter;
        // Every branch does the same lookup. The constructor and setView always run setupAdapter,
        // so the current viewType has an entry.
        switch(viewType) {
            case 2:
            case 3:
            case 4:
            case 5:
                adapter = adapters.get(viewType);
                break;
            default:
                adapter = adapters.get(viewType);
        }
        return adapter;
    }

    /**
     * Returns null for a view type whose adapter was never created.
     */
    public ItemListAdapter getAdapterForView(int viewType) {
        return adapters.get(viewType);
    }

    private void setupAdapter(int viewType) {
        // create a new adapter for the view type and attach it to the ListView
        switch(viewType) {
            case 2:
                adapters.put(viewType, new BuyWonItemListAdapter(context));
                break;
            case 3:
                adapters.put(viewType, new BuyBidItemListAdapter(context));
                break;
            case 4:
                adapters.put(viewType, new BuyLostItemListAdapter(context));
                break;
            case 5:
                adapters.put(viewType, new SellActiveItemListAdapter(context));
                break;
            case 6:
                adapters.put(viewType, new SellSoldItemListAdapter(context));
                break;
            case 7:
                adapters.put(viewType, new SellUnsoldItemListAdapter(context));
                break;
            default:
                adapters.put(viewType, new ItemListAdapter(context));
        }
        // The adapter is attached after it is stored, so the ListView and the map hold the same
        // instance.
        listView.setAdapter(adapters.get(viewType));
    }
}
