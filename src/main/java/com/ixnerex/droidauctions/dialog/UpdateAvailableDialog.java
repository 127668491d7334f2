/*
 * Alert dialog with two buttons: one sends the user to the app's store page, the other just closes
 * the dialog.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixnerex.droidauctions.R;

/**
 * Tells that a newer version is available (the session's versionCode is above the installed one).
 * Update opens the app's market page; Later just closes. Turning the notice off is the updatenotify
 * setting.
 */
public class UpdateAvailableDialog extends AlertDialog {

	/**
	 * The context is final because both listeners use it after the constructor returns.
	 */
	public UpdateAvailableDialog(final Context context) {
		super(context);
		
		setIcon(R.drawable.info);
		setTitle(R.string.dialog_updateavailable_title);
		setMessage(context.getText(R.string.dialog_updateavailable_msg));
		
		setButton(BUTTON_POSITIVE, context.getText(R.string.btn_updateavailable_update), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Dismissed before starting the activity, so the dialog is not left open behind
				// the store page.
				UpdateAvailableDialog.this.dismiss();
				// Built from getPackageName, the URI always names the installed app itself; if no
				// activity handles it, startActivity throws ActivityNotFoundException.
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
			}
		});
		setButton(BUTTON_NEGATIVE, context.getText(R.string.btn_updateavailable_later), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Nothing is recorded here, so the next trigger can show the dialog again.
				UpdateAvailableDialog.this.dismiss();
			}
		});
	}
}
