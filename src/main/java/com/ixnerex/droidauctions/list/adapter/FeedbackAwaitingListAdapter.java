/*
 * Shows the items waiting for feedback from a database cursor, with a thumbnail, title, other user
 * and end date on each row. CursorAdapter calls newView to inflate a bare row and bindView to fill
 * it. The holder is made on the first bind of each view and kept in its tag for later binds.
 * Column positions are fixed: 1 item id, 2 user, 4 title, 5 end time in epoch seconds.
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

import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.R;

import java.util.ArrayList;

public class FeedbackAwaitingListAdapter extends CursorAdapter {
	
	private ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
    
    static class ViewHolder {
    	ImageView	thumb;
        TextView 	title;
        TextView 	user;
        TextView	timeEnded;
    }
	
	public FeedbackAwaitingListAdapter(Context context, Cursor c) {
		super(context, c);
		
		inflater = (LayoutInflater) context.getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		ViewHolder holder;
		
        // newView never sets a tag, so a null tag marks a view being bound for the first time.
        if (view.getTag() == null) {
		
            holder = new ViewHolder();

            holder.thumb = (ImageView) view.findViewById(R.id.item_thumb);
        	holder.title = (TextView) view.findViewById(R.id.item_title);
        	holder.user = (TextView) view.findViewById(R.id.user);
            holder.timeEnded = (TextView) view.findViewById(R.id.item_timeended);

			view.setTag(holder);
			
			holders.add(holder);

        } else {

        	holder = (ViewHolder) view.getTag();
        }
        
        // The thumbnail address is built from the item id in column 1; the loader is the shared
        // instance fetched once in the constructor.
        imageLoader.displayImage(holder.thumb, "http://thumbs.ebaystatic.com/pict/"+cursor.getLong(1)+".jpg", true, 1);
        holder.title.setText(cursor.getString(4));
        // getLong returns a long, so the multiply by 1000 is done in long arithmetic and column
        // 5's seconds become milliseconds without int overflow.
        holder.timeEnded.setText(DateFormat.getDateFormat(context).format(cursor.getLong(5) * 1000));
        holder.user.setText(cursor.getString(2));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		// Inflated with no parent; bindView fills the view afterwards.
		return inflater.inflate(
				R.layout.item_row_feedbackawaiting,
				null);
	}
}
