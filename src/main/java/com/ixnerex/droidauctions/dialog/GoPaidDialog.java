/*
 * Asks the user to buy the paid version. The message quotes the price stored under "paid_price",
 * with 1.49 as the fallback. The positive button calls onDownload and then dismisses; the negative
 * button only dismisses.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.R;

public class GoPaidDialog extends AlertDialog {

	/**
	 * Constructor
	 */
	public GoPaidDialog(Context context, GoPaidCallback callback) {
		super(context);
		
		// set graphic
		setIcon(R.drawable.flag_green);
		
		// set text
		setTitle(R.string.dialog_gopaid_title);
		// With no stored price the last sentence reads For only $1.49; a stored value is inserted
		// exactly as saved.
		String message = "Like this app?  Did you know it was developed by a single person and not a company?\n\n" +
				"It takes countless hours to develop and maintain this app.\n\n" +
				"For only $"+App.getInstance().getPrefs().getString("paid_price", "1.49")+" you can download the ad-free version and support future development.";
		setMessage(message);
		
		// button listeners
		setButton(BUTTON_POSITIVE, context.getText(R.string.btn_download_now), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Here the callback runs before dismiss, the reverse of the order the
				// custom-layout dialogs use.
				callback.onDownload();
				GoPaidDialog.this.dismiss();
			}
		});
		setButton(BUTTON_NEGATIVE, context.getText(R.string.btn_cancel), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GoPaidDialog.this.dismiss();
			}
		});
	}
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Callbacks //////////////////////////////////////////////////////////////////////////////////
	public interface GoPaidCallback {
		public abstract void onDownload();
	}
	
}
