/*
 * Lets the user pick one watched listing for a home-screen widget, and renders widgets from stored
 * item data. onCreate shows the list only when the user is signed in, items exist and a widget id
 * was passed; otherwise a dialog whose callback finishes the activity. A click saves an
 * ItemWatchModel, renders the widget once and returns RESULT_OK. updateWidget and
 * refreshWatchedItems are static so ItemWatchProvider can call them on each alarm tick. They share
 * the lazily opened static Db and static maps keyed by widget id that cache end times and
 * thumbnail state across calls.
 */
package com.ixnerex.droidauctions.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.EBayAdapter;
import com.ixnerex.droidauctions.ImageLoader;
import com.ixnerex.droidauctions.ItemActivity;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.Title;
import com.ixnerex.droidauctions.ViewItemModel;
import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;
import com.ixnerex.droidauctions.dialog.WidgetNoItemsDialog;
import com.ixnerex.droidauctions.dialog.WidgetUpdatesFreqDialog;
import com.ixnerex.droidauctions.list.ListItem;
import com.ixnerex.droidauctions.list.ListingManager;
import com.ixnerex.droidauctions.util.Currency;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemWatchConfig extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * Widget ids whose thumbnail is already set; updateWidget skips its thumbnail and click-intent
	 * block for these until forgetThumb runs or a reset is passed.
	 */
	private static List<Integer> loadedThumbIds = new ArrayList<Integer>();
	/**
	 * Epoch second of the last thumbnail preload request per widget id, used to space retries more
	 * than 30 seconds apart.
	 */
	private static Map<Integer, Integer> thumbRetryTimes = new HashMap<Integer, Integer>();
	/**
	 * End time per widget id, filled only when updateWidget reads the item row (fromDb or reset),
	 * so the ticks in between compute time left from this cached value.
	 */
	private static Map<Integer, Integer> endTimes = new HashMap<Integer, Integer>();
	/**
	 * Shared by the activity and the static methods; whichever of them runs first creates and
	 * opens it, and later calls reuse it.
	 */
	private static Db db;
	private ListingManager listingManager;
	/**
	 * Stays INVALID_APPWIDGET_ID when the launching intent carries no id, which skips list setup
	 * in onCreate and the update broadcast in onPause.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemwatch_widget_config);
		Title.setTitle(this, getString(R.string.activity_title_widget));		
		
		Log.logDebug("ItemWatchConfig", "onCreate()");	
		
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// Cancelled is set as the default result so that leaving without a choice tells the widget
		// host configuration did not complete; onItemClick replaces it with RESULT_OK.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_CANCELED, resultValue);
		
		// Dialogs 1 and 2 finish the activity through their callbacks, so the cancelled result
		// stays in place.
		if (!App.isSignedIn()) {
			showDialog(1);
		}
		else {
			// The same view number 1 is passed to ListingManager below, so the count checked here
			// and the list shown cover the same items.
			int watchedItemCount = App.getInstance().getDb().countItemsForView(1);
			if (watchedItemCount > 0) {
				if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
					if (db == null) {
						db = new Db(ItemWatchConfig.this);
						db.open();
					}
					
				    // Footer spacer at the end of the list; its position equals the adapter count,
				    // which onItemClick rejects.
				    TextView emptyView = new TextView(this);
			        emptyView.setHeight(30);
			        emptyView.setBackgroundColor(0xffE1E1E1);
			        
			        ListView lv = (ListView)findViewById(R.id.watching_list);
			        lv.addFooterView(emptyView);
			        
			        listingManager = new ListingManager(this, 1, lv);
					listingManager.refresh();
					
					lv.setOnItemClickListener(this);
				}
				
				ItemWatchModel.getWidgetIds(this);
				
			}
			else {
				showDialog(2);
			}
		}
		
		// Set up in every branch above, opening dialog 3 (update frequency) on tap.
		TextView updateHow = (TextView) findViewById(R.id.updatehow);
		updateHow.setFocusable(true);
		updateHow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(3);
			}
		});
	}
	
	/**
	 * Builds and pushes one widget's RemoteViews. fromDb or reset rereads the item row into the
	 * views and refreshes the end-time cache; otherwise only the time-left text is recomputed from
	 * the cache, plus the thumbnail while it is still missing. ItemWatchProvider calls this for
	 * each id on every tick.
	 */
	public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean fromDb, boolean reset) {
	       
	       if (db == null) {
	    	   db = new Db(context);
	    	   db.open();
	    	   Log.logDebug("ItemWatchConfig", "updateWidget() - * DB INIT *");
	       }
	       
	       // Null when the widget has no saved item, in which case nothing below runs and the
	       // widget keeps its last views.
	       ItemWatchModel itemWatchModel = ItemWatchModel.forWidget(context, appWidgetId);
	       
	       int currentTime = Date.currentEpochSeconds();

	       Integer wid = new Integer(appWidgetId);
	       RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.itemwatch_widget);

	       if (itemWatchModel != null) {
	    	   
	    	   if (fromDb || reset) {
	    		   Log.logDebug("ItemWatchConfig", "updateWidget() - * From DB *");
	    		   
	    		   ContentValues itemValues = db.getItem(itemWatchModel.getItemId());
	    		   
	    		   
		    	   if (itemValues != null) {
		    		   Log.logDebug("ItemWatchConfig", "updateWidget() - * From DB * itemValues");
		    		   
		    		   endTimes.put(wid, itemValues.getAsInteger("end_time"));
					   
					   // Example: bid_count 1 shows "1 Bid" and 3 shows "3 Bids"; null or 0 shows
					   // "No bids" in another colour.
					   if (itemValues.getAsInteger("bid_count") != null && itemValues.getAsInteger("bid_count") > 0) {
						   
						   Integer bidCount = itemValues.getAsInteger("bid_count");
						   
						   views.setTextViewText(R.id.item_bidcount, bidCount + (bidCount > 1 ? " Bids" : " Bid"));
						   views.setTextColor(R.id.item_bidcount, 0xffCBCBCB);
					   }
					   else {
						   views.setTextViewText(R.id.item_bidcount, "No bids");
						   views.setTextColor(R.id.item_bidcount, 0xffDEAD79);
					   }
					   
					   // The converted current price wins, and the buy-it-now price in the listing
					   // currency is the fallback; with neither, the price text is left unset in
					   // these views.
					   if (itemValues.getAsDouble("conv_current_price") != null) {
						   views.setTextViewText(R.id.item_price, Currency.formatPrice(itemValues.getAsDouble("conv_current_price"), itemValues.getAsString("conv_currency_id")));	
					   }
					   else if (itemValues.getAsDouble("buyitnow_price") != null) {
						   views.setTextViewText(R.id.item_price, Currency.formatPrice(itemValues.getAsDouble("buyitnow_price"), itemValues.getAsString("currency_id")));	
					   }
					   
					   views.setTextViewText(R.id.item_title, itemValues.getAsString("title"));	   
		    	   }
		    	   else {
	    			   // Item row missing: placeholder texts are pushed at once, and the time-left
	    			   // and thumbnail steps below still run.
	    			   views.setTextViewText(R.id.item_title, context.getText(R.string.widget_no_item));
	    			   views.setTextViewText(R.id.item_price, "--");
	    			   views.setTextViewText(R.id.item_bidcount, "--");
	    			   appWidgetManager.updateAppWidget(appWidgetId, views);
	    		   }
	    	   }
	    	   
	    	   Integer endTime = endTimes.get(wid);
	    	   
	    	   // Example: end 10000 and now 7000 give 3000 seconds, under 3600, so the near-end
	    	   // colour and a detailed duration are used; at or after 10000 the text reads as
	    	   // ended.
	    	   if (endTime != null) {
	    		   int timeLeft = endTime.intValue() - currentTime; 
	    		                      	    		   
	    		   views.setTextColor(R.id.item_timeleft, timeLeft < 3600 ? 0xffD28B8B : 0xffCBCBCB);
	    		
	    		   if (timeLeft > 0) {
	    			   views.setTextViewText(R.id.item_timeleft, Date.formatDurationDetailed(timeLeft, false));
	    		   }
	    		   else {
	    			   views.setTextViewText(R.id.item_timeleft, context.getText(R.string.ended));
	    		   }
	    		   
	    	    }
	    	    else {
	    		   views.setTextViewText(R.id.item_timeleft, "--");
	    	   }
	    	   
	    	   
	    	   // Runs on each call until a thumbnail has been set for this widget, and again on
	    	   // reset.
	    	   if (!loadedThumbIds.contains(wid) || reset) {
      			
      				// The thumbnail URL is built from the item id; loadCachedBitmap is asked
      				// first, and preload is requested when it has nothing.
      				String imgUrl = "http://thumbs.ebaystatic.com/pict/" + itemWatchModel.getItemId() + ".jpg";
      				Bitmap thumbImg = ImageLoader.getInstance().loadCachedBitmap(imgUrl);
      				
      				if (thumbImg == null) {
	  					
      					// Example: a preload at 1000 blocks another until now exceeds 1030, so the
      					// first tick at 1031 tries again.
      					if (!thumbRetryTimes.containsKey(wid) || thumbRetryTimes.get(wid).intValue() + 30 < currentTime) {
	  						ImageLoader.getInstance().preload(imgUrl);
	  						thumbRetryTimes.put(wid, new Integer(currentTime));
	  					}
      				}
      				else {
      					views.setImageViewBitmap(R.id.item_thumb, thumbImg);
	  					// Recording the id stops later ticks from asking the cache again; dropping
	  					// the retry time lets a reset preload at once if the bitmap is gone.
	  					loadedThumbIds.add(wid);
	  					thumbRetryTimes.remove(wid);
      				}
      				
      				Intent detailIntent = new Intent(context, ItemActivity.class);
      				// The widget id and item id in the data URI keep each widget's PendingIntent
      				// distinct, since matching compares data but not extras and every widget uses
      				// request code 0.
      				detailIntent.setData(Uri.parse("widget://" + appWidgetId + "/" + itemWatchModel.getItemId()));
	  	   			detailIntent.putExtra("model", new ViewItemModel(itemWatchModel.getItemId()));
	  	   			
	  	   			PendingIntent pIntent = PendingIntent.getActivity(context, 0, detailIntent, 0);
	  	   			
	  	   			views.setOnClickPendingIntent(R.id.widget, pIntent);
      				
	  	   			appWidgetManager.updateAppWidget(appWidgetId, views);		    	   
	    	   }
      				
      				appWidgetManager.updateAppWidget(appWidgetId, views);
	       }
	}
	
	/**
	 * Called when a widget is deleted, so the id no longer counts as having a thumbnail.
	 */
	public static void forgetThumb(int appWidgetId) {
		loadedThumbIds.remove(new Integer(appWidgetId));
	}
	
	/**
	 * Saves the clicked item for this widget, renders it straight from the item row, marks the
	 * result OK and closes.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Rejects clicks on the footer spacer, whose position equals getCount().
		if (!listingManager.getAdapter().isEmpty() && position < listingManager.getAdapter().getCount()) {

			ListItem clickedItem = (ListItem) listingManager.getAdapter().getItem(position);
			Log.logDebug("ItemWatchConfig", "onItemClick() " + clickedItem.getItemId());
			
			ContentValues itemValues = db.getItem(clickedItem.getItemId());
			
			if (itemValues != null) {
				// A missing end_time or date_updated is stored as 0.
				int endTime = 0;
				if (itemValues.getAsInteger("end_time") != null) {
					endTime = itemValues.getAsInteger("end_time");
				}
				
				int lastEbayUpdate = 0;
				if (itemValues.getAsInteger("date_updated") != null) {
					lastEbayUpdate = itemValues.getAsInteger("date_updated");
				}
				
				ItemWatchModel widget = new ItemWatchModel(appWidgetId, clickedItem.getItemId(), endTime, lastEbayUpdate);
				widget.save(this);
				
				ItemWatchConfig.updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId, true, false);
			}
			
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			setResult(RESULT_OK, resultValue);
			
			finish();
		}
	}
	
	/**
	 * Collects the item ids of widgets due for a status fetch and requests them in one batch. A
	 * widget is due when the seconds since its stored last update exceed a gap that shrinks as the
	 * end nears. The stored last-update time is advanced before the fetch is requested, so the
	 * next pass waits out the full gap again whatever the fetch does.
	 */
	public static void refreshWatchedItems(Context context) {
			
		if (db == null) {
	    	   db = new Db(context);
	    	   db.open();
	     }
		 
		 int currentTime = Date.currentEpochSeconds();
		 
		 int[] widgetIds = ItemWatchModel.getWidgetIds(context);
		 
		 int count = widgetIds.length;
		 
		 ArrayList<Long> itemIdsToFetch = new ArrayList<Long>();
		 
		 for (int i = 0; i < count; i++) {
		     ItemWatchModel itemWatchModel = ItemWatchModel.forWidget(context, widgetIds[i]);
		     // A null row skips this widget for this pass.
		     ContentValues itemValues = db.getItem(itemWatchModel.getItemId());
		      
		     if (itemValues != null) {
		    	 // Uses the end time and last update stored in the model, not those in the item
		    	 // row.
		    	 int timeLeft = itemWatchModel.getEndTime() - currentTime;
		    	 int timesinceLastUpdate = currentTime - itemWatchModel.getLastEbayUpdate();
		    	 
		    	 // Items that ended more than 240 seconds ago are no longer refreshed.
		    	 if (timeLeft > -240) {
		    		boolean doRefresh = false;
		    		
		    		// Example: 400 seconds left falls in the under-600 tier, so it refreshes once
		    		// more than 60 seconds have passed. Just-ended items (between -240 and 0) use
		    		// the 30-second tier, and exactly 86400 matches no tier and is skipped.
		    		if (timeLeft < 300) {
		    			if (timesinceLastUpdate > 30) {
		    				doRefresh = true;
		    			}
		    		}
		    		else if (timeLeft < 600) {
		    			if (timesinceLastUpdate > 60) {
			    			doRefresh = true;
			    		}
		    		}
		    		else if (timeLeft < 1800) {
			    		if (timesinceLastUpdate > 300) {
			    			doRefresh = true;
			    		}
			    	}
		    		else if (timeLeft < 3600) {
		    			if (timesinceLastUpdate > 600) {
		    				doRefresh = true;
		    			}
		    		}
		    		else if (timeLeft < 21600) {
		    			if (timesinceLastUpdate > 1800) {
		    				doRefresh = true;
		    			}
		    		}
		    		else if (timeLeft < 43200) {
		    			if (timesinceLastUpdate > 3600) {
		    				doRefresh = true;
		    			}
		    		}
		    		else if (timeLeft < 86400) {
		    			if (timesinceLastUpdate > 7200) {
		    				doRefresh = true;
		    			}
		    		}
		    		else if (timeLeft > 86400) {
		    			if (timesinceLastUpdate > 14400) {
		    				doRefresh = true;
		    			}
		    		}
		    		
		    		// The new time is written for this widget only, and the next pass reads it
		    		// back through forWidget.
		    		if (doRefresh) {
	    				itemIdsToFetch.add(new Long(itemWatchModel.getItemId()));
	    				ItemWatchModel.setLastEbayUpdate(context, widgetIds[i], currentTime);
	    			}
		    	 }
		     }		      
		}
		 
		if (itemIdsToFetch.size() > 0) {
			EBayAdapter.getInstance().fetchItemStatus(itemIdsToFetch);
		}
	}
	
	/**
	 * Ids 1 to 3 are the ones passed to showDialog in onCreate; any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
	    
	    switch(id) {
	        case 1:
	        	dialog = new LoggedinFeatureDialog(this, new LoggedinFeatureCallback());
	            break;
	        case 2:
	        	dialog = new WidgetNoItemsDialog(this, new WidgetNoItemsCallback());
	            break;
	        case 3:
	        	dialog = new WidgetUpdatesFreqDialog(this);
	            break;
	        default:
	            break;
	    }
	    return dialog;
	}
	
	/**
	 * Persists the list adapter's cached items; listingManager is null when the list was never set
	 * up.
	 */
	@Override
	protected void onStop() {
		Log.logDebug(getClass().getName(), "onStop() " + toString());
		if (listingManager != null) {
			listingManager.getAdapter().saveCachedItems();
		}
		super.onStop();
	}
	
	@Override
	protected void onPause() {		
		// Only when leaving for good with a real id: asks the provider to update this one widget.
		// The provider starts the alarm, or ignores the id if no model was saved for it.
		if (isFinishing() && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			Intent widgButtonIntent = new Intent();
			widgButtonIntent.setComponent(new ComponentName(this, ItemWatchProvider.class));
			widgButtonIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			widgButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
			sendBroadcast(widgButtonIntent);
		}
		super.onPause();
	}
	
	/**
	 * Finishing on cancel leaves RESULT_CANCELED in place.
	 */
	class LoggedinFeatureCallback implements LoggedinFeatureDialog.LoggedinFeatureCallback {
		private LoggedinFeatureCallback() {			
		}
		
		@Override
		public void onCancel() {
			finish();
		}
	}
	
	/**
	 * Finishing after the notice leaves RESULT_CANCELED, so no widget is configured.
	 */
	class WidgetNoItemsCallback implements WidgetNoItemsDialog.WidgetNoItemsCallback {
		private WidgetNoItemsCallback() {			
		}
		
		@Override
		public void onAcknowledged() {
			finish();
		}
	}
}
