/*
 * Builds an AlertDialog from a custom layout with its own title, icon and message views, starting
 * with the title "Processing" and the server_go drawable. setTitle and setIcon are overridden to
 * write into those layout views, and setProgressMessage changes the message line.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;

public class ProgressDialog extends AlertDialog {
	
	private Context context;
	private TextView titleView;
	private ImageView iconView;
	private TextView progressMessageView;
	
	public ProgressDialog(Context context) {
		super(context);
		
		this.context = context;
		
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = li.inflate(R.layout.dialog_progress, null);
		setView(rootView);
		
		titleView = (TextView) rootView.findViewById(R.id.title);
		progressMessageView = (TextView) rootView.findViewById(R.id.progress_msg);
		iconView = (ImageView) rootView.findViewById(R.id.icon);
	    
		titleView.setText("Processing");
		iconView.setImageResource(R.drawable.server_go);
	}
	
	/**
	 * Does not call super, so the built-in dialog title is not set by this call.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
	
	@Override
	public void setIcon(int resId) {
		
		iconView.setImageResource(resId);
	}
	
	public void setProgressMessage(CharSequence msg) {
		
		progressMessageView.setText(msg);
	}
}
