/*
 * Shows the locally stored transactions still awaiting feedback and opens the submit screen for a
 * tapped row. onCreate reads a cursor from the shared database and, unless state was retained
 * across a configuration change, queues a fetch. The queue is drained once FeedbackService is
 * bound, and the service replies through a Messenger wrapping MessageHandler. A successful reply
 * requeries the cursor and switches between the list, an empty message and a progress view. The
 * handler and loading flag carry over to the next instance through
 * onRetainNonConfigurationInstance, and the binding is released in onStop.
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

import com.ixnerex.droidauctions.list.adapter.FeedbackAwaitingListAdapter;
import com.ixnerex.droidauctions.service.FeedbackService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class FeedbackLeaveViewActivity extends AbstractActivity {

	// Message handler
	private MessageHandler handler;
	/**
	 * Wraps handler and is passed to the service, so its replies are handled by MessageHandler on
	 * this thread.
	 */
	private Messenger serviceMessenger;
	private FeedbackService feedbackService;
	/**
	 * True from onServiceConnected until onStop or a disconnect; processRequestQueue uses it to
	 * choose between sending requests and binding.
	 */
	private boolean serviceBound = false;
	/**
	 * Requests made while unbound wait here until the connection callback drains them.
	 */
	private Queue<ServiceRequestQueueItem> pendingRequests = new LinkedList<ServiceRequestQueueItem>();

	// Adapter for the actual list view
	private FeedbackAwaitingListAdapter adapter;

	// Cursor and user transaction info
	private Cursor transactions;

	// Views
	private ListView feedbackList;
	private View feedbackListSet;
	private View progressSet;
	private View noTransactionsMsg;

	// State info
	private boolean loading = true;

	// Ads
	private Ads ads;

	// We use this class to hold 'state' during orientation changes
	class DataHolder {
		/**
		 * Lets a fetch started before a rotation still show progress in the new instance.
		 */
		private boolean loading;
		/**
		 * The same handler is reused so that a reply arriving after a rotation reaches the new
		 * instance through handler.activity.
		 */
		private MessageHandler handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Base settings
		setContentView(R.layout.feedbackleaveview_activity);
		Title.setTitle(this, "Items Awaiting Feedback");

		// Non-null only after a configuration change; the earlier request is still pending on the
		// retained handler, so no new fetch is made.
		DataHolder data = (DataHolder) getLastNonConfigurationInstance();
		if (data != null) {
			restoreState(data);
		} else {
			handler = new MessageHandler();
			// This request only binds the service; it is sent from onServiceConnected, which runs
			// after onCreate returns, so serviceMessenger is set by then.
			requestFeedbackItems();
		}

		// Points the new or retained handler at this instance so replies update the current views.
		handler.activity = this;
		serviceMessenger = new Messenger(handler);

		// Get cursor from shared DB
		transactions = App.getInstance().getDb().getFeedbackAwaiting();

		// Bind handlers and views
		bindViews();
		updateVisibility();

		// Create adapter and attach it to the list view
		adapter = new FeedbackAwaitingListAdapter(getApplicationContext(), transactions);
		feedbackList.setAdapter(adapter);

		//
		// Setup our view for displaying the ad
		//
		ads = new Ads();
		ads.showAd(this);
	}

	private void restoreState(DataHolder state) {
		this.loading = state.loading;
		this.handler = state.handler;
	}

	private void bindViews() {
		feedbackList = (ListView) findViewById(R.id.feedback_list);
		feedbackList.setOnItemClickListener(itemClickListener);
		feedbackListSet = findViewById(R.id.feedback_list_set);
		noTransactionsMsg = findViewById(R.id.notrans_msg);
		progressSet = findViewById(R.id.progress_set);
	}

	/**
	 * While loading, only the progress view is shown and the list and empty message keep their
	 * visibility; once loaded, a count of 0 shows the empty message instead of the list.
	 */
	private void updateVisibility() {
		if (!loading) {
			if (transactions.getCount() == 0) {
				feedbackListSet.setVisibility(View.GONE);
				noTransactionsMsg.setVisibility(View.VISIBLE);
			} else {
				feedbackListSet.setVisibility(View.VISIBLE);
				noTransactionsMsg.setVisibility(View.GONE);
			}
			progressSet.setVisibility(View.GONE);
		} else {
			progressSet.setVisibility(View.VISIBLE);
		}
	}

	//
	// Menu stuff
	//

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean rtn = super.onCreateOptionsMenu(menu);
		// Item id 10 is the one matched as refresh in onOptionsItemSelected.
		menu.add(Menu.NONE, 10, 0, getText(R.string.menu_update))
				.setIcon(R.drawable.ic_menu_refresh);
		return rtn;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean intercepted = false;
		switch (item.getItemId()) {
		// Refresh
		case 10:
			// Visibilities are set directly because updateVisibility would leave the list visible
			// while loading.
			feedbackListSet.setVisibility(View.GONE);
			noTransactionsMsg.setVisibility(View.GONE);
			progressSet.setVisibility(View.VISIBLE);
			requestFeedbackItems();
			break;

		}
		return intercepted;
	}

	//
	// Item click handler
	//

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
			// Columns are read only after moveToPosition succeeds for a position inside the
			// cursor.
			if (transactions != null
					&& transactions.getCount() > position
					&& transactions.moveToPosition(position)) {

				Bundle extras = new Bundle();
				// These column indices must match the column order of getFeedbackAwaiting().
				extras.putString("title", transactions.getString(4));
				extras.putLong("item_id", transactions.getLong(1));
				extras.putLong("end_time", transactions.getLong(5));
				extras.putLong("trans_id", transactions.getLong(3));
				extras.putString("user_id", transactions.getString(2));
				extras.putInt("user_role", transactions.getInt(6));

				Intent intent = new Intent(FeedbackLeaveViewActivity.this, FeedbackLeaveSubmitActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		}
	};

	//
	// Service stuff
	//

	private void requestFeedbackItems() {
		// Request 2: items awaiting feedback
		pendingRequests.add(
				new ServiceRequestQueueItem<Object>()
						.setRequest(2));
		// Sends at once when bound; otherwise the item stays queued and binding starts.
		processRequestQueue();
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		// Flushes every request queued while unbound.
		public void onServiceConnected(ComponentName className, IBinder rawBinder) {
			feedbackService = ((FeedbackService.ServiceBinder) rawBinder).getService();
			serviceBound = true;
			processRequestQueue();
			Log.logDebug("FeedbackLeaveViewActivity", "FeedbackService Connected");
		}

		// Queued requests are kept until the next bind.
		public void onServiceDisconnected(ComponentName classname) {
			feedbackService = null;
			serviceBound = false;
			Log.logDebug("FeedbackLeaveViewActivity", "FeedbackService Disconnected");
		}
	};

	/**
	 * When bound, polls each item and sends request 2 to getItemsAwaitingFeedback with this
	 * activity's messenger; other ids are dropped. An empty queue is fine: poll returns null and
	 * the loop ends.
	 */
	private void processRequestQueue() {
		if (serviceBound) {
			ServiceRequestQueueItem item;
			do {
				item = pendingRequests.poll();
				if (item != null) {
					switch (item.getRequestId()) {
					case 2:
						loading = true;
						Title.showProgress(this);
						feedbackService.getItemsAwaitingFeedback(serviceMessenger);
						break;
					}
				}
			} while (pendingRequests.size() > 0);
		} else {
			bindFeedbackService();
		}
	}

	private void bindFeedbackService() {
		bindService(new Intent(this, FeedbackService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	//
	// Message handler
	//

	static class MessageHandler extends Handler {
		private FeedbackLeaveViewActivity activity;

		@Override
		public void handleMessage(Message msg) {

			// what names the request (2 for items awaiting feedback) and arg1 the outcome, 1
			// meaning success.
			switch (msg.what) {
			case 2:
				if (msg.arg1 == 1) {
					// Re-runs the cursor's query so the list shows the current database rows.
					activity.transactions.requery();
					activity.loading = false;
					activity.progressSet.setVisibility(View.GONE);
					Title.hideProgress(activity);
					activity.updateVisibility();
				}
				break;
			}

			// arg1 of 2 is treated as an error whatever the request, and ends the loading state.
			if (msg.arg1 == 2) {
				Bundle data = msg.getData();
				activity.showBundleError(data);
				activity.loading = false;
				Title.hideProgress(activity);
				activity.updateVisibility();
			}
		}
	}

	//
	// Other housekeeping stuff
	//

	@Override
	public Object onRetainNonConfigurationInstance() {
		Log.logDebug("FeedbackLeaveViewActivity", "onRetainNonConfigurationInstance()");
		// Only the handler and loading flag carry over; the cursor, views and binding are made
		// again by the next instance.
		DataHolder data = new DataHolder();
		data.handler = handler;
		data.loading = loading;
		return data;
	}

	@Override
	protected void onRestart() {
		Log.logDebug("FeedbackLeaveViewActivity", "onRestart()");
		// The cursor is closed only in onDestroy, so after a restart it is requeried to show
		// database changes made while stopped.
		if (transactions != null && !transactions.isClosed()) {
			transactions.requery();
			updateVisibility();
		}
		super.onRestart();
	}

	@Override
	protected void onStop() {
		Log.logDebug("FeedbackLeaveViewActivity", "onStop()");
		if (serviceBound) {
			Log.logDebug("FeedbackLeaveViewActivity", "Unbinding from service");
			unbindService(serviceConnection);
			serviceBound = false;
			feedbackService = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.logDebug("FeedbackLeaveViewActivity", "onDestroy()");
		transactions.close();
		if (ads != null) {
			ads.releaseAd();
		}
		super.onDestroy();
	}
}
