/*
 * Builds a title-less dialog holding a JavaScript-enabled web view and starts loading the terms
 * page into it. The dialog is not shown here; the web view client shows it once the page finishes
 * loading. Because it creates and touches views, it must run on the UI thread, which is why the
 * caller posts it there.
 */
package com.ebay.msdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A runnable class that displays the eBay Terms and Conditions
 * 
 * 
 */
final class BadgeRunnable implements Runnable {

    final Activity activity;

    /**
     * Creates the runnable for the given Activity.
     * 
     * @param act
     */
    BadgeRunnable(Activity act) {
        activity = act;
    }

    @Override
    public final void run() {

        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final WebView webview = new WebView(activity);
        webview.requestFocus(View.FOCUS_DOWN);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webview.clearCache(true);

        webview.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The client is attached before loading starts, so the very first page start already
        // brings up the loading indicator.
        webview.setWebViewClient(new BadgeWebViewClient(this, webview, dialog));
        webview.loadUrl("https://www.pages.ebay.com/mobilesdk/badge.html");

        dialog.addContentView(webview, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        dialog.setTitle("Terms and Conditions");

    }
}
