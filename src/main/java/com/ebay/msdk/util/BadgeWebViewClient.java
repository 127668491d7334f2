/*
 * Drives the terms dialog through a page load. A progress dialog appears when loading starts and
 * gives way to the real dialog when loading finishes. A page link carrying a close action tears
 * both down.
 */
package com.ebay.msdk.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BadgeWebViewClient extends WebViewClient {

    /**
     * Package-visible, like the web view, so the back-key listener can dismiss it.
     */
    ProgressDialog progressDialog;
    final WebView webView;
    private Dialog dialog;
    private BadgeRunnable badge;

    BadgeWebViewClient(BadgeRunnable aBadge, WebView wv, Dialog d) {
        badge = aBadge;
        webView = wv;
        dialog = d;
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        dialog.show();
    }

    /**
     * Displays a loading indicator whenever the page is loading
     */
    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
        // The null check stops redirects or later page starts from stacking a second indicator.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(badge.activity, "", "Loading. Please wait...", true);
            progressDialog.setOnKeyListener(new BadgeKeyListener(this));
        }
    }

    /**
     * On a close action from the page, hide the dialog
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        boolean retVal = false;
        // A match anywhere in the URL counts, for example a query ending in action=close;
        // returning true keeps the web view from loading that URL.
        if (url != null && url.contains("action=close")) {
            if (webview != null) webview.destroy();
            dialog.dismiss();
            retVal = true;
        }
        return retVal;
    }
}
