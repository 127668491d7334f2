/*
 * Lists saved searches from a database cursor and refreshes them through a bound
 * SavedSearchesService. Requests wait in pendingRequests until the service is bound, and
 * onServiceConnected then drains them. Replies arrive through a Messenger on MessageHandler, which
 * survives configuration changes through onRetainNonConfigurationInstance. The inProgress flag is
 * saved in the bundle so the progress view comes back after recreation. Tapping a row rebuilds a
 * SearchModel from the row's columns and starts SearchActivity with the search action.
 */
package com.ixnerex.droidauctions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.ixnerex.droidauctions.search.SearchModel;
import com.ixnerex.droidauctions.service.SavedSearchesService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class SavedSearchesActivity extends AbstractActivity {

	private SavedSearchesService service;
	private ListView listView;
	private View progressView;
	private View emptyView;
	private SimpleCursorAdapter adapter;
	private Cursor cursor;
	private Ads ads;

	private Messenger messenger;

	private MessageHandler handler;

	/**
	 * Set only by onServiceConnected and cleared by onStop and onServiceDisconnected.
	 * requestUpdate binds instead of sending while this is false.
	 */
	private boolean serviceBound = false;

	//request queue so we can pass requests to the service when it bounds on startup
	private Queue<ServiceRequestQueueItem> pendingRequests = new LinkedList<ServiceRequestQueueItem>();

	//is an update already in progress?
	private boolean inProgress = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.logDebug("SavedSearchesActivity", "onCreate()");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_searches_activity);

		Title.setTitle(this, "Saved Searches");

		showUpdatedDate();

		// A handler kept from the previous instance stays reachable through the Messenger the
		// service was given, so its replies come to the new instance once activity is reassigned.
		handler = (MessageHandler) getLastNonConfigurationInstance();
		if (handler == null) {
			handler = new MessageHandler();
		}
		handler.activity = this;

		messenger = new Messenger(handler);

		listView = (ListView) findViewById(R.id.saved_searches_list);

		listView.setVerticalFadingEdgeEnabled(false);

		listView.setOnItemClickListener(itemClickListener);

		View footer = new View(this);
		footer.setBackgroundColor(0x999999);
		listView.addFooterView(footer);

		progressView = findViewById(R.id.progress_set);
		emptyView = findViewById(R.id.empty_msg);

		// After recreation, the saved flag restores the progress view. On a fresh start where
		// "savedsearchesdate" is still 0, a sync is queued, and requestUpdate binds the service to
		// send it.
		if (savedInstanceState != null) {
			inProgress = savedInstanceState.getBoolean("in_progress");
			if (inProgress) {
				showProgress();
			}
		} else if (App.getInstance().getPrefs().getInt("savedsearchesdate", 0) == 0) {
			//track service request to send when service binds
			pendingRequests.add(new ServiceRequestQueueItem().setRequest(1, new Object[]{}));

			requestUpdate();
		}

		// Must run before updateEmptyView, which reads cursor.getCount().
		bindSearchList();
		updateEmptyView();

		ads = new Ads();
		ads.showAd(this);
	}

	private void bindSearchList() {
		cursor = App.getInstance().getDb().getSavedSearches();

		// Lets the activity manage the cursor's lifecycle along with its own.
		startManagingCursor(cursor);

		String[] from = new String[] {"search_name"};
		int[] to = new int[] {R.id.saved_search_name};

		adapter = new SimpleCursorAdapter(this, R.layout.saved_searches_list_row, cursor, from, to);

		listView.setAdapter(adapter);
	}

	private void showUpdatedDate() {
		int date_updated = App.getInstance().getPrefs().getInt("savedsearchesdate", 0);
		// A stored value of 0 means no update has happened yet, so the title's right text is left
		// alone.
		if (date_updated > 0) {
			Title.setRightText(this, "Updated: " + Date.formatWithPattern(date_updated, "MMM d, h:mm a"));
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean rtn = super.onCreateOptionsMenu(menu);

		// Id 1 matches the case in onOptionsItemSelected.
		menu.add(1, 1, 1, getText(R.string.menu_update)).setIcon(R.drawable.ic_menu_refresh);

		return rtn;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean intercepted;
		intercepted = false;

		switch (item.getItemId()) {
		case 1:
			// The request is queued first, so if the service is not bound yet it is sent from
			// onServiceConnected after binding.
			pendingRequests.add(new ServiceRequestQueueItem().setRequest(1, new Object[]{}));
			requestUpdate();
			break;
		}

		return intercepted;
	}

	private void requestUpdate() {
		// Drains every queued request. poll returns null on an empty queue, so the loop body is
		// harmless then. Request id 1 shows progress and asks the service to sync, passing the
		// messenger for the reply.
		if (serviceBound) {
			ServiceRequestQueueItem item;
			do {
			    item = pendingRequests.poll();
			    if (item != null) {
			        switch (item.getRequestId()) {
			        case 1:
			            showProgress();
			            service.syncSavedSearches(messenger);
			            break;
			        }
			    }
			} while (pendingRequests.size() > 0);
		} else {
			bindSearchService();
		}
	}

	private void bindSearchService() {
		bindService(new Intent(this, SavedSearchesService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void showProgress() {
		inProgress = true;

		Title.showProgress(this);

		progressView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	private void hideProgress() {
		inProgress = false;

		Title.hideProgress(this);

		progressView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		updateEmptyView();
	}

	private void updateEmptyView() {
		if (cursor.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		Log.logDebug("SavedSearchesActivity", "onStop()");

		// Unbinding here means the next update has to bind again, which requestUpdate does when
		// serviceBound is false.
		if (serviceBound) {
			Log.logDebug("SavedSearchesActivity", "Unbinding from service");
			unbindService(serviceConnection);
			serviceBound = false;
			service = null;
		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.logDebug("SavedSearchesActivity", "onDestroy() " + this.toString());

		// Closes the cursor opened in bindSearchList.
		cursor.close();

		if (ads != null) {
			ads.releaseAd();
		}

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("in_progress", inProgress);
		super.onSaveInstanceState(outState);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		Log.logDebug("SavedSearchesActivity", "onRetainNonConfigurationInstance() " + this.toString());
		// Detaches the handler from this instance before handing it over. The next instance
		// reattaches it in onCreate.
		handler.activity = null;
		return handler;
	}

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores positions at or past the cursor's count. For example, with 3 saved searches
            // the footer row is position 3, and 3 > 3 fails.
            if (cursor != null && cursor.getCount() > position && cursor.moveToPosition(position)) {
                String keywords = cursor.getString(2);
                SearchModel search = new SearchModel();
                // Null or empty keywords leave query unset.
                if (keywords != null && !keywords.equals("")) {
                    search.query = keywords;
                }
                if (! (cursor.isNull(6))) {
                    // Column 6 holds 1 for auction or 2 for buy-it-now. Any other value sets
                    // neither.
                    switch (cursor.getInt(6)) {
                    case 1:
                        search.auction = true;
                        break;
                    case 2:
                        search.buyItNow = true;
                        break;
                    }
                }

                if (! (cursor.isNull(10))) {
                    search.descending = (cursor.getInt(10) == 1)?true:false;
                }

                // A stored 0 in column 5 turns noBids on, and any other value leaves it off.
                if (! (cursor.isNull(5))) {
                	//need to negate bids count
                    search.noBids = (cursor.getInt(5) == 0)?true:false;
                }

                if (! (cursor.isNull(9))) {
                    // Prices are passed as text. For example, 12.5 becomes "12.5".
                    search.priceMin = Double.toString(cursor.getDouble(9));
                }

                if (! (cursor.isNull(8))) {
                    search.priceMax = Double.toString(cursor.getDouble(8));
                }

                if (! (cursor.isNull(4))) {
                    // Codes 2, 3 and 4 map to sort names, and any other code leaves sort unset.
                    // Under code 4, column 3 equal to 1 picks PricePlusShippingLowest.
                    switch (cursor.getInt(4)) {
                    case 2:
                        search.sort = "EndTimeSoonest";
                        break;
                    case 3:
                        search.sort = "StartTimeNewest";
                        break;
                    case 4:
                        if (! (cursor.isNull(3))) {
                            if (cursor.getInt(3) == 1) {
                                search.sort = "PricePlusShippingLowest";
                            } else {
                                search.sort = "CurrentPriceHighest";
                            }
                        } else {
                            // treat a null value as CurrentPriceHighest
                            search.sort = "CurrentPriceHighest";
                        }
                        break;
                    }
                }

                Intent intent = new Intent(SavedSearchesActivity.this, SearchActivity.class);
                intent.putExtra("query", keywords);
                intent.putExtra("searchmodel", search.toBundle());
                // Together with the "query" extra, this makes the intent look like a search
                // request to SearchActivity.
                intent.setAction("android.intent.action.SEARCH");

                startActivity(intent);
            }
        }
    };


	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Casting the binder gives direct access to the service instance.
			SavedSearchesActivity.this.service = ((SavedSearchesService.ServiceBinder) service).getService();
			serviceBound = true;

			// Sends whatever was queued while the service was binding.
			requestUpdate();

			Log.logDebug("SavedSearchesActivity", "SavedSearchesService Connected");
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// After a disconnect, the next requestUpdate binds again.
			SavedSearchesActivity.this.service = null;
			serviceBound = false;

			Log.logDebug("SavedSearchesActivity", "SavedSearchesService Disconnected");
	    }
	};

	/**
	 * Static, so it holds no hidden reference to an activity. Its activity field is set in
	 * onCreate and cleared in onRetainNonConfigurationInstance.
	 */
	static class MessageHandler extends Handler {
		private SavedSearchesActivity activity;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// what 1 with arg1 equal to 1 re-reads the cursor, restores the list and refreshes
				// the updated date in the title.
				if (msg.arg1 == 1) {
					activity.cursor.requery();
					activity.hideProgress();
					activity.showUpdatedDate();
				}
			break;
			}

			// arg1 equal to 2 is checked for any what. It shows the error from the message bundle
			// and ends the progress state.
			if (msg.arg1 == 2) {
		        Bundle errBundle = msg.getData();
		        activity.showBundleError(errBundle);
		        activity.hideProgress();
			}
		}
	}

}
