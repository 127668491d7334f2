/*
 * Offers delete and cancel for a long-pressed message. Delete dismisses and then calls onDelete;
 * cancel only dismisses.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;

/**
 * Dialog that is shown in the MessagesActivity when
 * a user longPresses an item in the list
 * of messages
 */
public class MessagesActivityLongPressDialog extends AlertDialog implements View.OnClickListener {
	
	private View view;
	private TextView titleView;
	private Button deleteButton;
	private Button cancelButton;
	
	/**
	 * onDelete receives no arguments, so the caller has to keep track of which message was
	 * pressed.
	 */
	private DialogCallback callback;

	
	public MessagesActivityLongPressDialog(Context context, DialogCallback callback) {
		super(context);
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_messagesactivitylongpress, null, false);
		setView(view);
		
		this.callback = callback;
		
		titleView = (TextView) view.findViewById(R.id.item_dialog_title);
		deleteButton = (Button) view.findViewById(R.id.item_dialog_btn_delete);
		cancelButton = (Button) view.findViewById(R.id.item_dialog_btn_cancel);
		
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * Only the two buttons are registered with this listener, so one of the two branches handles
	 * every click.
	 */
	public void onClick(View btn) {
		if (btn.equals(cancelButton)) {
			dismiss();
		}
		else if (btn.equals(deleteButton)) {
			dismiss();
			callback.onDelete();
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////
	// Callback ////////////////////////////////////////////////////////////////////////
	public interface DialogCallback {
		/**
		 * Called once per delete press, after the dialog has been dismissed.
		 */
		public void onDelete();
	}
}
