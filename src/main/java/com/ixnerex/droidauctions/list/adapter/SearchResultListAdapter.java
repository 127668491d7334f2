/*
 * Binds search-result rows from a database cursor into item_row_search rows, keeping each row's
 * child views in a ViewHolder stored on the row's tag. bindView reads fixed cursor columns for
 * title, end time, prices, bid count, shipping and a last-column flag, clearing every reused field
 * first, and loads the thumbnail bytes from the app database by item id. getCount reports the
 * cached itemCount rather than the cursor's size, so updateItemCount must run after a cursor is
 * set or the list stays empty. Binding the last row sends event 1 to observers, and cleanup and
 * restart pass on to every holder's countdown timer.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.TimeLeftView;
import com.ixnerex.droidauctions.model.BasicItemModel;
import com.ixnerex.droidauctions.util.Currency;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends CursorAdapter
{
    private LayoutInflater   inflater;
    /**
     * Listeners that notifyObservers calls with onNotice; as a List it keeps duplicates, so a
     * listener added twice is notified twice and remove drops one copy.
     */
    private List<ItemListAdapterObserver> observers = new ArrayList<ItemListAdapterObserver>();
    /**
     * Every holder this adapter has created, so cleanup and restart reach the timers of rows that
     * have scrolled off screen as well; entries are added and never removed.
     */
    private ArrayList<Holder> holders = new ArrayList<Holder>();
    /**
     * Row count returned by getCount; it stays 0 until updateItemCount copies the cursor's count.
     */
    private int itemCount = 0;
    
    /**
     * Caches one row's child views; cleanup and restart only touch the row's countdown view.
     */
    static class ViewHolder implements Holder
    {
        TextView titleView;
        TimeLeftView timeLeftView;
        TextView priceView;
        TextView binPriceView;
        TextView bidCountView;
        TextView shippingCostView;
        TextView shippingLabelView;
        ImageView thumbView;
        ProgressBar thumbProgress;
        ImageView binIconView;
        ImageView binIcon2View;
        ImageView freeShippingIcon;
        RelativeLayout containerView;
        
        @Override
        public void cleanup()
        {
            timeLeftView.stopTimer();
            
        }
        @Override
        public void restart()
        {
            timeLeftView.restart();
        }
    }

    public SearchResultListAdapter(Context context, Cursor cursor)
    {
        super(context, cursor);
        inflater = (LayoutInflater)context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        
    }
    
    
    /**
     * Builds a new BasicItemModel from the cursor row rather than returning the cursor, so callers
     * get a snapshot that later cursor moves do not change.
     */
    @Override
    public Object getItem(int pos)
    {
        return getItemModel(pos);
    }
    
    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        ViewHolder holder;
        // A row fresh from newView has no tag, so its children are looked up once and cached;
        // reused rows skip findViewById.
        if (view.getTag() == null ) {
            holder = new ViewHolder();
            
        	holder.titleView = (TextView)view.findViewById(R.id.item_title);
        	holder.timeLeftView = (TimeLeftView)view.findViewById(R.id.item_timeleft);
        	holder.priceView = (TextView)view.findViewById(R.id.item_price);
        	holder.binPriceView = (TextView)view.findViewById(R.id.bin_value);
        	holder.bidCountView = (TextView)view.findViewById(R.id.item_bidcount);
        	holder.shippingCostView = (TextView)view.findViewById(R.id.shipping_cost);
        	holder.shippingLabelView = (TextView)view.findViewById(R.id.shipping_cost_label);
        	holder.thumbView = (ImageView)view.findViewById(R.id.item_thumb);
        	holder.thumbProgress = (ProgressBar)view.findViewById(R.id.item_thumb_progress);
        	holder.binIconView = (ImageView)view.findViewById(R.id.item_bin_icon);
        	holder.binIcon2View = (ImageView)view.findViewById(R.id.item_bin_icon_2);
        	holder.freeShippingIcon = (ImageView)view.findViewById(R.id.free_shipping_icon);
        	holder.containerView = (RelativeLayout)view.findViewById(R.id.container);
        	
        	view.setTag(holder);
            // Recorded only on first bind, so each row's timer appears once in holders.
            holders.add(holder);
        }
        else{
	    holder = (ViewHolder) view.getTag();
	}
        //Reset
        holder.thumbView.setImageBitmap(null);
        // Reused rows still show the previous item, so text is cleared, colours restored and
        // optional icons hidden before the new values; without this, bid counts or icons from
        // another item would stay visible.
        holder.bidCountView.setTextColor(0xFF333333);
        holder.bidCountView.setText("");
        holder.binPriceView.setText("");
        holder.shippingCostView.setText("");
        holder.thumbProgress.setVisibility(ProgressBar.VISIBLE);
        holder.binIconView.setVisibility(ImageView.GONE);
        holder.binIcon2View.setVisibility(ImageView.GONE);
        holder.freeShippingIcon.setVisibility(ImageView.GONE);
        holder.shippingLabelView.setVisibility(View.GONE);

        //New values
        int currentTime = Date.currentEpochSeconds();
        // Seconds left is clamped at 0 for ended items: with endTime 1300 and now 1200, left is
        // 100; with endTime 1000, left stays 0.
        int left = 0;
        int endTime = cursor.getInt(4);
        if(endTime > currentTime) {
            left = endTime - currentTime;
        }

        holder.timeLeftView.setSecondsLeft(left);
        holder.timeLeftView.updateText(Date.formatDuration(left), left);
        holder.timeLeftView.setEndTime(endTime);

        holder.titleView.setText(cursor.getString(2));
        String currencyID = cursor.getString(8);
        double binPrice = cursor.getDouble(3);
        // Column 7 equal to 1 shows the current price from column 6 with a bid count and an
        // optional second bin price; any other value shows column 3 as the only price with the
        // first bin icon.
        if (cursor.getInt(7) == 1)
        {
            holder.priceView.setText(Currency.formatPrice(cursor.getDouble(6), 
		    currencyID));
            int bid_count = cursor.getInt(5);
            // For example 1 gives "1 Bid", 3 gives "3 Bids", and 0 gives "No Bids" in a separate
            // highlight colour.
            if (bid_count > 0) {
                holder.bidCountView.setText(new StringBuilder().append(
                    Integer.toString(bid_count)).append(bid_count > 1
                        ? " Bids" : " Bid").toString());
            }
            else {
                holder.bidCountView.setText("No Bids");
                holder.bidCountView.setTextColor(0xFFE09F02);
            }
            if (binPrice > 0) {
                holder.binPriceView.setText(Currency.formatPrice(binPrice, currencyID));
                holder.binIcon2View.setVisibility(ImageView.VISIBLE);
            }
        }
        else {
            holder.priceView.setText(Currency.formatPrice(binPrice, currencyID));
            holder.binIconView.setVisibility(ImageView.VISIBLE);
        }
        
        // Shipping is formatted in its own currency from column 10; only when the cost is zero or
        // less does column 11 equal to 1 show the free-shipping icon.
        Double shippingCost = cursor.getDouble(9);
        if (shippingCost > 0.0) {
            holder.shippingCostView.setText(Currency.formatPrice(shippingCost, cursor.getString(10)));
            holder.shippingCostView.setVisibility(View.VISIBLE);
            holder.shippingLabelView.setVisibility(View.VISIBLE);
        }
        else if (cursor.getInt(11) == 1)
            holder.freeShippingIcon.setVisibility(View.VISIBLE);

        // Compares against the cached getCount, not the cursor's count, and fires again every time
        // the last row is rebound, so observers must handle repeated notices.
        if (cursor.getPosition() == (getCount() - 1)) {
            Log.logDebug("SearchResultListAdapter", "** End of list, notifying ** " + cursor.getPosition() + " " + (getCount() - 1));
            notifyObservers(1);
        }

        // The thumbnail is read from the database during the bind; the progress bar stays visible
        // unless the bytes decode to a bitmap, and decode errors are only printed.
        byte[] bitmap = App.getInstance().getDb().getSearchResultThumb(cursor.getLong(1));
        if (bitmap != null && bitmap.length > 0)
        {
            try {
                Bitmap b = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
                if (b != null) {
                    holder.thumbView.setImageBitmap(b);
                    holder.thumbProgress.setVisibility(ProgressBar.GONE);
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        // The last cursor column decides the row style: an empty string gives a white background
        // and one title colour, anything else gives the list_selector_background_viewed drawable
        // and a different title colour.
        if (cursor.getString(cursor.getColumnCount() -1).equals("")) {
            holder.containerView.setBackgroundColor(0xFFFFFFFF);
	    holder.titleView.setTextColor(0xFF04415C);
        }
        else {
            holder.containerView.setBackgroundResource(R.drawable.list_selector_background_viewed);
	    holder.titleView.setTextColor(0xFF999999);
        }
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // Inflated without a parent; bindView fills the holder the first time it sees this row.
        return inflater.inflate(R.layout.item_row_search, null);
    }
    public void addObserver(ItemListAdapterObserver listener)
    {
        observers.add(listener);
    }
    
    public void removeObserver(ItemListAdapterObserver listener)
    {
        observers.remove(listener);
    }
    /**
     * Needs a non-null cursor; call it after every cursor swap so getCount matches the new rows.
     */
    public void updateItemCount() {
        itemCount = getCursor().getCount();
    }
    /**
     * Moves the shared cursor to position as a side effect; a null cursor or a position past the
     * end returns a model with default fields.
     */
    public BasicItemModel getItemModel(int position) {
	BasicItemModel itemModel = new BasicItemModel();
        Cursor cursor = getCursor();
	if (cursor != null && cursor.getCount() > position && cursor.moveToPosition(position)) {
	    itemModel.setBuyItNowPrice(cursor.getDouble(3));
	    itemModel.setCurrencyId(cursor.getString(8));
	    itemModel.setBidCount((double) cursor.getInt(5));
	    itemModel.setCurrentPrice(cursor.getDouble(6));
	    itemModel.setEndTime(cursor.getInt(4));
	    itemModel.setItemId(cursor.getLong(1));
	    itemModel.setListingType(cursor.getInt(7));
	    itemModel.setTitle(cursor.getString(2));
	}
	return itemModel;
    }
    @Override
    public int getCount() {
        return itemCount;
    }
    protected void notifyObservers(int event)
    {
        for (ItemListAdapterObserver l : observers) { l.onNotice(event); }
    }
    /**
     * Stops the countdown of every recorded row; restart resumes them through the same list.
     */
    public void cleanup() {
        Log.logDebug(getClass().getName(), "**CLEANUP**");
        for (Holder h : holders) { h.cleanup(); }
    }
    public void restart() {
        Log.logDebug(getClass().getName(), "**RESTART**");
        for (Holder h : holders) { h.restart(); }
    }
}
