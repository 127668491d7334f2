package com.ebay.msdk.util;

import android.app.Activity;

/**
 * Utilities class providing different common SDK functions.
 * 
 */
public class SDKUtils {
    /**
     * Display the eBay Terms and Conditions badge on the calling Activity.
     * 
     * @param activity the Activity the eBay Terms and Conditions will be displayed on
     */
    public static void eBayBadge(Activity activity) {
        BadgeRunnable terms = new BadgeRunnable(activity);
        // The Dialog and WebView must be created on the UI thread, so the work is posted there
        // instead of run on the caller's thread.
        activity.runOnUiThread(terms);
    }
}
