/*
 * A confirm dialog with a custom layout. Its icon, title, message and OK label are set through
 * setters, and each resource variant resolves text through the stored context and then calls its
 * string setter. Both buttons dismiss and then report through DialogCallback: OK calls onOk, and
 * any other click calls onCancel.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;

public class ConfirmDialog extends AlertDialog implements View.OnClickListener {
	
	private Context context;
	private ImageView iconView;
	private TextView titleView;
	private TextView messageView;
	private Button okButton;
	private Button cancelButton;
	private View view;
	/**
	 * onClick calls this without a null check, so a null callback throws on either button.
	 */
	private DialogCallback callback;
	
	
	public ConfirmDialog(Context context, DialogCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_confirm, null);
		setView(view);
		
		iconView = (ImageView) view.findViewById(R.id.icon);
		titleView = (TextView) view.findViewById(R.id.title);
		messageView = (TextView) view.findViewById(R.id.text);
		okButton = (Button) view.findViewById(R.id.btn_ok);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	public void setMessageText(String text) {
		messageView.setText(text);
	}
	
	public void setMessageResource(int resId) {
		setMessageText(context.getText(resId).toString());
	}
	
	public void setTitleText(String text) {
		titleView.setText(text);
	}
	
	/**
	 * Overridden so that setTitle(int) fills the layout's own title view rather than the window
	 * title AlertDialog would set.
	 */
	@Override
	public void setTitle(int resId) {
		setTitleText(context.getText(resId).toString());
	}
	
	public void setOkButtonText(String text) {
		okButton.setText(text);
	}
	
	public void setOkButtonTextResource(int resId) {
		setOkButtonText(context.getText(resId).toString());
	}
	
	public void setIconResource(int resId) {
		iconView.setImageResource(resId);
	}
	
	public void onClick(View v) {
		if (v.equals(okButton)) {
			dismiss();
			callback.onOk();
		}
		else {
			dismiss();
			callback.onCancel();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Callback /////////////////////////////////////////////////////////////////////////////////////
	public interface DialogCallback {
		public abstract void onOk();
		public abstract void onCancel();
	}
	
}
