/*
 * Base behaviour for list screens. It builds a shared options menu, opens the item screen when a
 * row is tapped, and opens a watch, unwatch or reminder dialog when a row is long-pressed. It also
 * observes EBayAdapter and hides the notice bar when the adapter reports call id 1. The
 * long-pressed item is kept in the static selectedItem: onItemLongClick fills it, onPrepareDialog
 * and the dialog callbacks read it, and onSaveInstanceState and onCreate carry it across
 * recreation. Dialogs are built by id in onCreateDialog and refreshed in onPrepareDialog before
 * each show. A chosen sort is saved under a preference key picked by sortType, and then the
 * listing manager is refreshed.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.droidauctions.dialog.AddToCalendarDialog;
import com.ixnerex.droidauctions.dialog.ErrorDialog;
import com.ixnerex.droidauctions.dialog.ListLongPressDialog;
import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;
import com.ixnerex.droidauctions.dialog.MyeBaySortDialog;
import com.ixnerex.droidauctions.list.ListItem;
import com.ixnerex.droidauctions.list.ListingManager;
import com.ixnerex.droidauctions.list.SearchListItem;
import com.ixnerex.droidauctions.list.adapter.ItemListAdapter;
import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;
import com.ixnerex.droidauctions.list.adapter.SearchResultListAdapter;
import com.ixnerex.droidauctions.model.BasicItemModel;
import com.ixnerex.droidauctions.search.AdvancedDialog;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.Observable;
import java.util.Observer;

public class MyeBayBaseActivity extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, Observer {
	protected ListView listView;
	protected TextView headerView;
	protected TextView noticeBar;
	protected ListingManager listingManager;
	protected ItemListAdapter itemAdapter;
	protected SearchResultListAdapter searchAdapter;
	/**
	 * Static, so one value is shared by every instance of this class and its subclasses. Null
	 * means nothing is selected, and showDialog(1000) is only reached from onItemLongClick when it
	 * is non-null.
	 */
	protected static BasicItemModel selectedItem; // used for popup menus (context menu, dialog, etc.)
	/**
	 * Besides choosing the adapter in onItemLongClick, values 1 to 7 pick a preference key in
	 * SortCallBack, and any other value makes a sort choice save nothing.
	 */
	protected int sortType = -1; // what kind of list are we sorting
	/**
	 * Written just before showDialog(10000) so that onPrepareDialog can copy it into the
	 * ErrorDialog.
	 */
	protected String errorMessage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation the static item is read back from the bundle that onSaveInstanceState
		// wrote under "longpressitem".
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("longpressitem")) {
				selectedItem = (BasicItemModel) savedInstanceState
						.getSerializable("longpressitem");
				Log.logMessage("BASE BUNDLE longPressItemModel"
						+ selectedItem.getTitle());
			}
		}

		// listen for progress changes. ie show/hide progress indicator
		EBayAdapter.getInstance().addObserver(this);

		// getParent() is null for a top-level activity, so findViewById throws and noticeBar stays
		// null. showNotice and hideNotice check for that null.
		try {
			noticeBar = (TextView) this.getParent().findViewById(
					R.id.myebay_activity_noticebar);
		} catch (NullPointerException e) {
			// MyeBay child activities will have a noticebar from the
			// MyeBayActivity parent, base will not.
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with addObserver in onCreate, so the adapter stops calling update() on a destroyed
		// activity.
		EBayAdapter.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean rtn = super.onCreateOptionsMenu(menu);
		// Item ids 90, 100, 121, 140 and 130 are the cases in onOptionsItemSelected. The third
		// argument is the display order, so Update (0) comes before Home (10) and the rest (20).
		// SearchActivity gets no Update or Sort entry.
		menu.add(0, 90, 10, "Home")
		.setIcon(R.drawable.ic_menu_home);

		if (!(this instanceof SearchActivity)) {
			menu.add(0, 100, 0, "Update")
			.setIcon(R.drawable.ic_menu_refresh);
		}
		menu.add(0, 121, 20, "Search")
		.setIcon(android.R.drawable.ic_menu_search);
		if (!(this instanceof SearchActivity)) {
			menu.add(0, 140, 20, "Sort")
			.setIcon(android.R.drawable.ic_menu_sort_alphabetically);
		}

		menu.add(0, 130, 20, "Settings")
		.setIcon(android.R.drawable.ic_menu_preferences);
		return rtn;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.logDebug("onOptionsItemSelected()", "Base");
		boolean intercepted;
		intercepted = false;
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		switch (item.getItemId()) {
		case 90:
			Intent homeActivity = new Intent(getApplicationContext(), DroidEbayAuctions.class);
			startActivity(homeActivity);
			break;
		case 100:
			// The notice is shown before the refresh starts. update() hides it once the adapter
			// reports payload id 1.
			showNotice(getString(R.string.noticebar_requesting));
			EBayAdapter.getInstance().refresh(this);
			break;
		case 140:
			// sort
			showDialog(1004);
			break;
		case 121:
			// search
			showDialog(1001);

			break;
		case 130:
			Intent settingsActivity = new Intent(getApplicationContext(), SettingsActivity.class);
			startActivity(settingsActivity);
			break;
		default:
			break;
		}
		if (intercepted) {
			return false;
		}else {
			return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * Android creates a dialog once per id and calls this before every show, so the per-item state
	 * is applied again here: watch action, item, sort view and error text. Without this, a reused
	 * dialog would keep the data of the first item.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		Log.logMessage("onPrepareDialog");
		switch (id) {
		case 1000:
			// modify the dialog or use a different dialog if it was already set
			if(selectedItem != null){
				// The local database decides the offered action: 2 offers unwatch for a watched
				// item, 1 offers watch.
				if (App.getInstance().getDb().isItemWatched(selectedItem.getItemId())) {
					//if eBay item is being watched show unwatch option
					((ListLongPressDialog) dialog).setAction(2);
				}else{
					//if not being watched, show watch option
					((ListLongPressDialog) dialog).setAction(1);
				}

				((ListLongPressDialog) dialog).setItem(selectedItem);
			}

			break;
		case 1002:
			((AddToCalendarDialog) dialog).setItem(selectedItem);
			break;
		case 1004:
			((MyeBaySortDialog) dialog).setViewType(sortType);
			break;
		case 10000:
			((ErrorDialog) dialog).setMessageText(errorMessage);
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1000:
			dialog = new ListLongPressDialog(this, new LongPressCallback());

			if (((ListLongPressDialog) dialog).getItem() == null) {


				if (App.getInstance().getDb().isItemWatched(selectedItem.getItemId())) {
					//if eBay item is being watched show unwatch option
					((ListLongPressDialog) dialog).setAction(2);
				}else{
					//if not being watched, show watch option
					((ListLongPressDialog) dialog).setAction(1);
				}

				((ListLongPressDialog) dialog).setItem(selectedItem);
			}
			break;
		case 10000:
			dialog = new ErrorDialog(this);
			break;
		case 1001:
			dialog = new AdvancedDialog(this);
			break;
		case 1002:
			dialog = new AddToCalendarDialog(this);
			break;
		case 1003:
			dialog = new LoggedinFeatureDialog(this);
			break;
		case 1004:
			dialog = new MyeBaySortDialog(this, new SortCallBack());
			break;
		}

		return dialog;
	}

	/**
	 *	When a list item is clicked, show item view
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
		// Ignores positions at or past the adapter's count, so a row outside the data opens
		// nothing.
		if(!itemAdapter.isEmpty() && itemAdapter.getCount() > position){
			ListItem item = (ListItem)itemAdapter.getItem(position);

			ViewItemModel model;
			// Search rows carry their own data, so the whole SearchListItem goes into the model.
			// Other lists pass only the item id.
			if (this instanceof SearchActivity) {
				model = new ViewItemModel((SearchListItem)item);
			} else {
				model = new ViewItemModel(item.getItemId());
			}

			Intent intent = new Intent(this, ItemActivity.class);
			intent.putExtra("model", model);

			startActivity(intent);
		}
	}

	/**
	 * When a list item is pressed and held, show a context menu
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView,
	                               View view, int position, long l) {

		// Cleared first so that an item from an earlier press can never open the dialog.
		selectedItem = null; // long press item model

		if (sortType == -1) { // SearchActivity
			if(!searchAdapter.isEmpty() && searchAdapter.getCount() > position){
				BasicItemModel item = searchAdapter.getItemModel(position);
				selectedItem = item;
				selectedItem.setItemId(item.getItemId());
				selectedItem.setTitle(item.getTitle());
				selectedItem.setEndTime(item.getEndTime());
			}
		} else { // MyEbayActivity
			if(!itemAdapter.isEmpty() && itemAdapter.getCount() > position){
				ListItemConcrete item = (ListItemConcrete)itemAdapter.getItem(position);

				//select watch list items to show in context menu
				ContentValues itemcv = App.getInstance().getDb().isItemWatched(item.getItemId()) ? App.getInstance().getDb().getItem(item.getItemId()) : null;

				if (itemcv != null) {
					selectedItem = new BasicItemModel(); //init long press model
					selectedItem.setItemId(item.getItemId());
					selectedItem.setTitle(item.getTitle());
					selectedItem.setEndTime(itemcv.getAsInteger("end_time"));
				}
			}
		}

		// build long press dialog with item (set item) and options
		// set long press selected item (after db lookup)
		if (selectedItem != null) {
			showDialog(1000);
		}

		// Returning true consumes the long press.
		return true;
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (selectedItem != null) { // get other bundle data from it's parent
			// Stored so that onCreate can restore the selection after the activity is recreated.
			outState.putSerializable("longpressitem", selectedItem);
		}

		super.onSaveInstanceState(outState);
	}


	// Notice bar
	protected void showNotice(String msg) {
		//if we are not on the searchActivity
		if(noticeBar != null){
			noticeBar.setText(msg);
			noticeBar.setVisibility(View.VISIBLE);
		}
	}

	protected void hideNotice() {
		if(noticeBar != null){
			noticeBar.setVisibility(View.GONE);
		}
	}

	class LongPressCallback implements ListLongPressDialog.ListLongPressCallback {

		@Override
		public void onWatch() {
			// Without sign-in, dialog 1003 is shown instead. When signed in, the item is stored
			// only if it ends after Date.currentEpochSeconds(). For example, an end time of 1000
			// against a current time of 1200 takes the error branch.
			if (App.isSignedIn()) {
				if (selectedItem != null) {
                    			// don't add the watch item if its end time is before current time
                    			if (selectedItem.getEndTime() > Date.currentEpochSeconds()) {
                        			ContentValues values = new ContentValues();
                        			values.put("item_id", selectedItem.getItemId());
                        			values.put("title", selectedItem.getTitle());
                        			values.put("listing_type", selectedItem.getListingType());
                        			values.put("end_time", selectedItem.getEndTime());
                        			values.put("current_price", selectedItem.getCurrentPrice());
                        			values.put("buyitnow_price", selectedItem.getBuyItNowPrice());
                        			// The bid count is stored as a Double.
                        			values.put("bid_count", Double.valueOf(selectedItem.getBidCount()));
                        			values.put("currency_id", selectedItem.getCurrencyId());

                        			EBayAdapter.getInstance().addToWatchList(values);
                    			}else { // error: can't add wathc that has ended
                        			// errorMessage must be set before showDialog, because
                        			// onPrepareDialog reads it when the error dialog is about to
                        			// appear.
                        			errorMessage = getText(R.string.error_add_watch_event_ended).toString();
                        			showDialog(10000);
                    			}
				}
			} else {
				showDialog(1003);
			}
		}

		@Override
		public void onUnwatch() {
			if (App.isSignedIn()) {
				if (selectedItem != null) {
					EBayAdapter.getInstance().removeFromWatchList(selectedItem.getItemId());
				}
			} else {
				showDialog(1003);
			}
		}

		@Override
		public void onReminder() {
			// Only items that end in the future get the calendar dialog. Dialog 1002 receives
			// selectedItem in onPrepareDialog.
			if (selectedItem.getEndTime() > Date.currentEpochSeconds()) {
				showDialog(1002);
			} else {
				errorMessage = getText(R.string.error_add_cal_event_ended).toString();
				showDialog(10000);
			}
		}
	}

	/**
	 * Ids that fail MyeBay.isValidSortId are dropped. Otherwise the id is saved under the key for
	 * the current list and the list is rebuilt. For example, sortType 1 with a valid sortBy writes
	 * to "myebaysortwatch" and then calls listingManager.refresh().
	 */
	class SortCallBack implements MyeBaySortDialog.MyeBaySortCallback {

		@Override
		public void onSortChosen(int sortBy) {
			// validate id and save prefs for this view
			if (MyeBay.isValidSortId(sortBy)) {
				String key;
				key = null;

				switch (sortType) {
				case 1:
					key = "myebaysortwatch";
					break;
				case 2:
					key = "myebaysortbuywon";
					break;
				case 3:
					key = "myebaysortbuyactive";
					break;
				case 4:
					key = "myebaysortbuylost";
					break;
				case 5:
					key = "myebaysortsellactive";
					break;
				case 6:
					key = "myebaysortsellsold";
					break;
				case 7:
					key = "myebaysortsellunsold";
					break;
				}

				// A sortType outside 1 to 7 leaves key null, so nothing is saved or refreshed.
				if(key != null){
					Settings.saveInt(key, sortBy);
					listingManager.refresh();
					Log.logMessage("Wrote sort setting: " + key + " " + sortBy);
				}
			}
		}
	}

	/**
	 * This method from the Observer class updates the UI based on
	 * the status of some observable class.
	 */
	@Override
	public void update(Observable observable, Object data) {
		Log.logDebug(this.getClass().getName(), "update()");

		// Only EBayAdapter notifications are handled, and their data is cast to ObserverPayload.
		if (observable instanceof EBayAdapter) {

			ObserverPayload payload = (ObserverPayload) data;

			switch(payload.getId()){

			// Id 1 hides the notice bar. When a parent activity hosts this screen, the parent is
			// also asked to show its last-updated time.
			case 1:
				hideNotice();
				if((MyeBayActivity)this.getParent() != null){
					((MyeBayActivity)this.getParent()).showLastUpdated();
				}
				break;
			}
		}
	}
}
