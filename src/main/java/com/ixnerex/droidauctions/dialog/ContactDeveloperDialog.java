/*
 * Collects a message and an email address and sends them as one string through
 * RemoteActions.sendDeveloperMessage. Cancel only dismisses.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.util.RemoteActions;

public class ContactDeveloperDialog extends AlertDialog implements View.OnClickListener {
	
	private View view;
	private Button cancelButton;
	private Button sendButton;
	private EditText messageField;
	private EditText emailField;
	

	public ContactDeveloperDialog(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_contactdev, null, false);
		
		setView(view);
		
		cancelButton = (Button) view.findViewById(R.id.cancel);
		sendButton = (Button) view.findViewById(R.id.send);
		messageField = (EditText) view.findViewById(R.id.msg);
		emailField = (EditText) view.findViewById(R.id.email);
		
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		if (v.equals(cancelButton)) {
			dismiss();
		}
		else if (v.equals(sendButton)) {
			// An empty message makes send do nothing: no error view appears and the dialog stays
			// open.
			if (messageField.getText().length() != 0) {
				if (emailField.getText().length()>0) {
					RemoteActions remote = new RemoteActions();
					// Example: message x and email y are sent as x, two newlines, y.
					remote.sendDeveloperMessage(messageField.getText().toString()+"\n\n"+emailField.getText().toString());
					dismiss();
				} else {
					// The error view is looked up on the dialog window and stays visible; nothing
					// here hides it again once the email is filled in.
					findViewById(R.id.error_msg).setVisibility(View.VISIBLE);
				}
				
			}
		}
	}
}
