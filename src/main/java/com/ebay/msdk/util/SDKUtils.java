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

    /**
     * Points a server URL at the host named by the system property droidauctions.server (e.g.
     * http://127.0.0.1:8080), keeping its path and query; unset, the URL is returned as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("droidauctions.server");
        if (server == null || server.length() == 0 || url == null || url.indexOf("://") < 0) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
