/*
 * Drives the item-watch widgets from a repeating alarm whose broadcasts carry an
 * itemwatchwidgetalarm extra. Untagged update broadcasts, such as the one the config activity
 * sends, start or refresh the alarm and force a read from item rows; tagged ones go straight to
 * onUpdate. onUpdate renders each id through ItemWatchConfig.updateWidget, and static counters
 * decide when rows are reread and when refreshWatchedItems runs. Deletions drop the stored model,
 * then either reschedule the alarm with the remaining ids or, at zero widgets, cancel it and clear
 * the store.
 */
package com.ixnerex.droidauctions.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.ixnerex.droidauctions.util.Log;

public class ItemWatchProvider extends AppWidgetProvider {
	
	/**
	 * Tick counter: updates read item rows only on a tick where it equals 1. After the wrap below
	 * that happens once every 21 ticks, or sooner when onReceive sets it to 1.
	 */
	private static int fromDb = 0;
	/**
	 * refreshWatchedItems runs when this exceeds 30, first on the 32nd tick and then once every 31
	 * ticks.
	 */
	private static int refreshCycles = 0;
	/**
	 * Starts at 0, so the first update in a process with a defined orientation also counts as a
	 * change.
	 */
	private static int lastOrientation = 0;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	       boolean reset = false;
	       int currentOrientation = context.getResources().getConfiguration().orientation;
	       
	       // An orientation change sets reset, which makes updateWidget reread the row and reload
	       // the thumbnail for every widget.
	       if (lastOrientation != currentOrientation) {
	    	   lastOrientation = currentOrientation;
	    	   reset = true;
	    	   Log.logDebug("ItemWatchProvider", "ORIENTATION CHANGE");
	    	   
	       }
	       
	       String tmp_ids = "";
	       final int N = appWidgetIds.length;
	       for (int i=0; i<N; i++) {
	           ItemWatchConfig.updateWidget(context, appWidgetManager, appWidgetIds[i], fromDb == 1, reset);
	           tmp_ids += appWidgetIds[i] + " ";
	       }
	        
	       if (fromDb > 20) {
	    	   fromDb = 0;
	       }
	       
	       if (refreshCycles > 30) {
	    	   refreshCycles = 0;
	    	   ItemWatchConfig.refreshWatchedItems(context);
	       }
	       
	       fromDb++;
	       refreshCycles++;
	       
	       Log.logDebug("ItemWatchProvider", "onUpdate() " + tmp_ids);
	    }
	
	/**
	 * Each deleted id loses its stored model and its thumbnail mark before the remaining count is
	 * checked.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	    final int N = appWidgetIds.length;
	    for (int i=0; i<N; i++) {
	        ItemWatchModel.remove(context, appWidgetIds[i]);
	        ItemWatchConfig.forgetThumb(appWidgetIds[i]);
	    }
	    
	    // With widgets left, rescheduling replaces the alarm's id list through
	    // FLAG_UPDATE_CURRENT.
	    if (ItemWatchModel.getWidgetCount(context) == 0) {
			onDisabled(context);
		}
	    else {
	    	scheduleAlarm(context);
	    }
	}
	
	/**
	 * Cancels the alarm first, then erases every stored model and the count.
	 */
	@Override
	public void onDisabled(Context context) {
	    cancelAlarm(context);
	    ItemWatchModel.clear(context);
	    Log.logDebug("ItemWatchProvider", "onDisabled()");
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final String action = intent.getAction();
		
		// Deletion is handled here from the single-id extra, and the intent is not passed to
		// super.
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				this.onDeleted(context, new int[] { appWidgetId });
			}
		} 
		else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			// No alarm tag: an update from the system or from the config activity.
			if (!intent.hasExtra("itemwatchwidgetalarm")) {
				Log.logDebug("ItemWatchProvider", "onReceive() - AlarmManager init");
				Bundle extras = intent.getExtras();
				if (extras != null) {
					int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
					if (appWidgetIds != null) {
						boolean orphaned = false;
						// Only a single-id broadcast is checked for a saved model. That is the
						// shape the config activity sends when it closes, so a configuration left
						// without a choice is skipped.
						if (appWidgetIds.length == 1) {
							orphaned = !ItemWatchModel.exists(context, appWidgetIds[0]);
						}
						
						if (!orphaned) {
							// Forces the onUpdate that super runs next to read item rows.
							fromDb = 1;
							scheduleAlarm(context);
							super.onReceive(context, intent);
						}
						else {
							Log.logDebug("ItemWatchProvider", "onReceive() Orphan Widget: " + appWidgetIds[0] + " : " + AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetIds[0]));
							
						}
					}
				}
			}
			else {
				super.onReceive(context, intent);
			}
		}
		else {
			super.onReceive(context, intent);
		}
    }
	
	/**
	 * The ids are read at scheduling time, so the alarm keeps sending this list until it is
	 * rescheduled.
	 */
	private void scheduleAlarm(Context context) {
		Intent intent = new Intent();
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		
		ComponentName name = new ComponentName(context, ItemWatchProvider.class);
		intent.setComponent(name);
		
		int[] ids = ItemWatchModel.getWidgetIds(context);
		
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		
		intent.putExtra("itemwatchwidgetalarm", true);
		
		// FLAG_UPDATE_CURRENT swaps the new extras into an existing matching PendingIntent.
		PendingIntent newPending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Repeats every 1000 ms.
		alarms.setRepeating(AlarmManager.RTC, SystemClock.elapsedRealtime(), 1000, newPending);
	}
	
	/**
	 * Matches the scheduled PendingIntent because matching compares action and component, not
	 * extras.
	 */
	private void cancelAlarm(Context context) {
		Intent intent = new Intent();
		
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		
		ComponentName name = new ComponentName(context, ItemWatchProvider.class);
		intent.setComponent(name);
		
		PendingIntent newPending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.cancel(newPending);
	}
	
	@Override
	public void onEnabled(Context context) {
		Log.logDebug("ItemWatchProvider", "onEnabled()");
	    super.onEnabled(context);
	}

}
