/*
 * Renders the seller's active listings from the inherited items list into item_row_selling_active
 * rows, caching child views in a ViewHolder and adding each new holder to the inherited holders
 * list so countdown timers can be stopped or restarted together. For each position getView clears
 * the reused fields, sets title and end time, then picks the auction or fixed-price layout and
 * colours the price by whether the listing has bids and no unmet reserve. Thumbnails are requested
 * from the shared ImageLoader by item id, and binding the last position sends event 1 to
 * observers.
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
import com.ixnerex.droidauctions.list.SellActiveListItem;
import com.ixnerex.droidauctions.util.Currency;

public class SellActiveItemListAdapter extends ItemListAdapter
{

    public SellActiveItemListAdapter(Context context)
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
                R.layout.item_row_selling_active, null);
            holder = new ViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.item_title);
            holder.timeLeftView = (TimeLeftView)convertView.findViewById(R.id.item_timeleft);
            holder.priceView = (TextView)convertView.findViewById(R.id.item_price);
            holder.binPriceView = (TextView)convertView.findViewById(R.id.bin_value);
            holder.bidCountView = (TextView)convertView.findViewById(R.id.item_bidcount);
            holder.thumbView = (ImageView)convertView.findViewById(R.id.item_thumb);
            holder.binIconView = (ImageView)convertView.findViewById(R.id.item_bin_icon);
            holder.binIcon2View = (ImageView)convertView.findViewById(R.id.item_bin_icon_2);
            holder.watchCountView = (TextView)convertView.findViewById(R.id.item_watchcount);
            holder.sideMarkerView = convertView.findViewById(R.id.side_marker);
            convertView.setTag(holder);
            // Recorded once per inflated row, so cleanup and restart reach each row's timer.
            holders.add(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        //Reset
        holder.thumbView.setImageBitmap(null);
        // Reused rows keep the previous item's values, so text is cleared and icons and the side
        // marker reset before filling in this item.
        holder.bidCountView.setTextColor(0xFF111111);
        holder.bidCountView.setText("");
        holder.binPriceView.setText("");
        holder.priceView.setText("");
        holder.watchCountView.setText("");
        holder.binIconView.setVisibility(ImageView.GONE);
        holder.binIcon2View.setVisibility(ImageView.GONE);
        holder.sideMarkerView.setBackgroundDrawable(null);

        //New values
        SellActiveListItem saItem = (SellActiveListItem)items.get(position);
        holder.timeLeftView.setEndTime(saItem.getEndTime());
        holder.titleView.setText(saItem.getTitle());
        // Ticks after setEndTime so the countdown text shows this item's time at once instead of
        // the previous row's.
        holder.timeLeftView.tick();
        // Listing type 1 shows current price, bid count and an optional bin price; other types
        // show the bin price alone with the first bin icon and a neutral colour.
        if (saItem.getListingType() == 1) {
            holder.priceView.setText(Currency.formatPrice(saItem.getCurrentPrice(), saItem.getCurrencyId()));
            boolean winning = false;
            if (saItem.hasBids()) {
                int bidCount = saItem.getBidCount();
                // Having bids marks the listing as winning unless the reserve check below clears
                // it.
                winning = true;
                holder.bidCountView.setText(new StringBuilder().append(
                    Integer.toString(bidCount)).append(bidCount > 1
                        ? " Bids" : " Bid").toString());
            }
            else
            {
                holder.bidCountView.setText("No Bids");
                holder.bidCountView.setTextColor(0xFFE09F02);
            }
            if (saItem.getBuyItNowPrice() > 0) {
                holder.binPriceView.setText(Currency.formatPrice(saItem.getBuyItNowPrice(), saItem.getCurrencyId()));
                holder.binIcon2View.setVisibility(ImageView.VISIBLE);
            }
            // A reserve above 0 that is not met clears winning: 2 bids with an unmet reserve give
            // a red price and no marker, while 2 bids with no reserve give a green price and the
            // green side marker.
            if (saItem.getReservePrice() > 0.0 && !saItem.isReserveMet())
            {
                holder.priceView.setTextColor(0xFFFF0E0E);
                winning = false;
            }
            if (winning)
            {
                holder.priceView.setTextColor(0xFF1F9424);
                holder.sideMarkerView.setBackgroundResource(R.drawable.sidemarker_green);
            }
            else
            {
                holder.priceView.setTextColor(0xFFFF0E0E);
            }
        }
        else {
            holder.priceView.setText(Currency.formatPrice(saItem.getBuyItNowPrice(), saItem.getCurrencyId()));
            holder.priceView.setTextColor(0xFF111111);
            holder.binIconView.setVisibility(ImageView.VISIBLE);
        }

        // Shows, for example, "4 W" for four watchers and leaves the field blank at 0.
        if (saItem.getWatchCount() > 0)
            holder.watchCountView.setText(saItem.getWatchCount() + " W");

        // The thumbnail URL is built from the item id and loaded through the shared ImageLoader.
        ImageLoader.getInstance().displayImage(holder.thumbView, "http://thumbs.ebaystatic.com/pict/" + saItem.getItemId() + ".jpg", true, 1);

        // Fires each time the last position is bound, including on rebinds.
        if (position == (getCount() - 1))
            notifyObservers(1);
        return convertView;
    }

    /**
     * Row cache whose cleanup and restart reach only the countdown view.
     */
    static class ViewHolder implements Holder
    {
        TextView titleView;
        TimeLeftView timeLeftView;
        TextView priceView;
        TextView binPriceView;
        TextView bidCountView;
        ImageView thumbView;
        TextView watchCountView;
        ImageView binIconView;
        ImageView binIcon2View;
        View sideMarkerView;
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
}
