/*
 * Keeps the database bitmap cache at no more than 100 entries, trimming it in a background task.
 * Any failure is silently ignored.
 */
package com.ixnerex.droidauctions;

import android.os.AsyncTask;

import com.ixnerex.droidauctions.util.Log;

public class BitmapCache {
	
	public static void cleanup() {
		new CleanupAsync().execute();
	}
	
	static class CleanupAsync extends AsyncTask<Object, Void, Void> {
		@Override
		protected Void doInBackground(Object ... params) {
			try {
				int size = App.getInstance().getDb().getBitmapCacheCount();
				if (size > 100) {
					Log.logDebug("BitmapCache", "CleanupAsync current: " + size + " max: 100");
					App.getInstance().getDb().trimBitmapCache(100);
				}
			}
			catch (Exception e)
			{
				
			}
			return null;
		}
	}
	
}
