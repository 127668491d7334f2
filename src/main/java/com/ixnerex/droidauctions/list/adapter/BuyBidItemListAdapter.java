/*
 * Binds rows of the active-bids list, showing title, a live countdown, price, bid count and
 * thumbnail for each item. A row whose reserve is met but whose won quantity is zero gets a red
 * side marker, the outbid icon, a different price color and its max bid. The adapter uses the base
 * class's item list, inflater, holder registry and observers, so the base cleanup and restart
 * reach these rows' timers. Binding the last row sends notice 1 to observers.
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
import com.ixnerex.droidauctions.list.BuyBidListItem;
import com.ixnerex.droidauctions.util.Currency;

public class BuyBidItemListAdapter extends ItemListAdapter {

	/**
	 * Implements Holder so the base adapter can stop or restart this row's countdown; each holder
	 * owns the TimeLeftView of one inflated row.
	 */
	static class ViewHolder implements Holder {
		TextView  title;
		TextView  bidCount;
		TextView  price;
		TextView  maxBid;
		ImageView thumb;
        TimeLeftView timeLeft;
		ImageView buyItNowIcon;
		View sideMarker;
		ImageView outbidIcon;
		
		@Override
		public void cleanup(){
			timeLeft.stopTimer();
		}
		
		@Override
		public void restart(){
			timeLeft.restart();
		}
	}

	public BuyBidItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.item_row_buying_bid,
					null);

			holder = new ViewHolder();

			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.timeLeft = (TimeLeftView) convertView
					.findViewById(R.id.item_timeleft);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_price);
			holder.bidCount = (TextView) convertView
					.findViewById(R.id.item_bidcount);
			holder.maxBid = (TextView) convertView
					.findViewById(R.id.item_maxbid);
			holder.thumb = (ImageView) convertView
					.findViewById(R.id.item_thumb);
			holder.buyItNowIcon = (ImageView) convertView
					.findViewById(R.id.item_buyitnowicon);
			holder.sideMarker = convertView
					.findViewById(R.id.side_marker);
			holder.outbidIcon = (ImageView) convertView
					.findViewById(R.id.outbid_icon);

			convertView.setTag(holder);
			
			// Registering the new holder lets ItemListAdapter.cleanup and restart reach its timer;
			// recycled views take the else branch, so they are not added again.
			holders.add(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		// Rows are recycled, so every field the branches below set only in some cases is reset
		// first; without this an outbid icon, buy-it-now icon, max bid or red marker from the
		// previous item would remain.
		holder.bidCount.setTextColor(0xff111111);
		holder.price.setTextColor(0xff1f9424);
		holder.buyItNowIcon.setVisibility(View.GONE);
		holder.outbidIcon.setVisibility(View.GONE);
		holder.maxBid.setText(null);
		holder.sideMarker.setBackgroundDrawable(null);
		
		BuyBidListItem item = (BuyBidListItem) items.get(position);
		
		holder.title.setText(item.getTitle());
		holder.timeLeft.setEndTime(item.getEndTime());
		holder.timeLeft.tick();
		
		holder.price.setText(Currency.formatPrice(item.getPrice(),
				item.getCurrencyId()));
		
		// The plural is chosen only for counts above one, so 1 gives "1 Bid" and 3 gives "3 Bids".
		int bidCount = item.getBidCount();
		holder.bidCount
				.setText(Integer.toString(bidCount)
						+ (bidCount > 1 ? " Bids"
								: " Bid"));
		if (item.isBuyItNow()) {
			holder.buyItNowIcon.setVisibility(View.VISIBLE);
		}
		
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(holder.thumb, "http://thumbs.ebaystatic.com/pict/"+item.getItemId()+".jpg", true, 1);
		
		// Both conditions must hold; a met reserve with a won quantity above zero keeps the reset
		// colors, hidden icon and empty max bid.
		if ( item.isReserveMet() && item.getQtyWon() == 0) {
			
			holder.sideMarker.setBackgroundResource(R.drawable.sidemarker_red);
			holder.outbidIcon.setVisibility(View.VISIBLE);
			holder.price.setTextColor(0xffff0e0e);
			holder.maxBid.setText(Currency.formatPrice(item.getMaxBid(),
							item.getCurrencyId()));
		}
		
		// getCount is the size of the shared item list, so with 25 items notice 1 is sent each
		// time position 24 is bound, which can happen more than once while scrolling.
		if (position == getCount() - 1) {
			
			notifyObservers(1);
		}

		return convertView;
	}
}
