/*
 * Shows an error title and message in a custom layout with one OK button that only dismisses.
 * Callers fill the two text views through setTitleText and setMessageText.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.util.Log;

public class ErrorDialog extends AlertDialog {
	
	private Context context;
	private TextView titleView;
	private TextView messageView;
	private View view;
	
	
	public ErrorDialog(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_error, null, false);
		setView(view);
		
		titleView = (TextView) view.findViewById(R.id.title);
		messageView = (TextView) view.findViewById(R.id.msg);
		
		// The OK view is needed only for its click listener, so it is not kept in a field.
		View okButton = view.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	// Setters ///////////////////////////////////////////////////////////////////////////////
	/**
	 * Sets the dialog title
	 * @param text
	 */
	public void setTitleText(String text) {
		// Writes straight to the layout's title view, not the window title that
		// AlertDialog.setTitle would use.
		titleView.setText(text);
	}
	
	/**
	 * Sets the alert message
	 * @param text
	 */
	public void setMessageText(String text) {
		messageView.setText(text);
	}
	
	/**
	 * Overridden only to log the stop before the normal stop handling runs.
	 */
	@Override
	protected void onStop() {
		Log.logDebug("ErrorDialog", "onStop()");
		super.onStop();
	}
}
