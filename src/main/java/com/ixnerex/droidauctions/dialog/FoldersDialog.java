/*
 * Lists the message folders from the database as a single-choice list and reports the one the user
 * taps. Each show runs a fresh folder query and binds its name column to the rows. It then checks
 * the row whose column 1 equals the id given to setSelectedFolderId. The cursor stays open while
 * the dialog shows, since the adapter and click listener read it, and onStop closes it.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.util.Log;

public class FoldersDialog extends AlertDialog {

	
	private View view;
	private Context context;
	private ListView listView;
	private Cursor cursor;
	private ListAdapter adapter;
	private Callback callback;
	/**
	 * Defaults to 0, so without setSelectedFolderId the row whose column 1 is 0 is checked.
	 */
	private int selectedFolderId = 0;
	
	
	public FoldersDialog(Context context, Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_folders, null, false);
		setView(view);
		
		listView = (ListView) view.findViewById(R.id.dialog_folders_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	@Override
	public void show() {
		cursor = App.getInstance().getDb().getMessageFolders();
		adapter = new SimpleCursorAdapter(context, android.R.layout.simple_list_item_single_choice, cursor, new String[] {"name"}, new int[] {android.R.id.text1});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		// select current folder
		while (cursor.moveToNext()) {
			if (cursor.getInt(1) == selectedFolderId) {
				listView.setItemChecked(cursor.getPosition(), true);
				break;
			}
		}
		
		super.show();
	}
	
	protected void onStop() {
		Log.logDebug("FoldersDialog", "onStop()");
		// Releases the cursor that show opened; a later show queries a new one.
		cursor.close();
		super.onStop();
	}
	
	/**
	 * Sets the currently active folder
	 * so it can be highlighted in the folder list
	 * @param id id of selected folder
	 */
	public void setSelectedFolderId(int id) {
		this.selectedFolderId = id;
	}
	
	// handles when list item is selected
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			// Uses the same cursor as the adapter, so the list position maps directly to a row; an
			// out-of-range position does nothing.
			if (cursor.moveToPosition(position)) {
				callback.onFolderSelected(cursor.getInt(1));
				dismiss();
			}
		}
	};
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// Callback ///////////////////////////////////////////////////////////////////////////////////
	public interface Callback {
		/**
		 * Receives the value in column 1 of the tapped row, not its list position.
		 */
		public abstract void onFolderSelected(int id);
	}
}
