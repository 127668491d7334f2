/*
 * Shows the about screen with a fixed version label and a send button. Pressing send closes the
 * dialog and then calls the caller's onSend callback.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;

public class AboutDialog extends AlertDialog {
	
	private Context context;
	private Button sendButton;
	private View view;
	
	
	public AboutDialog(Context context, final AboutDialogCallback callback) {
		super(context);
		this.context = context;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_about, null, false);
		
		setView(view);
		
		//
		// set button listeners
		//
		sendButton = (Button) view.findViewById(R.id.send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissing first means the dialog is already closing when onSend runs, so the
				// callback can open another screen.
				dismiss();
				callback.onSend();
			}
		});
		
		//
		// set version text
		//
		TextView appVer = (TextView) view.findViewById(R.id.app_version);
		// The version label is a literal here, not read from the installed package.
		appVer.setText("v1.2.23");
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	// Callback //////////////////////////////////////////////////////////////////////////////////
	public interface AboutDialogCallback {
		/**
		 * Called once per press of the send button, after dismiss.
		 */
		public abstract void onSend();
	}
}
