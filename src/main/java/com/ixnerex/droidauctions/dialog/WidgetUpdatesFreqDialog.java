/*
 * Shows a fixed message from the widget_config_update strings with the info icon and one OK button
 * that only dismisses the dialog; it takes no callback, so nothing is reported back.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnerex.droidauctions.R;

public class WidgetUpdatesFreqDialog extends AlertDialog {
	
	public WidgetUpdatesFreqDialog(Context context) {
		super(context);
		
		setIcon(R.drawable.info);
	    setTitle(R.string.widget_config_update_title);
	    setMessage(context.getString(R.string.widget_config_update_msg));
	    
		setButton(AlertDialog.BUTTON_POSITIVE, context.getText(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
			}
		});
	}

}
