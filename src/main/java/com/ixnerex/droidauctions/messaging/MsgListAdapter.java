/*
 * Binds rows of a message cursor to list items. newView inflates the row layout, and bindView
 * fills a row from the cursor's current position, reusing child views cached in a ViewHolder
 * stored as the row's tag. Unread rows get a bold subject. The name column shows the recipient
 * after setSentFolder(true), and the sender otherwise.
 */
package com.ixnerex.droidauctions.messaging;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.util.Log;

public class MsgListAdapter extends CursorAdapter 
{
     private LayoutInflater inflater;
     private boolean sentFolder = false;
     
     /**
      * Holds the three text views of one row, so bindView looks them up only once for each
      * inflated row.
      */
     static class ViewHolder 
	 {
		  public TextView subjectText;
		  public TextView toFromText;
		  public TextView dateText;

		  private ViewHolder() {}
	 }
   
     
	 public MsgListAdapter(Context context, Cursor c) 
	 {
		  super(context, c);
		  inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }

	 @Override
	 public View newView(Context context, Cursor cursor, ViewGroup viewGroup) 
	 {
		  return inflater.inflate(R.layout.messages_list_item, null);
	 }

	 @Override
	 public void bindView(View view, Context context, Cursor cursor) 
	 {	
		  Log.logDebug("MsgListAdapter", "bindView()");
		  
		  ViewHolder holder;
		  
		  // Cache the child views on the row view
		  if (view.getTag() == null) 
		  {
			  holder = new ViewHolder();
					  
			  holder.subjectText = (TextView) view.findViewById(R.id.message_subject);
			  holder.toFromText = (TextView) view.findViewById(R.id.message_tofrom);
			  holder.dateText = (TextView) view.findViewById(R.id.message_date);
			  
			  view.setTag(holder);
		  } 
		  else 
		  {
			  holder = (ViewHolder) view.getTag();
		  }
		  
		  
		  // A read value of 0 marks the message unread, and any other value counts as read. The
		  // typeface is set in both branches because a recycled row may still carry the style of
		  // the message it showed before.
		  int read = cursor.getInt(cursor.getColumnIndex("read"));

		  
		  if (read == 0)
			  holder.subjectText.setTypeface(Typeface.DEFAULT_BOLD);
		  else
			  holder.subjectText.setTypeface(Typeface.DEFAULT);
		  
		  if (sentFolder)
			  holder.toFromText.setText(cursor.getString(cursor.getColumnIndex("recipient")));
		  else
			  holder.toFromText.setText(cursor.getString(cursor.getColumnIndex("sender")));
		  
		  
		  holder.subjectText.setText(cursor.getString(cursor.getColumnIndex("subject")));

		  
		  java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);

		  // Received date is stored in seconds
		  holder.dateText.setText(df.format(1000 * (long)cursor.getInt(cursor.getColumnIndex("date_received"))));
	 }
	 
	 /**
	  * Affects only rows bound after the call, so visible rows switch between sender and recipient
	  * only once the list binds them again.
	  */
	 public void setSentFolder(boolean b)
	 {
		 this.sentFolder = b;
	 }
	
}
