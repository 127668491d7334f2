/*
 * Handles the back key on the loading dialog by tearing down the client's web view and its loading
 * indicator.
 */
package com.ebay.msdk.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The key listener when the user taps the back button.
 * 
 * 
 */
final class BadgeKeyListener implements DialogInterface.OnKeyListener {

    private BadgeWebViewClient badgeClient;

    BadgeKeyListener(BadgeWebViewClient client) {
        this.badgeClient = client;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        boolean handled = false;
        // Other keys return false, so the dialog's own key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            badgeClient.webView.destroy();
            badgeClient.progressDialog.dismiss();
            handled = true;
        }
        return handled;
    }

}
