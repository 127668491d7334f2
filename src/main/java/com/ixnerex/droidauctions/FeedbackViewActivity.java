/*
 * Shows a user's feedback summary and a paged feedback list backed by a database cursor, fetching
 * pages from FeedbackService. A fresh start clears the stored listing, takes the user from the
 * intent and queues a request for page 1; the queue is drained once the service binds, and replies
 * arrive on MessageHandler through a Messenger. A successful reply requeries the cursor and
 * updates paging and summary counts, while reaching the end of the list through
 * FeedbackListCallback queues the next page. Counts and paging survive recreation through the
 * saved Bundle, and the handler is retained across configuration changes so a pending reply
 * reaches the new instance.
 */
package com.ixnerex.droidauctions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.droidauctions.list.adapter.FeedbackListAdapter;
import com.ixnerex.droidauctions.service.FeedbackService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class FeedbackViewActivity extends AbstractActivity {

	// Message handler
	private Messenger serviceMessenger;
	/**
	 * Retained through onRetainNonConfigurationInstance and pointed at each new instance in
	 * onCreate.
	 */
	private MessageHandler handler;
	private FeedbackService feedbackService;
	private boolean serviceBound = false;
	/**
	 * Requests made while unbound wait here; onServiceConnected drains them.
	 */
	private Queue<ServiceRequestQueueItem> pendingRequests = new LinkedList<ServiceRequestQueueItem>();

	// Text views for the header
	private TextView negative1Text;
	private TextView negative6Text;
	private TextView negative12Text;
	private TextView positive1Text;
	private TextView positive6Text;
	private TextView positive12Text;
	private TextView neutral1Text;
	private TextView neutral6Text;
	private TextView neutral12Text;
	private TextView userText;

	// Footer views
	private View listFooter;

	// Adapter for the actual list view
	private ListView feedbackList;
	private FeedbackListAdapter adapter;
	private Cursor feedbackCursor;

	// Ads
	private Ads ads;

	// Button
	private Button leaveFeedbackButton;

	// User details
	private int pageNumber = 1;
	/**
	 * Set from each successful reply; onLastPosition asks for another page only while pageNumber
	 * is below it.
	 */
	private int totalPages = 1;
	private int totalEntries = 1;
	/**
	 * -1 marks an unknown count, which updateSummary shows as "--"; a reply overwrites only the
	 * counts whose keys it carries.
	 */
	private int positive30Count = -1;
	private int positive180Count = -1;
	private int positive365Count = -1;
	private int neutral30Count = -1;
	private int neutral180Count = -1;
	private int neutral365Count = -1;
	private int negative30Count = -1;
	private int negative180Count = -1;
	private int negative365Count = -1;

	private String user = "";
	private int feedbackScore = -1;
	/**
	 * True from sending a request until its reply or error; saved so a recreated instance shows
	 * the right progress state.
	 */
	private boolean inProgress = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.logDebug("FeedbackViewActivity", "onCreate() " + toString());
		super.onCreate(savedInstanceState);

		// Set view and title
		setContentView(R.layout.feedbackview_activity);
		Title.setTitle(this, "Feedback");

		// Resources
		handler = (MessageHandler) getLastNonConfigurationInstance();
		if (handler == null) {
			handler = new MessageHandler();
		}
		handler.activity = this;
		serviceMessenger = new Messenger(handler);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// This summary layout becomes the list header, so its text views are found through view
		// rather than the activity.
		View view = inflater.inflate(R.layout.feedback_summary, null);

		listFooter = inflater.inflate(R.layout.feedback_list_footer, null);

		// Create views
		negative1Text = (TextView) view.findViewById(R.id.summary_negative_1);
		negative6Text = (TextView) view.findViewById(R.id.summary_negative_6);
		negative12Text = (TextView) view.findViewById(R.id.summary_negative_12);

		positive1Text = (TextView) view.findViewById(R.id.summary_positive_1);
		positive6Text = (TextView) view.findViewById(R.id.summary_positive_6);
		positive12Text = (TextView) view.findViewById(R.id.summary_positive_12);

		neutral1Text = (TextView) view.findViewById(R.id.summary_neutral_1);
		neutral6Text = (TextView) view.findViewById(R.id.summary_neutral_6);
		neutral12Text = (TextView) view.findViewById(R.id.summary_neutral_12);

		userText = (TextView) view.findViewById(R.id.user);

		feedbackList = (ListView) findViewById(R.id.feedback_list);
		feedbackList.setVerticalFadingEdgeEnabled(false);
		// Header and footer are added before setAdapter, which older ListView versions require.
		feedbackList.addHeaderView(view);
		feedbackList.addFooterView(listFooter);

		// A saved Bundle means recreation: counts and paging are restored and no request is sent,
		// so the stored listing is kept for the cursor below.
		if (savedInstanceState != null) {
			pageNumber = savedInstanceState
					.getInt("req_page_num");
			totalPages = savedInstanceState
					.getInt("req_total_pages");
			totalEntries = savedInstanceState
					.getInt("req_total_entries");
			positive30Count = savedInstanceState
					.getInt("summary_positive30");
			positive180Count = savedInstanceState
					.getInt("summary_positive180");
			positive365Count = savedInstanceState
					.getInt("summary_positive365");
			neutral30Count = savedInstanceState
					.getInt("summary_neutral30");
			neutral180Count = savedInstanceState
					.getInt("summary_neutral180");
			neutral365Count = savedInstanceState
					.getInt("summary_neutral365");
			negative30Count = savedInstanceState
					.getInt("summary_negative30");
			negative180Count = savedInstanceState
					.getInt("summary_negative180");
			negative365Count = savedInstanceState
					.getInt("summary_negative365");
			user = savedInstanceState.getString("user");
			feedbackScore = savedInstanceState.getInt("feedback_score");
			inProgress = savedInstanceState.getBoolean("in_progress");

			if (inProgress) {
				Title.showProgress(this);
			} else {
				findViewById(R.id.progressset).setVisibility(View.INVISIBLE);
			}
		} else {
			// Clear any previous items
			App.getInstance().getDb().clearFeedbackListing();

			// Store user
			Intent startParams = getIntent();
			if (startParams.hasExtra("user")) {
				user = startParams.getStringExtra("user");
			}
			// The ad view stays hidden until the handler shows it on the first successful reply.
			findViewById(R.id.adView).setVisibility(View.GONE);

			// Request data (request 1: feedback page)
			pendingRequests
			.add(new ServiceRequestQueueItem<Object>()
			.setRequest(1,
					user,
					pageNumber));
			// The parameters are read back by position in processRequestQueue, 0 as the user
			// String and 1 as the page Integer, so their order must match.
			processRequestQueue();
		}

		// Create adapter and bind listener to it
		feedbackCursor = App.getInstance().getDb().getFeedbackListing();
		adapter = new FeedbackListAdapter(this, feedbackCursor, new FeedbackListCallback());
		feedbackList.setAdapter(adapter);

		updateSummary();

		SharedPreferences settings = App.getInstance().getPrefs();
		// The button appears only when the viewed user equals the id stored under "userid" in
		// preferences.
		if (settings.getString("userid", "").equals(user)) {
			leaveFeedbackButton = (Button) view.findViewById(R.id.btn_leave_feedback);
			leaveFeedbackButton.setVisibility(View.VISIBLE);
			leaveFeedbackButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(FeedbackViewActivity.this, FeedbackLeaveViewActivity.class);
					startActivity(intent);
				}
			});
		}

		// Show 'no feedback' message to user if nothing's present
		if (savedInstanceState != null
				&& !inProgress
				&& feedbackCursor.getCount() == 0) {
			// On a fresh start the handler shows this message instead, after the first reply.
			findViewById(R.id.msg_empty).setVisibility(View.VISIBLE);
		}

		//
		// Setup our view for displaying the ad
		//
		ads = new Ads();
		ads.showAd(this);
	}

	//
	// Service stuff
	//

	private ServiceConnection serviceConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className,
				IBinder rawBinder) {
			feedbackService = ((FeedbackService.ServiceBinder) rawBinder)
					.getService();
			serviceBound = true;
			processRequestQueue();
			Log.logDebug("FeedbackViewActivity", "FeedbackService Connected");
		}

		public void onServiceDisconnected(ComponentName classname) {
			feedbackService = null;
			serviceBound = false;
			Log.logDebug("FeedbackViewActivity", "FeedbackService Disconnected");
		}
	};

	/**
	 * When bound, polls each queued item and sends request 1 to getFeedback with its user and
	 * page; other ids are dropped. When unbound it only starts binding and leaves the queue
	 * intact.
	 */
	private void processRequestQueue() {
		ServiceRequestQueueItem item;
		if (serviceBound) {
			do {
				item = pendingRequests.poll();
				if (item != null) {
					switch (item.getRequestId()) {
					case 1:
						inProgress = true;
						Title.showProgress(this);
						feedbackService.getFeedback(
								serviceMessenger,
								(String) item.getParam(0),
								((Integer) item.getParam(1)).intValue()
								);
						break;
					}
				}
			} while (pendingRequests.size() > 0);
		} else {
			bindFeedbackService();
		}
	}

	private void bindFeedbackService() {
		bindService(new Intent(this, FeedbackService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}

	//
	// Life-cycle handling
	//

	@Override
	protected void onStart() {
		Log.logDebug("FeedbackViewActivity", "onStart()");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.logDebug("FeedbackViewActivity", "onStop()");
		if (serviceBound) {
			Log.logDebug("FeedbackViewActivity", "Unbinding from service");
			// Unbinding here leaves queued requests in place until processRequestQueue runs again.
			unbindService(serviceConnection);
			serviceBound = false;
			feedbackService = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.logDebug("FeedbackViewActivity", "onDestroy() " + toString());
		feedbackCursor.close();
		if (ads != null) {
			ads.releaseAd();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in onCreate.
		outState.putInt("req_page_num", pageNumber);
		outState.putInt("req_total_pages", totalPages);
		outState.putInt("req_total_entries", totalEntries);
		outState.putInt("summary_positive30", positive30Count);
		outState.putInt("summary_positive180", positive180Count);
		outState.putInt("summary_positive365", positive365Count);
		outState.putInt("summary_neutral30", neutral30Count);
		outState.putInt("summary_neutral180", neutral180Count);
		outState.putInt("summary_neutral365", neutral365Count);
		outState.putInt("summary_negative30", negative30Count);
		outState.putInt("summary_negative180", negative180Count);
		outState.putInt("summary_negative365", negative365Count);
		outState.putBoolean("in_progress", inProgress);
		outState.putString("user", user);
		outState.putInt("feedback_score", feedbackScore);
		super.onSaveInstanceState(outState);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		Log.logDebug("FeedbackViewActivity",
				"onRetainNonConfigurationInstance() " + toString());
		// Detaches the old instance so the retained handler no longer refers to it; the next
		// onCreate sets it again.
		handler.activity = null;
		return handler;
	}

	static class MessageHandler extends Handler {
		private FeedbackViewActivity activity;

		@Override
		public void handleMessage(Message msg) {
			Bundle data = null;

			// what 1 is the feedback page request; arg1 of 1 means success.
			switch (msg.what) {
			case 1:
				Log.logDebug("FeedbackViewActivity", "handleMessage() "
						+ toString() + " " + activity.toString());
				if (msg.arg1 == 1) {

					// Load up cursor
					activity.feedbackCursor.requery();

					// Show ads view on success
					activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);

					// Set summary data
					data = msg.getData();
					// Paging values are read without checks; getInt yields 0 for a missing key.
					activity.pageNumber = data.getInt("page_number");
					activity.totalPages = data.getInt("total_pages");
					activity.totalEntries = data.getInt("total_entries");

					// Summary keys are applied only when present, so a reply without them keeps
					// the earlier counts.
					if (data.containsKey("summary_positive30")) {
						activity.positive30Count = data
								.getInt("summary_positive30");
					}
					if (data.containsKey("summary_positive180")) {
						activity.positive180Count = data
								.getInt("summary_positive180");
					}
					if (data.containsKey("summary_positive365")) {
						activity.positive365Count = data
								.getInt("summary_positive365");
					}
					if (data.containsKey("summary_neutral30")) {
						activity.neutral30Count = data
								.getInt("summary_neutral30");
					}
					if (data.containsKey("summary_neutral180")) {
						activity.neutral180Count = data
								.getInt("summary_neutral180");
					}
					if (data.containsKey("summary_neutral365")) {
						activity.neutral365Count = data
								.getInt("summary_neutral365");
					}
					if (data.containsKey("summary_negative30")) {
						activity.negative30Count = data
								.getInt("summary_negative30");
					}
					if (data.containsKey("summary_negative180")) {
						activity.negative180Count = data
								.getInt("summary_negative180");
					}
					if (data.containsKey("summary_negative365")) {
						activity.negative365Count = data
								.getInt("summary_negative365");
					}
					if (data.containsKey("feedback_score")) {
						activity.feedbackScore = data
								.getInt("feedback_score");
					}

					activity.updateSummary();

					// Hides the loading footer that onLastPosition showed.
					activity.listFooter.setVisibility(View.INVISIBLE);
					if (activity.feedbackCursor.getCount() == 0) {
						activity.findViewById(R.id.msg_empty).setVisibility(View.VISIBLE);
					}

					//Disable progress bar
					activity.findViewById(R.id.progressset).setVisibility(View.INVISIBLE);
					activity.inProgress = false;
					Title.hideProgress(activity);

				}
				break;
			}

			// arg1 of 2 is an error for any request. pageNumber is rolled back because
			// onLastPosition raised it before sending: failing to load page 3 returns it to 2, so
			// the next end-of-list call retries page 3; it never drops below 1.
			if (msg.arg1 == 2) {
				data = msg.getData();
				if (activity.pageNumber > 1) {
					activity.pageNumber--;
				}
				activity.listFooter.setVisibility(View.INVISIBLE);
				activity.findViewById(R.id.progressset).setVisibility(View.INVISIBLE);
				activity.inProgress = false;
				Title.hideProgress(activity);
				activity.showErrorData(ErrorData.fromBundle(data));
			}
		}
	}

	/**
	 * Called by the adapter when the last row is reached: with pageNumber 2 of 5 it moves to 3,
	 * queues request 1 for that page and shows the footer; at the last page it does nothing.
	 */
	class FeedbackListCallback implements FeedbackListAdapter.ListCallback {

		@Override
		public void onLastPosition() {
			if (pageNumber < totalPages) {
				pageNumber++;
				pendingRequests.add(new ServiceRequestQueueItem<Object>().setRequest(
						1, user, pageNumber));
				processRequestQueue();
				listFooter.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fills the header: the views named 1, 6 and 12 get the 30, 180 and 365-day counts, negative
	 * values show "--", and the user line reads like "name (42)", or "name (--)" while the score
	 * is unknown.
	 */
	private void updateSummary() {
		positive1Text
				.setText(positive30Count >= 0 ? Integer.toString(positive30Count)
						: "--");
		positive6Text
				.setText(positive180Count >= 0 ? Integer
						.toString(positive180Count) : "--");
		positive12Text
				.setText(positive365Count >= 0 ? Integer
						.toString(positive365Count) : "--");
		neutral1Text
				.setText(neutral30Count >= 0 ? Integer.toString(neutral30Count)
						: "--");
		neutral6Text
				.setText(neutral180Count >= 0 ? Integer
						.toString(neutral180Count) : "--");
		neutral12Text
				.setText(neutral365Count >= 0 ? Integer
						.toString(neutral365Count) : "--");
		negative1Text
				.setText(negative30Count >= 0 ? Integer.toString(negative30Count)
						: "--");
		negative6Text
				.setText(negative180Count >= 0 ? Integer
						.toString(negative180Count) : "--");
		negative12Text
				.setText(negative365Count >= 0 ? Integer
						.toString(negative365Count) : "--");
		userText.setText(user + " ("
				+ (feedbackScore >= 0 ? feedbackScore : "--") + ")");
	}
}
