/*
 * Preference screen backed by the "settings" shared-preferences file. A change to the "site" key
 * makes the app reload its site, and tapping "clearitemhistory" opens confirm dialog 0, whose OK
 * button clears the viewed-item log.
 */
package com.ixnerex.droidauctions;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.ixnerex.droidauctions.dialog.ConfirmDialog;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must be set before the preferences are inflated so that they read and write the
        // "settings" file.
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.layout.preferences);

        // Registers this activity on that same file, so onSharedPreferenceChanged fires for edits
        // made on this screen.
        getPreferenceScreen().getSharedPreferences()
        .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if (key.equals("site")) {
            App.getInstance().loadSite();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
    {
        if (preference.getKey().equals("clearitemhistory")) {
            showDialog(0);
        }
        // Returns the default result so that normal preference handling still runs after the
        // dialog is requested.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;

        switch (id) {
            case 0:
                dialog = new ConfirmDialog(this, dialogCallback);
                ((ConfirmDialog) dialog).setMessageText("Clear your viewed item history?");
                break;
        }
        // An unknown dialog id returns null, so no dialog is shown.
        return dialog;
    }

    /**
     * Handle events from the alert dialog
     */
    private ConfirmDialog.DialogCallback dialogCallback = new ConfirmDialog.DialogCallback() {
        @Override
        public void onOk()
        {
            // The dialog is dismissed before the log is cleared.
            SettingsActivity.this.dismissDialog(0);
            App.getInstance().getDb().clearItemViewLog();
        }

        @Override
        public void onCancel()
        {
            SettingsActivity.this.dismissDialog(0);
        }
    };
}
