/*
 * Binds product rows from a cursor into web_item_row rows: column 1 is the title, column 2 the
 * cost shown after a "$", column 5 the publisher, and column 3 a thumbnail URL passed to the
 * shared ImageLoader. Child views are gathered into a ViewHolder, and binding the cursor's last
 * row calls the ListCallback so the caller can load more.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.R;

public class WebItemsListAdapter extends CursorAdapter {
    /**
     * Receives onEndReached; it must be non-null, since bindView calls it without a check.
     */
    private ListCallback callback;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    
    static class ViewHolder
    {
        ImageView thumbView;
        TextView titleView;
        TextView costView;
        TextView publisherView;
        ImageView publisherIconView;
    }
    /**
     * Called when the cursor's last row is bound.
     */
    public interface ListCallback {
        public void onEndReached();
    }
    public WebItemsListAdapter(Context context, Cursor cursor, ListCallback callback)
    {
	super(context, cursor);
        inflater = (LayoutInflater)context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
	imageLoader = ImageLoader.getInstance();
	this.callback = callback;
    }
    
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder;
        if (view.getTag() == null)
        {
            holder = new ViewHolder();
            holder.thumbView = (ImageView)view.findViewById(R.id.product_thumb);
            holder.titleView = (TextView)view.findViewById(R.id.product_title);
            holder.costView = (TextView)view.findViewById(R.id.product_cost);
            holder.publisherView = (TextView)view.findViewById(R.id.product_publisher);
            holder.publisherIconView = (ImageView)view.findViewById(R.id.product_publisher_icon);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        // Columns are read by fixed index, so the cursor's projection must keep this order.
        holder.titleView.setText(cursor.getString(1));
        // The "$" is prepended to the raw column text without any currency formatting.
        holder.costView.setText("$" + cursor.getString(2));
        holder.publisherView.setText(cursor.getString(5));
        imageLoader.displayImage(holder.thumbView, cursor.getString(3), true, 1);
	// Compares against the cursor's own count and fires each time the last row is rebound, so
	// onEndReached must handle repeated calls.
	if (cursor.getPosition() == (cursor.getCount() - 1)) {
	    callback.onEndReached();
        }
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent; bindView fills in the content.
        return inflater.inflate(R.layout.web_item_row, null);
    }
}
