/*
 * Shows a fixed warning from the widget_config_empty strings with a single OK button. OK requests
 * dismiss first and then calls onAcknowledged on the callback.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixnerex.droidauctions.R;

public class WidgetNoItemsDialog extends AlertDialog {
	
	public interface WidgetNoItemsCallback {
		public void onAcknowledged();
	}

	public WidgetNoItemsDialog(Context context, final WidgetNoItemsCallback callback) {
		super(context);
		
		setIcon(R.drawable.exclamation);
	    setTitle(R.string.widget_config_empty_title);
	    setMessage(context.getString(R.string.widget_config_empty_msg));
	    
		setButton(AlertDialog.BUTTON_POSITIVE, context.getText(R.string.ok), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dismiss();
				callback.onAcknowledged();
			}
			
		});
	}

}
