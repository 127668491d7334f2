package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixnerex.droidauctions.dialog.UpdateAvailableDialog;
import com.ixnerex.droidauctions.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The vendor session of this class's app reports a newer version. */
public class UpdatePromptTest extends AppTestCase {
    @BeforeClass
    public static void newerVersion() {
        server.setVersionCode(124);
    }

    @Test
    public void updatePromptAtMostOncePerDay() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        prefs.edit().putString("site", "0").commit();
        waitFor("the newer version from the session", () -> prefs.getBoolean("updateavailable", false));
        DroidEbayAuctions home = Robolectric.buildActivity(DroidEbayAuctions.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt instanceof UpdateAvailableDialog && prompt.isShowing());
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ixnerex.droidauctions",
                shadowOf(home).getNextStartedActivity().getDataString());

        // the same day: not again; a day later: again
        Robolectric.buildActivity(DroidEbayAuctions.class).setup();
        // The same dialog object means this second launch on the same day created no dialog at
        // all.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        // Moving the last-notice time, in epoch seconds, back exactly 24 hours makes the next
        // launch count as a new day, so a fresh prompt object appears.
        prefs.edit().putInt("updatelastnotice", Date.currentEpochSeconds() - 24 * 60 * 60).commit();
        Robolectric.buildActivity(DroidEbayAuctions.class).setup();
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
