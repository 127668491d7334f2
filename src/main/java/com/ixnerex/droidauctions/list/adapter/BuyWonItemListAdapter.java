/*
 * Binds rows of the won-items list, showing title, purchase date, price and thumbnail for each
 * entry in the base adapter's item list. No timers run in these rows, so no holders are
 * registered, and binding the last row sends notice 1 to observers as the other item adapters do.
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
import com.ixnerex.droidauctions.list.BuyWonListItem;
import com.ixnerex.droidauctions.util.Currency;

public class BuyWonItemListAdapter extends ItemListAdapter {

	/**
	 * Not a Holder, since nothing here needs stopping or restarting when the base adapter cleans
	 * up.
	 */
	static class ViewHolder {
		TextView   title;
		TextView   purchaseTime;
		TextView   price;
		ImageView  thumb;
	}

	public BuyWonItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.item_row_buying_won,
					null);

			holder = new ViewHolder();

			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.purchaseTime = (TextView) convertView
					.findViewById(R.id.item_purchasetime);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_price);
			holder.thumb = (ImageView) convertView
					.findViewById(R.id.item_thumb);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		BuyWonListItem item = (BuyWonListItem) items.get(position);

		holder.title.setText(item.getTitle());
		// Purchase time is in epoch seconds; multiplying by 1000L gives milliseconds for the
		// user's date format.
		holder.purchaseTime.setText(DateFormat.getDateFormat(context).format(item.getPurchaseTime() * 1000L));

		// Uses the item's currency code, where the other buying rows pass a currency id.
		holder.price.setText(Currency.formatPrice(item.getPrice(),
				item.getCurrencyCode()));
		
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(holder.thumb, "http://thumbs.ebaystatic.com/pict/"+item.getItemId()+".jpg", true, 1);

		if (position == getCount() - 1) {
			
			notifyObservers(1);
		}

		return convertView;
	}
}
