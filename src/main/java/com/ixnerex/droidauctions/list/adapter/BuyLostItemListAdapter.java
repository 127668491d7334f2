/*
 * Binds rows of the lost-auctions list with title, end date, final price, bid count, max bid and
 * thumbnail. The holder has no timer and does not implement Holder, so it is never registered with
 * the base adapter's holder list, and base cleanup only clears the items for this list. Binding
 * the last row sends notice 1 to the base adapter's observers.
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
import com.ixnerex.droidauctions.list.BuyLostListItem;
import com.ixnerex.droidauctions.util.Currency;

public class BuyLostItemListAdapter extends ItemListAdapter {

	/**
	 * Plain holder with no per-row timer; every field is written on each bind, so recycled rows
	 * need no reset step.
	 */
	static class ViewHolder {
		TextView  title;
		TextView  timeEnded;
		TextView  bidCount;
		TextView  price;
		TextView  maxBid;
		ImageView thumb;
	}

	public BuyLostItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.item_row_buying_lost,
					null);

			holder = new ViewHolder();

			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.timeEnded = (TextView) convertView
					.findViewById(R.id.item_timeended);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_price);
			holder.bidCount = (TextView) convertView
					.findViewById(R.id.item_bidcount);
			holder.maxBid = (TextView) convertView
					.findViewById(R.id.item_maxbid);
			holder.thumb = (ImageView) convertView
					.findViewById(R.id.item_thumb);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		BuyLostListItem item = (BuyLostListItem) items.get(position);
		int bidCount = item.getBidCount();
		
		holder.title.setText(item.getTitle());
		// End time is in epoch seconds and the long multiply by 1000L gives the milliseconds
		// DateFormat expects, so 1,700,000 seconds becomes 1,700,000,000 ms, shown in the user's
		// date format.
		holder.timeEnded.setText(DateFormat.getDateFormat(context).format(item.getEndTime() * 1000L));
		holder.price.setText(Currency.formatPrice(item.getPrice(),
				item.getCurrencyId()));
		// Plural only above one, so 2 gives "2 Bids" and 1 gives "1 Bid".
		holder.bidCount
				.setText(Integer.toString(bidCount)
						+ (bidCount > 1 ? " Bids"
								: " Bid"));
		holder.maxBid.setText(Currency.formatPrice(item.getMaxBid(),
				item.getCurrencyId()));
		
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(holder.thumb, "http://thumbs.ebaystatic.com/pict/"+item.getItemId()+".jpg", true, 1);

		// Sent every time the final row is bound, as in the other item adapters.
		if (position == getCount() - 1) {
			
			notifyObservers(1);
		}

		return convertView;
	}
}
