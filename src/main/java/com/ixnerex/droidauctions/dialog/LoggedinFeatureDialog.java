/*
 * Tells the user that a feature needs sign-in and offers to open LoginActivity. Both constructors
 * store the context before calling setup, which uses it for the message and button labels. Sign in
 * dismisses and starts LoginActivity from the stored context. Cancel dismisses and calls onCancel
 * only when the two-argument constructor supplied a callback.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixnerex.droidauctions.LoginActivity;
import com.ixnerex.droidauctions.R;

public class LoggedinFeatureDialog extends AlertDialog {
	
	private Context context;
	private LoggedinFeatureCallback callback;
	
	/**
	 * Constructor
	 * @param context
	 */
	public LoggedinFeatureDialog(Context context) {
		super(context);
		this.context = context;
		setup();
	}
	
	/**
	 * Constructor
	 * @param context
	 * @param callback
	 */
	public LoggedinFeatureDialog(Context context, LoggedinFeatureCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		setup();
	}
	
	/**
	 * Must run after context is assigned, because every string and the login intent are resolved
	 * through it.
	 */
	private void setup() {
		// set graphic
		setIcon(R.drawable.error);
		
		// set text
		setTitle(R.string.dialog_loggedin_feature_title);
		setMessage(context.getString(R.string.dialog_loggedin_feature_msg));
		
		// button listeners
		setButton(BUTTON_POSITIVE, context.getText(R.string.btn_sign_in), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
				Intent i = new Intent(context, LoginActivity.class);
				context.startActivity(i);
			}
		});
		setButton(BUTTON_NEGATIVE, context.getText(R.string.btn_cancel), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
				// The one-argument constructor leaves callback null, so cancel then only
				// dismisses.
				if (callback != null) {
					callback.onCancel();
				}
			}
		});
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Callback /////////////////////////////////////////////////////////////////////////////
	public interface LoggedinFeatureCallback {
		public void onCancel();
	}
}
