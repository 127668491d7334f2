/*
 * Stores each widget's chosen item id, end time and last-update time in one SharedPreferences
 * file, with keys suffixed by the widget id (itemid_42, for example) and a separate widgetcount.
 * save adds one to the count, and remove subtracts one only when the widget's keys exist, never
 * going below 0. getWidgetIds sizes its array from that count and fills it by scanning keys, while
 * forWidget keeps a model only if load finds its item key.
 */
package com.ixnerex.droidauctions.widgets;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnerex.droidauctions.util.Log;

import java.util.Map;

public class ItemWatchModel {
	private int appWidgetId;
	private long itemId;
	private int endTime;
	private int lastEbayUpdate;
	
	public ItemWatchModel(int appWidgetId) {		
		this.appWidgetId = appWidgetId;
	}
	
	public ItemWatchModel(int appWidgetId, long itemId, int endTime, int lastEbayUpdate) {		
		this.appWidgetId = appWidgetId;
		this.itemId = itemId;
		this.endTime = endTime;
		this.lastEbayUpdate = lastEbayUpdate;
	}
	
	/**
	 * Adds one to widgetcount on each call, whether or not this widget already has keys.
	 */
	public void save(Context context) {
		int widgetCount = getWidgetCount(context) + 1;
		
		Log.logMessage("ADD COUNT: " + widgetCount);
		
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(widgetKey("appwidgetid"), appWidgetId);
		editor.putLong(widgetKey("itemid"), itemId);
		editor.putInt(widgetKey("endtime"), endTime);
		editor.putInt(widgetKey("lastebayupdate"), lastEbayUpdate);
		editor.putInt("widgetcount", widgetCount);
		editor.commit();
	}
	
	/**
	 * Subtracts only when appwidgetid_<id> is present, so removing an unknown id leaves the count
	 * unchanged.
	 */
	public static void remove(Context context, int appWidgetId) {
		int widgetCount = getWidgetCount(context) - (exists(context, appWidgetId) ? 1 : 0);
		
		if (widgetCount < 0) {
			widgetCount = 0;
		}
		
		Log.logMessage("DELETE COUNT: " + widgetCount);
		
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(prefKey("appwidgetid", appWidgetId));
		editor.remove(prefKey("itemid", appWidgetId));
		editor.remove(prefKey("endtime", appWidgetId));
		editor.remove(prefKey("lastebayupdate", appWidgetId));
		editor.putInt("widgetcount", widgetCount);
		editor.commit();
	}
	
	/**
	 * True only when the itemid key exists; missing end and update times read as 0, and
	 * appWidgetId is left unchanged.
	 */
	public boolean load(Context context) {
		boolean modelFound = false;
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);	
		if (settings.contains(widgetKey("itemid"))) {
			itemId = settings.getLong(widgetKey("itemid"), 0);
			endTime = settings.getInt(widgetKey("endtime"), 0);
			lastEbayUpdate = settings.getInt(widgetKey("lastebayupdate"), 0);
			modelFound = true;
		}
		
		return modelFound;
	}
	
	/**
	 * Entries come from getAll, so the id order is not defined. With fewer matching keys than
	 * widgetcount the tail stays 0; with more, the extra ones are dropped by the caught index
	 * error.
	 */
	public static int[] getWidgetIds(Context context) {
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);
		int widgetCount = getWidgetCount(context);

		
		int[] appWidgetIds = new int[widgetCount];
		int i = 0;
	    for (Map.Entry<String, ?> entry : settings.getAll().entrySet()) {
	    	// contains rather than equals, so every appwidgetid_<id> key matches.
	    	if (entry.getKey().contains("appwidgetid")) {
	    		try {
	    			appWidgetIds[i] = (Integer)entry.getValue();
	    		}
	    		catch (ArrayIndexOutOfBoundsException e) {
	    			e.printStackTrace();
	    		}
	    		i++;
	    	}
	    }
	    
	    return appWidgetIds;
	}
	
	/**
	 * Writes only the stored value; models already loaded keep their old field.
	 */
	public static void setLastEbayUpdate(Context context, int appWidgetId, int timeNow) {
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(prefKey("lastebayupdate", appWidgetId), timeNow);
	    editor.commit();
	}
	
	/**
	 * Removes every key in the file, widgetcount included.
	 */
	public static void clear(Context context) {
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);
		SharedPreferences.Editor e = settings.edit();
		e.clear();
		e.commit();
	}
	
	public static boolean exists(Context context, int appWidgetId) {
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);	
		return settings.contains(prefKey("appwidgetid", appWidgetId));
	}
	
	/**
	 * Null when no item is stored for the id.
	 */
	public static ItemWatchModel forWidget(Context context, int appWidgetId) {
		ItemWatchModel model = new ItemWatchModel(appWidgetId);
		
		if (!model.load(context)) {
			model = null;
		}

		return model;
	}
	
	public static int getWidgetCount(Context context) {
		SharedPreferences settings = context.getSharedPreferences("itemwatchwidget", 0);	
		return settings.getInt("widgetcount", 0);
	}
	
	private String widgetKey(String key) {
		return key + "_" + appWidgetId;
	}
	
	private static String prefKey(String id, int appWidgetId) {
		return id + "_" + appWidgetId;
	}
	
	public long getItemId() {
		return itemId;
	}
	
	public int getEndTime() {
		return endTime;
	}
	
	public int getLastEbayUpdate() {
		return lastEbayUpdate;
	}
}
