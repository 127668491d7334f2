/*
 * Shows alerts with an exclamation icon and one OK button; showErrors joins the short messages of
 * an error list, a blank line apart, under the standard error title. A BadTokenException from
 * show() is swallowed, dropping the alert.
 */
package com.ixnerex.droidauctions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.ebay.types.common.trading.ErrorType;

import java.util.List;

public class DialogFactory {

	public static void showAlert(String title, String message) {
			
		try {
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(App.getInstance().getContext());

			dialog.setIcon(R.drawable.exclamation);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setNeutralButton(App.getInstance().getApplicationContext().getString(R.string.ok),
								   new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
										}
				});
			dialog.show();
			
		} catch (WindowManager.BadTokenException e) { }

	}

	public static void showErrors(List<ErrorType> errors) {

		String err = new String();

		for (ErrorType e : errors) {
			err += e.shortMessage+"\n\n";
		}

		if (err.contains("\n\n")) {
			// Strips the trailing separator: messages "A" and "B" build "A\n\nB\n\n" and become
			// "A\n\nB"; an empty list gives an empty message.
			err = err.substring(0, err.lastIndexOf("\n\n"));
		}
		showError(err);
	}
	
	public static void showError(String message) {
		showAlert(App.getInstance().getApplicationContext().getString(R.string.ebay_error_response), message);
	}
	
}
