/*
 * Renders unsold listings into item_row_selling_active rows with a title, price, bid count,
 * optional bin price and watch count, caching child views in a ViewHolder on the row tag. Each
 * getView resets the reused fields, then picks the auction or fixed-price display by listing type.
 * Holders are not added to holders, so cleanup and restart leave these rows alone. The thumbnail
 * is requested from the shared ImageLoader by item id, and binding the last position sends event 1
 * to observers.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.TimeLeftView;
import com.ixnerex.droidauctions.list.SellUnsoldListItem;
import com.ixnerex.droidauctions.util.Currency;

public class SellUnsoldItemListAdapter extends ItemListAdapter
{
    public SellUnsoldItemListAdapter(Context context)
    {
        super(context);
    }
    
    /**
     * Row cache with no Holder methods, so no timer is stopped or restarted for it.
     */
    static class ViewHolder {
        TextView titleView;
        TimeLeftView endTimeView;
        TextView priceView, binPriceView, bidCountView, watchCountView;
        ImageView thumbView, binIconView, binIcon2View;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(
                R.layout.item_row_selling_active, null);
            holder = new ViewHolder();
        
            holder.titleView = (TextView)convertView.findViewById(R.id.item_title);
            holder.endTimeView = (TimeLeftView)convertView.findViewById(R.id.item_endtime);
            holder.priceView = (TextView)convertView.findViewById(R.id.item_price);
            holder.binPriceView = (TextView)convertView.findViewById(R.id.bin_value);
            holder.bidCountView = (TextView)convertView.findViewById(R.id.item_bidcount);
            holder.thumbView = (ImageView)convertView.findViewById(R.id.item_thumb);
            holder.binIconView = (ImageView)convertView.findViewById(R.id.item_bin_icon);
            holder.binIcon2View = (ImageView)convertView.findViewById(R.id.item_bin_icon_2);
            holder.watchCountView = (TextView)convertView.findViewById(R.id.item_watchcount);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        //Reset
        holder.thumbView.setImageBitmap(null);
        // Reused rows keep the previous item's text and icons, so these are cleared before the new
        // item is filled in.
        holder.bidCountView.setTextColor(0xFF111111);
        holder.bidCountView.setText("");
        holder.binPriceView.setText("");
        holder.priceView.setText("");
        holder.watchCountView.setText("");
        holder.binIconView.setVisibility(ImageView.GONE);
        holder.binIcon2View.setVisibility(ImageView.GONE);

        //New values;
        SellUnsoldListItem suItem = (SellUnsoldListItem)items.get(position);
        holder.titleView.setText(suItem.getTitle());
        // Listing type 1 shows current price and bids; any other type shows the bin price with the
        // first bin icon.
        if (suItem.getListingType() == 1)
        {
            holder.priceView.setText(Currency.formatPrice(suItem.getCurrentPrice(), suItem.getCurrencyId()));
            if (suItem.hasBids())
            {
                int bidCount = suItem.getBidCount();
                // For example 1 gives "1 Bid", 5 gives "5 Bids", and no bids gives "No Bids" in a
                // highlight colour.
                holder.bidCountView.setText(new StringBuilder().append(
                    Integer.toString(bidCount)).append(bidCount > 1
                        ? " Bids" : " Bid").toString());
            }
            else
            {
                holder.bidCountView.setText("No Bids");
                holder.bidCountView.setTextColor(0xFFE09F02);
            }
            if (suItem.getBuyItNowPrice() > 0.0)
            {
                holder.binPriceView.setText(Currency.formatPrice(suItem.getBuyItNowPrice(), suItem.getCurrencyId()));
                holder.binIcon2View.setVisibility(ImageView.VISIBLE);
            }
            // Auction prices here are always red, since the item did not sell.
            holder.priceView.setTextColor(0xFFFF0E0E);
        }
        else
        {
            holder.priceView.setText(Currency.formatPrice(suItem.getBuyItNowPrice(), suItem.getCurrencyId()));
            holder.priceView.setTextColor(0xFF111111);
            holder.binIconView.setVisibility(ImageView.VISIBLE);
        }

        // Blank at 0, otherwise for example "3 W".
        if (suItem.getWatchCount() > 0)
            holder.watchCountView.setText(suItem.getWatchCount() + " W");

        ImageLoader.getInstance().displayImage(holder.thumbView, "http://thumbs.ebaystatic.com/pict/" + suItem.getItemId() + ".jpg", true, 1);

        // Fires on every bind of the last position.
        if (position == (getCount() - 1))
        {
            notifyObservers(1);
        }
        return convertView;
    }
}
