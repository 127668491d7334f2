/*
 * Drives the alert feature through its settings screen and AlertService, with the class's shared
 * server holding the events and the per-user preferences. Robolectric does not run started
 * services by itself: the tests take the Intent the app started, or the one saved in an alarm's
 * PendingIntent, run it with startService, and then idle the main looper through waitFor until the
 * result shows. Notifications are found by title among those the NotificationManager shadow holds,
 * and alarms are read from the AlarmManager shadow. Other users' actions are made with tradingAs,
 * so that a poll has an event to report.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixnerex.droidauctions.service.AlertService;
import com.ixnerex.droidauctions.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alerts: the settings screen, the poll that turns the stand-in's events into
 * status-bar notifications, and the reschedule at boot.
 */
public class AlertsTest extends AppTestCase {
    /**
     * Robolectric's application for this test; services, broadcasts and system managers are all
     * taken from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's preferences, read to see what the service and the screens saved.
     */
    private final SharedPreferences prefs = App.getInstance().getPrefs();

    /** Signed in, with the alert service the sign-in started run as Android runs it. */
    private void signInAndRunStartedService() {
        // Site 0 is saved before signing in, as openFromHome does too.
        Settings.saveString("site", "0");
        signIn();
        // Signing in starts the alert service, but Robolectric only records that Intent, so it is
        // taken and run here.
        startService(shadowOf(app).getNextStartedService());
        // alertenabled turns true once the service has set up the alerts in the background.
        waitFor("alerts initialised", () -> prefs.getBoolean("alertenabled", false));
    }

    static void startService(Intent intent) {
        // Creates the service with the given Intent and calls onStartCommand once, with flags 0
        // and start ID 1; the service is neither stopped nor destroyed afterwards.
        Robolectric.buildService(AlertService.class, intent).create().startCommand(0, 1);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private Notification notification(String title) {
        // Returns the first posted notification whose title matches, or null; String.valueOf turns
        // a missing title into "null", so the equals call never throws.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /**
     * Home grid icon 4 opens the settings; off cancels the polling; an event box and the
     * ending-soon minutes go to the server; on again polls at the chosen interval and sends them all.
     */
    @Test
    public void alertSettingsReachTheServerAndThePolling() {
        signInAndRunStartedService();
        DroidEbayAuctions home = Robolectric.buildActivity(DroidEbayAuctions.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        // Position 4 is passed as both the position and the id, as a tap on the fifth icon gives.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        // The Intent the grid click started is built into the settings screen, so it is reached
        // the way a user reaches it.
        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // No poll has run yet, so the last-retrieved time reads Never.
        assertEquals("Never", ((TextView) alerts.findViewById(R.id.last_retrieved)).getText().toString());
        CheckBox enabled = alerts.findViewById(R.id.notify_enabled), outbid = alerts.findViewById(R.id.notify_outbid);
        assertTrue(enabled.isChecked() && outbid.isChecked());
        // Turning alerts off must cancel the scheduled polling alarm.
        enabled.performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // While a change is being sent, the box is swapped for a ProgressBar at the end of its
        // row; the box comes back once the server has answered.
        outbid.performClick();
        TableRow row = alerts.findViewById(R.id.row_outbid);
        assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof ProgressBar);
        waitFor("the outbid box back", () -> row.getChildAt(row.getChildCount() - 1) == outbid);
        assertFalse(outbid.isChecked());
        // The server now holds OutBid disabled for the signed-in user droidbuyer.
        assertEquals("Disable", server.preferences("droidbuyer").get("OutBid"));
        Spinner ending = alerts.findViewById(R.id.watchending_spinner);
        // Spinner entry 3 reaches the server as a TimeLeft of 30.
        ending.setSelection(3);
        TableRow endingRow = alerts.findViewById(R.id.row_watcheditemendingmin);
        waitFor("30 minutes sent", () -> "30".equals(server.preferences("droidbuyer").get("TimeLeft")));
        // The minutes spinner sits at the start of its row, so it is checked at child 0, unlike
        // the box at the row's end.
        waitFor("the minutes box back", () -> endingRow.getChildAt(0) == ending);

        ((Spinner) alerts.findViewById(R.id.poll_spinner)).setSelection(6);
        // Poll entry 6 was picked first, so turning alerts back on schedules at that interval: 15
        // minutes, which is 900000 ms.
        enabled.performClick();
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(15 * 60000L, alarm.interval);
        // The alarm's PendingIntent carries the checkalerts extra, the same extra
        // aStaleAlertSessionLogsInAgain sends by hand.
        assertTrue(shadowOf(alarm.operation).getSavedIntent().hasExtra("checkalerts"));
        waitFor("alerts enabled", () -> prefs.getBoolean("alertenabled", false));
        // Turning alerts on sends every setting again, so the server holds them all, with OutBid
        // still disabled and TimeLeft at 30.
        assertEquals("{AskSellerQuestion=Enable, BidReceived=Enable, ItemLost=Enable, ItemSold=Enable, ItemUnsold=Enable, "
                + "ItemWon=Enable, OutBid=Disable, TimeLeft=30, WatchedItemEndingSoon=Enable}", server.preferences("droidbuyer").toString());
    }

    /**
     * Another user outbids the signed-in user; the next poll (the alarm's intent) fetches a
     * client-alerts token, logs in, gets the event and posts it with sound and light but, as the
     * preferences say, no vibration; the notification opens the item; the screen shows the time.
     */
    @Test
    public void anOutbidBecomesANotificationThatOpensTheItem() throws Exception {
        signInAndRunStartedService();
        // Vibration is turned off before the poll, so the notification's defaults show sound
        // without vibrate.
        Settings.saveBoolean("alertnoticevibrate", false);
        // bidder_two bids 70.00 on item 110000000001, giving the server an outbid event for
        // droidbuyer.
        tradingAs("bidder_two", "PlaceOffer", "<ItemID>110000000001</ItemID><Offer><Action>Bid</Action><MaxBid>70.00</MaxBid>"
                + "<Quantity>1</Quantity></Offer>");

        // The Intent saved in the scheduled alarm is run as the service, as the alarm firing would
        // run it.
        startService(shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent());
        waitFor("the outbid notice", () -> notification("You have been outbid") != null);
        Notification n = notification("You have been outbid");
        assertEquals("Nova C10 Digital Camera 12MP Silver", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // defaults is a bit set: sound is on and vibrate is off, as the preference saved above
        // says.
        assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0 && (n.defaults & Notification.DEFAULT_VIBRATE) == 0);
        assertTrue((n.flags & Notification.FLAG_SHOW_LIGHTS) != 0);

        // The content intent names ItemActivity; building that activity from it checks that the
        // item actually loads.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ItemActivity.class.getName(), open.getComponent().getClassName());
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, open).setup().get();
        waitFor("the item's title", () -> ((TextView) item.findViewById(R.id.item_title)).getText().toString()
                .equals("Nova C10 Digital Camera 12MP Silver"));

        // A fresh settings screen reads alertlastfetched, which the poll saved, and formats it
        // with Date.formatDateTime.
        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        assertEquals(Date.formatDateTime(alerts, prefs.getInt("alertlastfetched", 0)),
                ((TextView) alerts.findViewById(R.id.last_retrieved)).getText().toString());
    }

    /** A stale alert session and token (codes 11.4, then 11.1): a new token, a new login, then the alerts. */
    @Test
    public void aStaleAlertSessionLogsInAgain() throws Exception {
        Settings.saveString("site", "0");
        signIn();
        // The token and session are set to values the server never issued, so the poll is rejected
        // and must get both anew.
        Settings.saveString("alerttoken", "CA-stale");
        Settings.saveString("alertsession", "S-stale");
        // A bid on item 110000000007 gives the signed-in user a bid-received event.
        tradingAs("bidder_two", "PlaceOffer", "<ItemID>110000000007</ItemID><Offer><Action>Bid</Action><MaxBid>15.00</MaxBid>"
                + "<Quantity>1</Quantity></Offer>");

        // No alarm is set up in this test, so the poll Intent is built by hand with the
        // checkalerts extra.
        startService(new Intent(app, AlertService.class).putExtra("checkalerts", true));
        waitFor("the bid notice", () -> notification("Bid received on your item") != null);
        // Both saved values changed, so the service fetched a new token and logged in again before
        // the notice came.
        assertNotEquals("CA-stale", prefs.getString("alerttoken", ""));
        assertNotEquals("S-stale", prefs.getString("alertsession", ""));
    }

    /** No network: an event box change is not sent, the screen shows why and the setting stays. */
    @Test
    public void withoutANetworkASettingShowsTheError() {
        signInAndRunStartedService();
        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        // Every network the ConnectivityManager shadow reports is marked disconnected, so the
        // app's connectivity check finds none.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ((CheckBox) alerts.findViewById(R.id.notify_itemwon)).performClick();
        // The error comes as a dialog, and its msg view holds the text.
        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No network connection available",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        // The item-won preference is still true: a change that cannot be sent is not saved.
        assertTrue(prefs.getBoolean("alerteventitemwon", false));
    }

    /** After a reboot the polling comes back at the saved interval and one check runs. */
    @Test
    public void bootReschedulesPollingAndChecks() throws Exception {
        Settings.saveString("site", "0");
        signIn();
        // Clears the service start left by the sign-in, so the service found later is the one the
        // boot broadcast started.
        shadowOf(app).clearStartedServices();
        // Alerts enabled with a 30-minute poll, as a user would have saved them before the reboot.
        Settings.saveBoolean("alertenabled", true);
        Settings.saveInt("alertpoll", 30);
        // bidder_two asks droidbuyer a question about item 110000000007, which the boot-time check
        // should then report.
        tradingAs("bidder_two", "AddMemberMessageAAQToPartner", "<ItemID>110000000007</ItemID><MemberMessage>"
                + "<Subject>Battery</Subject><Body>Does it fit the C20?</Body><QuestionType>General</QuestionType>"
                + "<RecipientID>droidbuyer</RecipientID></MemberMessage>");

        // The boot broadcast reaches the app, which starts AlertService with the bootup extra.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor("the service started", () -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue(started.hasExtra("bootup"));
        startService(started);
        // The alarm is set again from the saved alertpoll: 30 minutes is 1800000 ms.
        assertEquals(30 * 60000L, alarms().peekNextScheduledAlarm().interval);
        waitFor("the question notice", () -> notification("Question from a buyer") != null);
        // For a question, the notification text is the item ID rather than a title.
        assertEquals("110000000007", notification("Question from a buyer").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
