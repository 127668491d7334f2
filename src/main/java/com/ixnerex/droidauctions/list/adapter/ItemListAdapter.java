/*
 * Base list adapter for auction items, holding the item list, inflater, registry of created row
 * holders and observers, and binding the generic search rows itself. Subclasses override getView
 * with their own layouts but keep using items, holders and notifyObservers, so cleanup and restart
 * reach every holder registered by any of them. Binding the last row sends notice 1 to observers.
 * A caller supplies the list through setItems; cleanup then stops row timers and empties that same
 * list.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.TimeLeftView;
import com.ixnerex.droidauctions.list.GenericListItem;
import com.ixnerex.droidauctions.list.ListItem;
import com.ixnerex.droidauctions.util.Currency;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends BaseAdapter {

	/**
	 * Holder for the default row; it owns the row's TimeLeftView, which cleanup stops and restart
	 * resumes.
	 */
	static class ViewHolder implements Holder {
		TextView   title;
		TextView   bidCount;
		TextView   binValue;
		TextView   price;
		ImageView  thumb;
        TimeLeftView timeLeft;
        ImageView binIcon;
        ImageView binIcon2;
        View sideMarker;
		
		@Override
		public void cleanup(){
			timeLeft.stopTimer();
		}
		
		@Override
		public void restart(){
			timeLeft.restart();
		}
	}

	/**
	 * Receives notice codes from notifyObservers; this class never adds to the list itself.
	 */
	protected List<ItemListAdapterObserver> observers = new ArrayList<ItemListAdapterObserver>();
	protected Context context;
	protected LayoutInflater inflater;
	protected Date clock = new Date();

	/**
	 * Replaced as a whole by setItems; each getView casts entries to its own list item type, so
	 * the list must hold only that type.
	 */
	protected ArrayList<ListItem> items = new ArrayList<ListItem>();
	/**
	 * One entry per row view inflated by an adapter that registers holders; nothing here removes
	 * entries.
	 */
	protected ArrayList<Holder>   holders = new ArrayList<Holder>();
	protected DecimalFormat decimalFormat = new DecimalFormat();
	
	private final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

	public ItemListAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.item_row,
					null);

			holder = new ViewHolder();

			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.timeLeft = (TimeLeftView) convertView
					.findViewById(R.id.item_timeleft);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_price);
			holder.binValue = (TextView) convertView
					.findViewById(R.id.bin_value);
			holder.bidCount = (TextView) convertView
					.findViewById(R.id.item_bidcount);
			holder.thumb = (ImageView) convertView
					.findViewById(R.id.item_thumb);
			holder.binIcon = (ImageView) convertView
			.findViewById(R.id.item_bin_icon);
			holder.binIcon2 = (ImageView) convertView
			.findViewById(R.id.item_bin_icon_2);
			holder.sideMarker = convertView
					.findViewById(R.id.side_marker);

			convertView.setTag(holder);
			
			// Added only when a view is newly inflated, so each view's holder appears once.
			holders.add(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		// Clears everything the branches below set only in some cases, so a recycled row shows no
		// stale thumbnail, price, bid text, buy-it-now icons or red marker.
		holder.thumb.setImageBitmap(null);
		holder.bidCount.setTextColor(0xff111111);
		holder.bidCount.setText("");
		holder.binValue.setText("");
		holder.price.setText("");
		holder.binIcon.setVisibility(View.GONE);
		holder.binIcon2.setVisibility(View.GONE);
		holder.sideMarker.setBackgroundDrawable(null);
		
		GenericListItem item = (GenericListItem) items.get(position);
		
		holder.timeLeft.setEndTime(item.getEndTime());
		holder.title.setText(item.getTitle());

		holder.timeLeft.tick();

		// Listing type 1 shows the current price with a bid count and, if one exists, a buy-it-now
		// price beside it; every other type shows the buy-it-now price as the main price with the
		// first icon.
		if (item.getListingType() == 1) {
			

			holder.price.setText(Currency.formatPrice(item.getCurrentPrice(),
					 item.getCurrencyId()));

			if (item.hasBids()) {

				int bidCount = item.getBidCount();
				holder.bidCount
						.setText(Integer.toString(bidCount)
								+ (bidCount > 1 ? " Bids"
										: " Bid"));

			} else {

				// The no-bids label gets its own color, which the reset above restores on the next
				// bind.
				holder.bidCount.setText("No Bids");
				holder.bidCount.setTextColor(0xffe09f02);
			}

			// A price of zero or less counts as none; with 0 the value stays empty and the second
			// icon stays hidden from the reset.
			if (item.getBuyItNowPrice() > 0) {

				holder.binValue.setText(Currency.formatPrice(
						item.getBuyItNowPrice(), 
						 item.getCurrencyId()));
				holder.binIcon2.setVisibility(View.VISIBLE);
			}

		} else {

			holder.price.setText(Currency.formatPrice(
					item.getBuyItNowPrice(), 
					 item.getCurrencyId()));

			holder.binIcon.setVisibility(View.VISIBLE);
		}

		// End time and current time are both epoch seconds, so an item that ended one second ago
		// gets the red marker.
		if (item.getEndTime() < Date.currentEpochSeconds()) {

			holder.sideMarker.setBackgroundResource(R.drawable.sidemarker_red);
		}
		
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(holder.thumb, "http://thumbs.ebaystatic.com/pict/"+item.getItemId()+".jpg", true, 1);
		// Fires whenever the final position is bound, for example position 9 of 10 items.
		if (position == getCount() - 1) {
			
			notifyObservers(1);
		}

		return convertView;
	}
	
	/**
	 * Keeps the caller's list reference, so cleanup's clear empties the caller's list as well.
	 */
	public void setItems(ArrayList<ListItem> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so an item's id changes if the list is reordered.
		return position;
	}

	protected void notifyObservers(int notice) {
		
		for (ItemListAdapterObserver o : observers) {
			
			o.onNotice(notice);
		}
	}
	
	/**
	 * Stops every registered holder's timer, then empties items, so getCount returns 0 until
	 * setItems is called again.
	 */
	public void cleanup(){
		
		Log.logDebug(getClass().getName(), "**CLEANUP**");
		
		for (Holder o : holders) {
			
			o.cleanup();
		}
		items.clear();
	}
	
	/**
	 * Resumes every registered holder; items cleared by cleanup are not restored here, so a list
	 * must be set again for rows to show.
	 */
	public void restart(){
		
		Log.logDebug(getClass().getName(), "**RESTART**");
		
		for (Holder o : holders) {
			
			o.restart();
		}
	}
	
	/**
	 * The adapter keeps no cache of its items in this version, so there is nothing to save.
	 */
	public void saveCachedItems(){
	}
}
