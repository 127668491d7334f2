/*
 * Shows product search results held as Bundles, one row per bundle, with thumbnail, title, a USD
 * price and a publisher line. Results come in through addProduct, addProducts and prependProducts,
 * which only change the backing list that getView reads by position. Each bundle needs the keys
 * thumb, title, price as a decimal string, and an int under type.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.util.Currency;

import java.util.ArrayList;

public class ProductSearchListAdapter extends BaseAdapter {

	static class ViewHolder {
        ImageView thumb;
        TextView  title;
        TextView  cost;
        TextView  publisher;
        ImageView publisherIcon;
	}

    /**
     * The backing list, handed to callers by getProducts without copying.
     */
    protected ArrayList<Bundle> products = new ArrayList<Bundle>();
	private ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private Context context;
	
	public ProductSearchListAdapter(Context context) {
		super();

		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
        if (convertView == null) {
		
            convertView = inflater.inflate(R.layout.product_row, null);

            holder = new ViewHolder();

            holder.thumb = (ImageView) convertView.findViewById(R.id.product_thumb);
            holder.title = (TextView) convertView.findViewById(R.id.product_title);
            holder.cost = (TextView) convertView.findViewById(R.id.product_cost);
            holder.publisher = (TextView) convertView.findViewById(R.id.product_publisher);
            holder.publisherIcon = (ImageView) convertView.findViewById(R.id.product_publisher_icon);
            
			convertView.setTag(holder);
			
			holders.add(holder);

        } else {

        	holder = (ViewHolder) convertView.getTag();
        }
        
		// Positions index straight into products, so a position past the end throws
		// IndexOutOfBoundsException.
		Bundle product = products.get(position);
		imageLoader.displayImage(holder.thumb, product.getString("thumb"), true, 1);
		holder.title.setText(product.getString("title"));
		// The price is parsed from a string and always formatted as USD, so "19.99" is passed on
		// as 19.99 with "USD".
		holder.cost.setText(Currency.formatPrice(
				Double.parseDouble(product.getString("price")), "USD"));
		
			// Type 1 shows the bundle's publisher with the globe icon; any other type clears the
			// publisher text and shows the other logo drawable, so a recycled row never keeps an
			// old publisher.
			if (product.getInt("type") == 1) {
				
				holder.publisher.setText(product.getString("publisher"));
				holder.publisherIcon.setImageResource(R.drawable.globe);
				
			} else {
				
				holder.publisherIcon.setImageResource(R.drawable.ebay_logo);
				holder.publisher.setText("");
			}
		
		return convertView;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int index) {
		return products.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void addProduct(Bundle item) {
		
		products.add(item);
	}
	
	public void addProducts(ArrayList<Bundle> items) {		
		
		products.addAll(items);
	}
	
	public void prependProducts(ArrayList<Bundle> items) {		
		
		// Inserts the batch at the front in its own order, so prepending [a, b] to [c, d] gives
		// [a, b, c, d].
		products.addAll(0, items);
	}

	public ArrayList<Bundle> getProducts() {
		
		// Returns the live list, so changes made by the caller change what the adapter shows.
		return products;
	}
}
