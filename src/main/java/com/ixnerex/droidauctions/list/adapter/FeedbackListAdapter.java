/*
 * Shows feedback entries from a cursor, with an icon chosen from the rating code, a "Seller:" or
 * "Buyer:" label chosen from the author's role, and the comment text and date. Views are inflated
 * in newView and filled in bindView through a holder cached in the view's tag. When the row being
 * bound is the cursor's last, bindView calls the ListCallback given to the constructor.
 */
package com.ixnerex.droidauctions.list.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;

import java.util.ArrayList;

public class FeedbackListAdapter extends CursorAdapter {
	
	static class ViewHolder {
		ImageView	icon;
		TextView    comment;
		TextView    from;
		TextView    date;
	}

	private LayoutInflater inflater;
	private ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
    private ListCallback callback;
    
    
	/**
	 * The owner's hook for the end of the cursor; since bindView calls it, it runs again each time
	 * the last row is rebound.
	 */
	public interface ListCallback {
		/**
		 * Called when the list has reached its end and is displaying it's last item
		 * */
		void onLastPosition();
	}
    
	public FeedbackListAdapter(Context context, Cursor c, ListCallback callback) {
		super(context, c);

		inflater = (LayoutInflater) context.getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		
		this.callback = callback;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		ViewHolder holder;
		
        if (view.getTag() == null) {
		
            holder = new ViewHolder();

			holder.icon = (ImageView) view.findViewById(R.id.feedback_icon);
			holder.comment = (TextView) view.findViewById(R.id.feedback_comment);
			holder.date = (TextView) view.findViewById(R.id.feedback_date);
			holder.from = (TextView) view.findViewById(R.id.feedback_from);

			view.setTag(holder);
			
			holders.add(holder);

        } else {

        	holder = (ViewHolder) view.getTag();
        }
        
        // Column 5 is the rating code; only codes 1 to 3 set an icon, and any other code leaves
        // the icon as it was on this bind.
        switch (cursor.getInt(5)) {

        case 1: // positive
        		
        	holder.icon.setImageResource(R.drawable.positive);
        	break;
        	
        case 2: // neutral
        	
			holder.icon.setImageResource(R.drawable.neutral);
			break;

		case 3: // negative
		
			holder.icon.setImageResource(R.drawable.negative);
			break;
        }
        
        // Column 6 is the author's role; with column 1 as "x" and column 2 as "57", code 1 gives
        // "Seller: x (57)". Only codes 1 and 2 set the label.
        switch (cursor.getInt(6)) {
        
        case 1: // seller is author

			holder.from.setText("Seller: "+cursor.getString(1)+" ("+cursor.getString(2)+")");
			break;

		case 2: // buyer is author
			
			holder.from.setText("Buyer: "+cursor.getString(1)+" ("+cursor.getString(2)+")");
        }

        holder.comment.setText(cursor.getString(3));
        // Date column 4 is in epoch seconds; getLong makes the multiply by 1000 a long, giving
        // milliseconds.
        holder.date.setText(DateFormat.getDateFormat(context).format(cursor.getLong(4) * 1000));
        
        // With 30 rows the callback fires when position 29 is bound.
        if (cursor.getPosition() == cursor.getCount() - 1) {
			
			callback.onLastPosition();
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		return inflater.inflate(
				R.layout.feedback_row,
				null);
	}
	
}
