/*
 * Offers watch, unwatch, reminder and cancel actions for a long-pressed list item. Callers set the
 * item and the action mode before show. show uses the mode to reveal either the watch or the
 * unwatch button and fills the title from the item. Each action button dismisses and then calls
 * the matching callback method. The callback gets no arguments, so the handler reads the item back
 * through getItem.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.model.BasicItemModel;
import com.ixnerex.droidauctions.util.Log;

/**
 * 
 * Dialog that shows when the user long-presses
 * an item in a list
 */
public class ListLongPressDialog extends AlertDialog implements View.OnClickListener {
	
	private View view;
	private TextView titleView;
	private Button unwatchButton;
	private Button watchButton;
	private Button reminderButton;
	private Button cancelButton;
	
	private ListLongPressCallback callback;
	
	private BasicItemModel item;
	
	/**
	 * 1 shows watch and hides unwatch, and 2 does the reverse. Any other value, including the
	 * default 0, leaves both buttons as the layout or the previous show left them.
	 */
	private int action;
	

	public ListLongPressDialog(Context context, ListLongPressCallback callback) {
		super(context);
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_listlongpress, null, false);
		setView(view);
		
		this.callback = callback;
		
		//
		// set references to views
		//
		titleView = (TextView) view.findViewById(R.id.item_dialog_title);
		unwatchButton = (Button) view.findViewById(R.id.item_dialog_btn_unwatch);
		watchButton = (Button) view.findViewById(R.id.item_dialog_btn_watch);
		reminderButton = (Button) view.findViewById(R.id.item_dialog_btn_reminder);
		cancelButton = (Button) view.findViewById(R.id.item_dialog_btn_cancel);
		
		//
		// set button listeners
		//
		unwatchButton.setOnClickListener(this);
		watchButton.setOnClickListener(this);
		reminderButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	public void setAction(int action) {
		this.action = action;
	}
	
	public void setItem(BasicItemModel _item) {
		// Kept so the callback handler can read it back through getItem after a button press.
		this.item = _item;
	}
	/**
	 * Returns the item this dialog is being
	 * shown for
	 */
	public BasicItemModel getItem() {
		return this.item;
	}
	
	public void show() {
		Log.logMessage("DIALOG SHOW!");
		
		switch (this.action) {
			case 1: // show watch
				watchButton.setVisibility(View.VISIBLE);
				unwatchButton.setVisibility(View.GONE);
				break;
				
			case 2: // show unwatch
				watchButton.setVisibility(View.GONE);
				unwatchButton.setVisibility(View.VISIBLE);
				break;
		}
		
		// A null item leaves the title text unchanged from the layout or the previous show.
		if (item != null) {
			titleView.setText(item.getTitle());
		}
		
		super.show();
	}
	

	public void onClick(View btn) {
		if (btn.equals(watchButton)) {
			dismiss();
			callback.onWatch();
		}
		else if (btn.equals(unwatchButton)) {
			dismiss();
			callback.onUnwatch();
		}
		else if (btn.equals(reminderButton)) {
			dismiss();
			callback.onReminder();
		}
		else if (btn.equals(cancelButton)) {
			// Cancel only closes the dialog; no callback method is called.
			dismiss();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// Callback //////////////////////////////////////////////////////////////////////////
	public interface ListLongPressCallback {
		/**
		 * Each method is called once per matching button press, after dismiss.
		 */
		public void onWatch();
		public void onUnwatch();
		public void onReminder();
	}
}
