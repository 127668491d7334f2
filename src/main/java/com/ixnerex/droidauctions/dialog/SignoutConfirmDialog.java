/*
 * Asks the user to confirm signing out. The positive button calls onSignoutConfirmed and then
 * dismisses the dialog, and the negative button only dismisses it.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnerex.droidauctions.R;

public class SignoutConfirmDialog extends AlertDialog {
	  
	public interface SignoutConfirmCallback {
		public void onSignoutConfirmed();
	}

	public SignoutConfirmDialog(Context context, final SignoutConfirmCallback callback) {
		super(context);
		
		setIcon(R.drawable.exclamation);
	    setTitle(R.string.dialog_signout_title);
	    setMessage(context.getString(R.string.dialog_signout_msg));
	    
		setButton(AlertDialog.BUTTON_POSITIVE, context.getText(R.string.btn_sign_out), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// The callback runs before dismiss, so it is invoked while the dialog is still
				// showing.
				callback.onSignoutConfirmed();
				dismiss();
			}
			
		});
	    
		setButton(AlertDialog.BUTTON_NEGATIVE, context.getText(R.string.btn_cancel), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dismiss();
			}
			
		});
	}
	
}
