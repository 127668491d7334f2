/*
 * Runs a paged web product search through a bound WebSearchService and lists the results from a
 * database cursor. Page requests go into requestQueue and are sent once the service is bound,
 * binding on demand. Replies arrive as messages to MessageHandler, which requeries the cursor and
 * updates the status line. A DataHolder carries the handler and paging state across configuration
 * changes, so a reply to a request started before a rotation reaches the new instance.
 */
package com.ixnerex.droidauctions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.droidauctions.list.adapter.WebItemsListAdapter;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.service.WebSearchService;
import com.ixnerex.droidauctions.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class WebSearchActivity extends AbstractActivity {
	
	private MessageHandler handler;
	private Messenger serviceMessenger;
	private WebSearchService service;
	private boolean serviceBound = false;
	/**
	 * Holds requests made while the service is unbound; processQueue drains it once a connection
	 * exists.
	 */
	private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();
	
	private Cursor results;
	private WebItemsListAdapter adapter;
	private View progressView;
	private TextView footerView;
	private TextView statusText;
	private ListView resultsList;

	private String query;
	private boolean loadingMore = false;
	private int totalResults = 0;
	/**
	 * Page of the last request. onCreate sends no request itself, so on a fresh start page 2 is
	 * the first one sent from here.
	 */
	private int page = 1;
	
	private Button closeButton;
	
	private WebItemsListAdapter.ListCallback listCallback = new WebItemsListAdapter.ListCallback() {
		
		@Override
		public void onEndReached() {
			
			// Blocks a second page request while one is still loading; only the handler clears the
			// flag.
			if ( ! loadingMore ) {
				
				// Incremented before queueing, so the request asks for the next page.
				page++;
				
				// 2: search items request
				requestQueue.add((new ServiceRequestQueueItem<Object>())
						.setRequest(2, query, page));
				
				processQueue();
				
			}
			
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.websearch_activity);
		
		Title.setTitle(this, "Web Product Search");
		
		// A retained DataHolder means this is a recreated instance. The old handler is reused so
		// replies still in flight are not lost.
		DataHolder dataHolder = (DataHolder)getLastNonConfigurationInstance();
		if ( dataHolder != null ) {
			restoreState(dataHolder);
		} else {
			handler = new MessageHandler();
			
			Bundle extras = getIntent().getExtras();
			// Only read on a fresh start; after a rotation the query comes from the holder.
			query = extras.getString("query");

			totalResults = App.getInstance().getPrefs().getInt("websearchresults", 0);
			
		}

		// Points the handler, new or retained, at this instance so its messages update the current
		// views.
		handler.activity = this;
		// The service replies through this Messenger, which delivers the messages to handler.
		serviceMessenger = new Messenger(handler);
		
		results = App.getInstance().getDb().getWebItems();
		adapter = new WebItemsListAdapter(this, results, listCallback);
		
		initViews();
		updateStatusText();
		
		
	}
	
	private void restoreState(DataHolder dataHolder) {
		handler = dataHolder.handler;
		loadingMore = dataHolder.loadingMore;
		totalResults = dataHolder.totalResults;
		query = dataHolder.query;
		page = dataHolder.page;
	}
	
	private void initViews() {
		resultsList = (ListView)findViewById(R.id.list);
		progressView = findViewById(R.id.progress_more);
		
		footerView = new TextView(this);
		footerView.setHeight(22);
		footerView.setBackgroundColor(0xFFE1E1E1);
		footerView.setTextColor(0xFF888888);
		footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		footerView.setTextSize(2, 10f);
		// Added before setAdapter, which older ListView versions require for footer views.
		resultsList.addFooterView(footerView);
		
		resultsList.setAdapter(adapter);
		
		statusText = (TextView)findViewById(R.id.search_status_text);
		closeButton = (Button)findViewById(R.id.close_web_search);
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer sits at position getCount(). With 20 rows a footer click has position
				// 20 and fails 20 > 20, so no URL is opened.
				if ( ! adapter.isEmpty() && adapter.getCount() > position ) {
	            	
	            	Cursor cursor = (Cursor)adapter.getItem(position);
	            	
	            	// column 4 holds the item URL
	            	String url = cursor.getString(4);
	            	
	            	Intent i = new Intent(Intent.ACTION_VIEW);
	            	i.setData(Uri.parse(url));
	            	startActivity(i);
	            	
	            }
			}
			
		});
	}
	
	private void updateStatusText() {
		
		if ( totalResults > 0 ) {
			// Skipped once onDestroy has closed the cursor. With 20 rows and 135 results the text
			// reads "Showing items 1 - 20  of  135".
			if ( ! results.isClosed() ) {
				statusText.setText("Showing items 1 - " + results.getCount() + "  of  " + totalResults);
			}
		} else {
			statusText.setText("");
		}
		
	}
	
	private void processQueue() {
		
		// When unbound, requests stay queued. bindToService leads to onServiceConnected, which
		// calls this method again to send them.
		if ( serviceBound ) {
		
			ServiceRequestQueueItem<Object> item;
			
			do {
				// poll returns null on an empty queue, and the loop then ends because the size is
				// 0.
				item = (ServiceRequestQueueItem<Object>)requestQueue.poll();
				
				if ( item != null ) { 
				    // Only request id 2 is handled; an item with any other id is removed and
				    // dropped.
				    switch ( item.getRequestId() ) {
				    	
				    	case 2:
				    		
				    		// Set before sending, so onEndReached queues no further page until the
				    		// handler clears it.
				    		loadingMore = true;
				    		Title.showProgress(this);
				    		progressView.setVisibility(View.VISIBLE);
				    		
				    		service.searchPage(serviceMessenger, (String)item.getParam(0), (Integer)item.getParam(1));

				    		break;
				    }
				}
				
			} while ( requestQueue.size() > 0 );
		
		} else {
			bindToService();
		}
		
	}
	
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			
			WebSearchService.ServiceBinder binder = (WebSearchService.ServiceBinder)service;
			WebSearchActivity.this.service = binder.getService();
			
			serviceBound = true;
			
			// Sends anything that was queued while the binding was being set up.
			processQueue();
			
			
			Log.logDebug("WebSearchActivity", "WebSearchService Connected");
			
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			
			WebSearchActivity.this.service = null;
			// Clearing the flag makes the next processQueue bind again.
			serviceBound = false;
			
			Log.logDebug("WebSearchActivity", "WebSearchService Disconnected");
			
		}
		
	};
	
	private void bindToService() {
		
		Intent bindIntent = new Intent(this, WebSearchService.class);
		// BIND_AUTO_CREATE starts the service if it is not already running.
		bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		
	}
	
	
	/**
	 * Static, with an explicit activity field, so one handler can pass from a destroyed instance
	 * to its replacement without holding the outer class implicitly.
	 */
	static class MessageHandler extends Handler {
		
		private WebSearchActivity activity;
		
		private MessageHandler() {}
		
		@Override
		public void handleMessage(Message msg) {
			
			switch ( msg.what ) {
			
				case 2:

					// Re-runs the cursor's query so the list reflects the current web items table.
					activity.results.requery();

					activity.updateStatusText();
					activity.progressView.setVisibility(View.GONE);
					
					activity.loadingMore = false;
					Title.hideProgress(activity);
					
					break;
					
				
			}
			
			// arg1 of 2 signals an error response
			if ( msg.arg1 == 2 ) {
				
				// Error replies also clear loadingMore, so reaching the list end can queue another
				// page. This block is checked independently of msg.what.
				Bundle bundle = msg.getData();
				activity.showBundleError(bundle);
				
				activity.loadingMore = false;
				Title.hideProgress(activity);
				
			}
			
		}
		
	}
	
	/**
	 * Carries handler, loading flag, total, query and page across a configuration change through
	 * onRetainNonConfigurationInstance().
	 */
	class DataHolder {
		private MessageHandler handler;
		private boolean loadingMore;
		private int totalResults;
		private String query;
		private int page;
		
		private DataHolder() {}
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		
		Log.logDebug("WebSearchActivity", "onRetainNonConfigurationInstance()");
		
		// Only the handler and paging state are retained; the cursor and adapter are rebuilt in
		// onCreate.
		DataHolder dataHolder = new DataHolder();
		dataHolder.handler = handler;
		dataHolder.loadingMore = loadingMore;
		dataHolder.totalResults = totalResults;
		dataHolder.query = query;
		dataHolder.page = page;
		
		return dataHolder;
	}
	
	@Override
	protected void onStop() {
		
		Log.logDebug("WebSearchActivity", "onStop()");
		
		// The service is unbound at stop; a later request binds again through processQueue.
		if ( serviceBound ) {
			Log.logDebug("WebSearchActivity", "Unbinding from service");
			unbindService(serviceConnection);
			serviceBound	= false;
			service			= null;
		}
		
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		
		// The cursor is closed here, which is why updateStatusText checks isClosed before reading
		// the count.
		if ( results != null && ! results.isClosed() ) results.close();
		
		super.onDestroy();
		
		Log.logDebug("WebSearchActivity", "onDestroy()");
		
	}
	
	
}
