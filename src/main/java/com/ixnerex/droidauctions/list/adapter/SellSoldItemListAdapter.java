/*
 * Renders sold items into item_row_selling_sold rows, showing title, transaction date in the
 * device's date format, sale price and a bin icon for listings whose type is not 1. Child views
 * are cached in a ViewHolder on the row tag; these rows have no timer and are not added to
 * holders. The thumbnail is requested from the shared ImageLoader by item id, and binding the last
 * position sends event 1 to observers.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.list.SellSoldListItem;
import com.ixnerex.droidauctions.util.Currency;

public class SellSoldItemListAdapter extends ItemListAdapter
{
    public SellSoldItemListAdapter(Context context)
    {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(
                R.layout.item_row_selling_sold, null);
            
            holder = new ViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.item_title);
            holder.transDateView = (TextView)convertView.findViewById(R.id.item_transdate);
            holder.priceView = (TextView)convertView.findViewById(R.id.item_price);
            holder.thumbView = (ImageView)convertView.findViewById(R.id.item_thumb);
            holder.binIconView = (ImageView)convertView.findViewById(R.id.item_bin_icon);
            // The tag lets reused rows skip the lookups below.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        //Reset
        holder.binIconView.setVisibility(ImageView.GONE);
        
        //Update
        SellSoldListItem ssItem = (SellSoldListItem)items.get(position);
        holder.titleView.setText(ssItem.getTitle());
        // The format follows the device's date settings, so the same timestamp can display
        // differently on different devices.
        java.text.DateFormat df = DateFormat.getDateFormat(context);
        // The transaction date is in seconds; multiplying by 1000L in long arithmetic gives the
        // milliseconds the formatter expects, e.g. 1,000,000 s becomes 1,000,000,000 ms without
        // int overflow.
        holder.transDateView.setText(df.format(Long.valueOf(ssItem.getTransDate() * 1000L)));
        holder.priceView.setText(Currency.formatPrice(ssItem.getPrice(), ssItem.getCurrencyId()));
        // The bin icon was hidden in the reset above, so it only shows for listing types other
        // than 1.
        if (ssItem.getListingType() != 1)
        {
            holder.binIconView.setVisibility(ImageView.VISIBLE);
        }
        ImageLoader imgLoader = ImageLoader.getInstance();
        imgLoader.displayImage(holder.thumbView, "http://thumbs.ebaystatic.com/pict/" + ssItem.getItemId() + ".jpg", true, 1);
        // Fires on every bind of the last position.
        if (position == (getCount() - 1)) notifyObservers(1);
        return convertView;
    }
    /**
     * Plain cache with no Holder methods, since these rows hold no countdown.
     */
    static class ViewHolder
    {
        TextView titleView;
        TextView transDateView;
        TextView priceView;
        ImageView thumbView;
        ImageView binIconView;
    }
}
