/*
 * Lets the signed-in user turn alert polling on and off, choose the polling interval and the
 * watched-item ending lead time, and pick which auction events send a notice. Polling is scheduled
 * directly on AlertService, but enabling alerts, the watch-ending minutes and each event toggle
 * are queued as ServiceRequestQueueItem entries and sent to the bound service once the binding
 * exists. While a request is pending, its row's control is swapped for a spinner-style progress
 * bar and the row id is recorded. The service answers through ServiceMessageHandler, which puts
 * the control back from stored preferences. The handler and the pending row ids both survive
 * activity recreation.
 */
package com.ixnerex.droidauctions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.ebay.services.trading.EnableCodeType;
import com.ebay.services.trading.NotificationEnableType;
import com.ebay.services.trading.NotificationEventTypeCodeType;
import com.ixnerex.droidauctions.service.AlertService;
import com.ixnerex.droidauctions.service.DroidService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class AlertsActivity extends AbstractActivity {
	
	/**
	 * Bundle key for progressRowIds, so rows still waiting on a service reply show a progress bar
	 * again after recreation.
	 */
	private static final String SIS_PROGRESS_TRACK = "progress_track";

	private Messenger serviceMessenger;
	private ServiceMessageHandler messageHandler;

	private AlertService alertService;
	
	private TextView lastRetrievedView;
	private Spinner pollSpinner;
	private Spinner watchEndingSpinner;
	private CheckBox enabledCheckBox;
	private CheckBox watchEndingCheckBox;
	private CheckBox outbidCheckBox;
	private CheckBox itemWonCheckBox;
	private CheckBox itemLostCheckBox;
	private CheckBox bidReceivedCheckBox;
	private CheckBox itemSoldCheckBox;
	private CheckBox itemUnsoldCheckBox;
	private CheckBox questionCheckBox;
	
	private boolean ignorePollSelection;
	private boolean ignoreWatchEndingSelection;
	private boolean restoringWatchEnding;
	
	private Ads ads;
	private boolean serviceBound = false;
	/**
	 * Requests wait here while the service is unbound. processRequestQueue drains it on a click
	 * or, if unbound, once onServiceConnected fires.
	 */
	private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();
	/**
	 * Ids of table rows whose control is currently replaced by a progress bar. Entries are added
	 * by showProgressInRow and removed when the matching reply restores the row.
	 */
	private ArrayList<Integer> progressRowIds = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alerts_activity);
		Title.setTitle(this, "Alert Notifications Setup");

		// Reuses the handler kept by onRetainNonConfigurationInstance, so a service reply still
		// arriving after a rotation reaches this new instance through the reattached activity
		// field.
		messageHandler = (ServiceMessageHandler) getLastNonConfigurationInstance();
		
		if(messageHandler == null) {
			messageHandler = new ServiceMessageHandler();
		}
		messageHandler.activity = this;
		
		serviceMessenger = new Messenger(messageHandler);
		
		// spinners fire a selection on first layout; ignore that one
		ignorePollSelection = true;
		ignoreWatchEndingSelection = true;
		// Set by restoreWatchSpinner so that its own setSelection call is not sent back to the
		// service.
		restoringWatchEnding = false;

		// initViews must run first, since updateLastRetrieved and restoreProgress both use views
		// it looks up.
		initViews();
		updateLastRetrieved();
		
		if (savedInstanceState != null) {
			restoreProgress(savedInstanceState);
		}
		
		ads = new Ads();
		ads.showAd(this);
	}
	
	private void restoreProgress(Bundle savedInstanceState) {
		
		Log.logDebug("AlertsActivity", "Reading state");
		
		if (savedInstanceState.containsKey(SIS_PROGRESS_TRACK)) {
			progressRowIds = savedInstanceState.getIntegerArrayList(SIS_PROGRESS_TRACK);
		}
		
		if (progressRowIds.size() > 0) {
			for (Integer prog : progressRowIds) {
				ViewGroup parent = (ViewGroup)findViewById(prog);
				if(parent != null) {
					// The recreated layout shows the row's control again as its last child, so it
					// is swapped back to a progress bar until the reply arrives.
					parent.removeViewAt(parent.getChildCount() - 1);
					parent.addView(createProgressBar(getApplicationContext()));
				}
			}
		}
	}

	private void initViews() {
		lastRetrievedView = (TextView)findViewById(R.id.last_retrieved);
		
		pollSpinner = (Spinner)findViewById(R.id.poll_spinner);
		ArrayAdapter<CharSequence> pollAdapter = ArrayAdapter.createFromResource(this, 
				R.array.notification_poll_interval_labels, android.R.layout.simple_spinner_item);
		pollAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pollSpinner.setAdapter(pollAdapter);
		
		watchEndingSpinner = (Spinner)findViewById(R.id.watchending_spinner);
		ArrayAdapter<CharSequence> watchEndingAdapter = ArrayAdapter.createFromResource(this, 
				R.array.notification_watchending_labels, android.R.layout.simple_spinner_item);
		watchEndingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		watchEndingSpinner.setAdapter(watchEndingAdapter);
		
		enabledCheckBox = (CheckBox)findViewById(R.id.notify_enabled);
		watchEndingCheckBox = (CheckBox)findViewById(R.id.notify_watcheditemending);
		outbidCheckBox = (CheckBox)findViewById(R.id.notify_outbid);
		itemWonCheckBox = (CheckBox)findViewById(R.id.notify_itemwon);
		itemLostCheckBox = (CheckBox)findViewById(R.id.notify_itemlost);
		bidReceivedCheckBox = (CheckBox)findViewById(R.id.notify_bidreceived);
		itemSoldCheckBox = (CheckBox)findViewById(R.id.notify_itemsold);
		itemUnsoldCheckBox = (CheckBox)findViewById(R.id.notify_itemunsold);
		questionCheckBox = (CheckBox)findViewById(R.id.notify_question);
		
		SharedPreferences settings = App.getInstance().getPrefs();
		
		// Selections and checked states are applied before any listener is attached, so filling
		// the screen from preferences sends no requests. The spinners' first layout selection is
		// absorbed by the ignore flags instead.
		pollSpinner.setSelection(findPollIntervalIndex());
		watchEndingSpinner.setSelection(findWatchEndingIndex());
		
		enabledCheckBox.setChecked(settings.getBoolean("alertenabled", false));
		watchEndingCheckBox.setChecked(settings.getBoolean("alerteventwatchedending", false));
		outbidCheckBox.setChecked(settings.getBoolean("alerteventoutbid", false));
		itemWonCheckBox.setChecked(settings.getBoolean("alerteventitemwon", false));
		itemLostCheckBox.setChecked(settings.getBoolean("alerteventitemlost", false));
		bidReceivedCheckBox.setChecked(settings.getBoolean("alerteventbidreceived", false));
		itemSoldCheckBox.setChecked(settings.getBoolean("alerteventitemsold", false));
		itemUnsoldCheckBox.setChecked(settings.getBoolean("alerteventitemunsold", false));
		questionCheckBox.setChecked(settings.getBoolean("alerteventquestion", false));
		
		enabledCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton chkBox, boolean isChecked) {
				
				if (isChecked) {
					// when enabling notifications
					String[] pollValues = getResources().getStringArray(R.array.notification_poll_interval_values);
					// The label and value arrays are parallel, so the spinner position indexes the
					// value array; for example, position 2 parses
					// notification_poll_interval_values[2].
					Integer interval = Integer.valueOf(pollValues[pollSpinner.getSelectedItemPosition()]);
					AlertService.schedulePolling(getApplicationContext(), interval);
					
					// Callback id 0 makes processRequestQueue call enableAlerts. This checkbox
					// gets no progress row, and no handler case restores it.
					ServiceRequestQueueItem queueItem = new ServiceRequestQueueItem()
						.setRequest(1, 0);
					requestQueue.add(queueItem);
					processRequestQueue();
				}
				else {
					// when disabling notifications
					AlertService.cancelPolling(getApplicationContext());
					Settings.saveBoolean("alertenabled", false);
				}
			}
		});
		
		pollSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				if (!ignorePollSelection)
				{
					String[] pollValues = getResources().getStringArray(R.array.notification_poll_interval_values);
					Integer interval = Integer.valueOf(pollValues[pos]);
					
					// With alerts on, the new interval reschedules polling at once. With alerts
					// off, it is only stored so findPollIntervalIndex selects it on the next
					// visit.
					if (enabledCheckBox.isChecked()) {
						AlertService.schedulePolling(getApplicationContext(), interval);
					}
					else {
						Settings.saveInt("alertpoll", interval);
					}
				}
				else {
					ignorePollSelection = false;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		watchEndingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				if (!ignoreWatchEndingSelection)
				{
					// A selection made by restoreWatchSpinner clears restoringWatchEnding instead
					// of being sent. Only that single event is skipped.
					if (!restoringWatchEnding) {
						String[] watchedEndingMinValues = getResources().getStringArray(R.array.notification_watchending_values);
						Integer watchedEndingMin = Integer.valueOf(watchedEndingMinValues[pos]);
						
						// The spinner itself is taken out of its row until case 9 of the handler
						// calls restoreWatchSpinner.
						showProgressInRow(R.id.row_watcheditemendingmin, watchEndingSpinner);
						
						ServiceRequestQueueItem queueItem = new ServiceRequestQueueItem()
							.setRequest(1, 9, watchedEndingMin);
							
						requestQueue.add(queueItem);
						processRequestQueue();
					}
					else {
						restoringWatchEnding = false;
					}
				}
				else {
					ignoreWatchEndingSelection = false;
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		watchEndingCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		outbidCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		itemWonCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		itemLostCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		bidReceivedCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		itemSoldCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		itemUnsoldCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		questionCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
		
	}
	
	/**
	 * Wraps one event's enable or disable in a one-element list and queues it under request id 1.
	 * The callbackId both selects setNotificationEnables in processRequestQueue and tells the
	 * handler which row to restore.
	 */
	private void queueNotificationUpdate(int callbackId, NotificationEventTypeCodeType eventType, boolean checked) {
		ArrayList<NotificationEnableType> notifications = new ArrayList<NotificationEnableType>();
		NotificationEnableType notice = new NotificationEnableType();
		notice.eventType = eventType;
		notice.eventEnable = checked ? EnableCodeType.Enable : EnableCodeType.Disable;
		notifications.add(notice);
		
		ServiceRequestQueueItem queueItem = new ServiceRequestQueueItem()
			.setRequest(1, callbackId, notifications);
			
		requestQueue.add(queueItem);
		processRequestQueue();
	}
	
	/**
	 * Assumes the given control is a child of the row. The progress bar is appended last, which is
	 * what restoreCheckBox and restoreProgress rely on when they remove the final child.
	 */
	private void showProgressInRow(int rowId, View chkBox) {
		ViewGroup parent = (ViewGroup)findViewById(rowId);
		parent.removeView(chkBox);
		parent.addView(createProgressBar(this));
		progressRowIds.add(rowId);
	}
	
	private ProgressBar createProgressBar(Context context) {
		ProgressBar prog = new ProgressBar(context);
		prog.setIndeterminate(true);
		// A 48dp square, converted to pixels for the device density, aligned to the right edge of
		// the table row.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(Util.dpToPx(context, 48), Util.dpToPx(context, 48));
		layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		prog.setLayoutParams(layoutParams);
		
		return prog;
	}
	
	private void updateLastRetrieved() {
		int datefetched = App.getInstance().getPrefs().getInt("alertlastfetched", 0);
		// A stored 0 (also the default when the key is missing) or a negative value shows "Never".
		if (datefetched > 0) {
			lastRetrievedView.setText(Date.formatDateTime(getApplicationContext(), datefetched));
		}
		else {
			lastRetrievedView.setText("Never");
		}
	}
	
	/**
	 * Maps the stored "alertpoll" value to its spinner position by scanning the value array. With
	 * no stored value the default is values[4], so the scan finds index 4. The array needs at
	 * least five entries.
	 */
	private int findPollIntervalIndex() {
		String[] values = getResources().getStringArray(R.array.notification_poll_interval_values);
		int min = App.getInstance().getPrefs().getInt("alertpoll", Integer.valueOf(values[4]));
		int N = values.length;
        for (int i = 0; i < N; i++) {
            if (Integer.valueOf(values[i]) == min) {
                return i;
            }
        }

		// A stored value not present in the array also falls back to position 4.
		return 4;
	}
	
	private int findWatchEndingIndex() {
		try {
			String[] values = getResources().getStringArray(R.array.notification_watchending_values);
			int min = App.getInstance().getPrefs().getInt("alerteventwatchedendingmin", Integer.valueOf(values[4]));
			int N = values.length;
			for (int i = 0; i < N; i++) {
			    if (Integer.valueOf(values[i]) == min) {
			        return i;
			    }
			}
		}
		catch(Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		return 4;
	}
	
	/**
	 * Removes the progress bar, which is the last child, and re-adds the checkbox. The checkbox
	 * shows whatever the preference holds when the reply arrives, not what the user clicked.
	 */
	private void restoreCheckBox(int rowId, CheckBox chkBox, String settingsKey) {
		ViewGroup parent = (ViewGroup)findViewById(rowId);
		// the progress bar is the row's last child
		parent.removeViewAt(parent.getChildCount() - 1);
		parent.addView(chkBox);
		chkBox.setChecked(App.getInstance().getPrefs().getBoolean(settingsKey, false));
		// The Integer cast makes List.remove delete by value; an int argument would be treated as
		// an index into the list.
		progressRowIds.remove((Integer)rowId);
	}
	
	private void restoreWatchSpinner() {
		Log.logDebug("AlertsActivity", "SPINNER watchEnding restoreWatchSpinner()");
		
		// Set before setSelection so the listener swallows this one selection instead of sending
		// it back to the service as a new request.
		restoringWatchEnding = true;
		watchEndingSpinner.setSelection(findWatchEndingIndex());
		
		ViewGroup parent = (ViewGroup)findViewById(R.id.row_watcheditemendingmin);
		// This row holds only the spinner or its progress bar, so clearing every child and
		// re-adding the spinner restores it fully.
		parent.removeAllViews();
		parent.addView(watchEndingSpinner);
		progressRowIds.remove((Integer)R.id.row_watcheditemendingmin);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putIntegerArrayList(SIS_PROGRESS_TRACK, progressRowIds);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// The handler outlives this instance, so it is detached here and reattached by the next
		// onCreate.
		messageHandler.activity = null;
		return messageHandler;
	}
	
	
	/**
	 * One listener shared by eight checkboxes. Identity comparison picks the row to put in
	 * progress and the callback id that the handler later uses to restore that row.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton chkBox, boolean checkBoxState) {
			
			// callback ids 1..8 match the cases in ServiceMessageHandler
			if (watchEndingCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_watcheditemending, chkBox);
				queueNotificationUpdate(
						1, 
						NotificationEventTypeCodeType.WatchedItemEndingSoon, 
						checkBoxState);
			}
			else if (outbidCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_outbid, chkBox);
				queueNotificationUpdate(
						2, 
						NotificationEventTypeCodeType.OutBid, 
						checkBoxState);
			}
			else if (itemWonCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_itemwon, chkBox);
				queueNotificationUpdate(
						3, 
						NotificationEventTypeCodeType.ItemWon, 
						checkBoxState);
			}
			else if (itemLostCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_itemlost, chkBox);
				queueNotificationUpdate(
						4, 
						NotificationEventTypeCodeType.ItemLost, 
						checkBoxState);
			}
			else if (bidReceivedCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_bidreceived, chkBox);
				queueNotificationUpdate(
						5, 
						NotificationEventTypeCodeType.BidReceived, 
						checkBoxState);
			}
			else if (itemSoldCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_itemsold, chkBox);
				queueNotificationUpdate(
						6, 
						NotificationEventTypeCodeType.ItemSold, 
						checkBoxState);
			}
			else if (itemUnsoldCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_itemunsold, chkBox);
				queueNotificationUpdate(
						7, 
						NotificationEventTypeCodeType.ItemUnsold, 
						checkBoxState);
			}
			else if (questionCheckBox.equals(chkBox)) {
				showProgressInRow(R.id.row_question, chkBox);
				queueNotificationUpdate(
						8, 
						NotificationEventTypeCodeType.AskSellerQuestion, 
						checkBoxState);
			}

		}};

	/**
	 * Runs on the main thread and dispatches service replies. A what of 1 means a request
	 * finished, and the callback_id in the data bundle picks the control to restore.
	 */
	static class ServiceMessageHandler extends Handler {
		private AlertsActivity activity;
		
		private ServiceMessageHandler() {}
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 1: {
				if (msg.arg1 == 1) {
					
				}
				
				// A reply without callback_id gets -1, matches no case, and restores nothing.
				int callbackId = msg.getData().getInt("callback_id", -1);
				
				switch(callbackId) {
				case 1:
					Log.logDebug("AlertsActivity", "NOTIFICATION_WATCH_ENDING complete");
					activity.restoreCheckBox(R.id.row_watcheditemending, activity.watchEndingCheckBox, "alerteventwatchedending");
					break;
				case 2: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_OUTBID complete");
					activity.restoreCheckBox(R.id.row_outbid, activity.outbidCheckBox, "alerteventoutbid");
					break;
				case 3: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_ITEM_WON complete");
					activity.restoreCheckBox(R.id.row_itemwon, activity.itemWonCheckBox, "alerteventitemwon"); 
					break;
				case 4: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_ITEM_LOST complete");
					activity.restoreCheckBox(R.id.row_itemlost, activity.itemLostCheckBox, "alerteventitemlost"); 
					break;
				case 5: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_BID_RECEIVED complete");
					activity.restoreCheckBox(R.id.row_bidreceived, activity.bidReceivedCheckBox, "alerteventbidreceived"); 
					break;
				case 6: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_ITEM_SOLD complete");
					activity.restoreCheckBox(R.id.row_itemsold, activity.itemSoldCheckBox, "alerteventitemsold"); 
					break;
				case 7: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_ITEM_UNSOLD complete");
					activity.restoreCheckBox(R.id.row_itemunsold, activity.itemUnsoldCheckBox, "alerteventitemunsold"); 
					break;
				case 8: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_QUESTION complete");
					activity.restoreCheckBox(R.id.row_question, activity.questionCheckBox, "alerteventquestion"); 
					break;
				case 9: 
					Log.logDebug("AlertsActivity", "NOTIFICATION_WATCH_ENDING_MIN complete");
					activity.restoreWatchSpinner(); 
					break;
				}							
				
				break;
			}
			default: break;
			}
			
			// Checked for every message regardless of what, so any reply with arg1 of 2 also shows
			// the error data carried in its bundle.
			if (msg.arg1 == 2) {
				activity.showErrorData(ErrorData.fromBundle(msg.getData()));	
			}
			
		}
	}
	
    /**
     * Drains the queue only while bound; each item with request id 1 is routed by its first
     * parameter. When unbound it only starts binding and leaves items queued, and
     * onServiceConnected calls back here to send them.
     */
    private void processRequestQueue() {
    	if (serviceBound) {
    		while(true) {
    			ServiceRequestQueueItem item = requestQueue.poll();
    			if (item != null) {
    				switch(item.getRequestId()) {
    	    		case 1: {
    	    			Integer callbackId = (Integer)item.getParam(0);
    	    			
    	    			// 0 enables alerts, 9 sets the watch ending minutes, others carry notification enables
    	    			switch(callbackId) {
    	    			case 0: 
    	    				alertService.enableAlerts(serviceMessenger, callbackId); 
    	    				break;
    	    			case 9: 
    	    				Integer watchEndMin = (Integer)item.getParam(1);
    	    				alertService.setWatchEndingMinutes(serviceMessenger, watchEndMin, callbackId); 
    	    				break;
    	    			default: {
    	    				@SuppressWarnings("unchecked")
    						ArrayList<NotificationEnableType> notifications = (ArrayList<NotificationEnableType>)item.getParam(1);
    	    				alertService.setNotificationEnables(serviceMessenger, notifications, callbackId); 
    	    				break;
    	    				}
    	    			}
    	    			break;
    	    		}
    	    		}
    			}
    			
    			// Stops once the queue is empty, so a single call sends every request queued while
    			// unbound, in FIFO order.
    			if (requestQueue.size() <= 0) break;
    		}
    	}
    	else {
    		bindAlertService();
    	}
    }
    
    
    private void bindAlertService() {
    	// BIND_AUTO_CREATE creates AlertService if it is not running. The connection callbacks set
    	// alertService and serviceBound.
    	bindService(new Intent(this, AlertService.class),
    			serviceConnection, Context.BIND_AUTO_CREATE);
    }
	
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    
	@Override
	protected void onStart() {
		super.onStart();
		Log.logDebug("AlertsActivity", "onStart()");
		
    	bindAlertService();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		Log.logDebug("AlertsActivity", "onStop()");
		
		// Unbinding, detaching the observer and clearing the reference together mean that requests
		// queued after onStop wait until onStart binds again.
		if(serviceBound) {
	    	Log.logDebug("AlertsActivity", "Unbinding service");
	    	unbindService(serviceConnection);
	    	if (alertService != null) {
	    		alertService.removeObserver(actionObserver);
	    		alertService = null;
	    	}
	    	serviceBound = false;
    	}
	}
	
	@Override
	protected void onDestroy() {
		if (ads != null) {
			ads.releaseAd();
		}
		super.onDestroy();
		Log.logDebug("AlertsActivity", "onDestroy()");
	}
	
    private DroidService.ActionObserver actionObserver = new DroidService.ActionObserver() {
        @Override
        public void onAction(final int action) {

            Log.logDebug("AlertsActivity", "ServiceObserver.completed()");
            
            // onAction may be called off the main thread, so the view update is posted to the UI
            // thread. Only action 4 refreshes the last-retrieved time.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (action == 4) {
                        updateLastRetrieved();
                    }
                }
            });
        }
    };
    
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
        	
            alertService = ((AlertService.ServiceBinder) service).getService();
            alertService.addObserver(actionObserver);
            // serviceBound must be true before processRequestQueue, or the queue would trigger
            // another bind instead of being sent.
            serviceBound = true;
            processRequestQueue();

            Log.logDebug("AlertsActivity", "AlertService Connected");

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        	
            alertService = null;
            serviceBound = false;

            Log.logDebug("AlertsActivity", "AlertService Disconnected");
        }
    };
}
