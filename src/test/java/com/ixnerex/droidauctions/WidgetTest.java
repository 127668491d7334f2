package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.ixnerex.droidauctions.api.trading.call.PlaceOfferCall;
import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;
import com.ixnerex.droidauctions.dialog.WidgetNoItemsDialog;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Util;
import com.ixnerex.droidauctions.widgets.ItemWatchConfig;
import com.ixnerex.droidauctions.widgets.ItemWatchProvider;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The item-watch widget as a home screen host adds, runs and deletes it. */
public class WidgetTest extends AppTestCase {
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /** The host adds a widget and starts its configuration screen. */
    ActivityController<ItemWatchConfig> configure(int widgetId) {
        // Sends the configure intent with the widget id as an extra and runs setup(), so create
        // through resume have run on return; callers pause, stop and destroy it themselves.
        return Robolectric.buildActivity(ItemWatchConfig.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, ItemWatchConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
    }

    String widgetTexts(int widgetId) {
        // Flattens the widget's current RemoteViews, as the shadow inflates them, into
        // MyEbayTest's text form of title, price, bid count and time left, joined by the " | "
        // separator that the patterns below match on.
        return MyEbayTest.texts(shadowOf(manager).getViewFor(widgetId), R.id.item_title, R.id.item_price, R.id.item_bidcount,
                R.id.item_timeleft);
    }

    @Test
    public void widgetShowsAWatchedItemRefreshesItAndGoesWhenDeleted() throws Exception {
        MyEbayTest.syncedTab(0, WatchingActivity.class);

        int id = shadowOf(manager).createWidget(ItemWatchProvider.class, R.layout.itemwatch_widget);
        ActivityController<ItemWatchConfig> config = configure(id);
        ListView list = config.get().findViewById(R.id.watching_list);
        assertEquals(Arrays.asList(MyEbayTest.CAMERA_KIT, MyEbayTest.BOOK, MyEbayTest.LENS), MyEbayTest.rows(list));
        // Picking the first row, the camera kit, must end the screen with RESULT_OK; the widget is
        // only filled in afterwards, hence the waitFor.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(config.get()).getResultCode());
        config.pause().stop().destroy();
        // Two days from the server's start, less the seconds since: 1d 23h, or 2d 0h within the same second.
        waitFor("the widget", () -> widgetTexts(id).matches(Pattern.quote(MyEbayTest.CAMERA_KIT + " | $35.00 | No bids | ")
                + "(1d 23h|2d 0h) .*"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The refresh alarm repeats every 1000 ms; the same check after the unset widget is
        // deleted shows the alarm stays while a configured widget remains.
        assertEquals(1000, alarms.peekNextScheduledAlarm().getIntervalMs());

        // Someone bids, and the widget last asked eBay five hours ago: its ticks fetch the item's status.
        PlaceOfferCall bid = new PlaceOfferCall();
        // Item 110000000002 is the watched camera kit, shown at $35.00; a bid of 40.0 changes its
        // price and bid count on the server, which the widget has to pick up.
        bid.getTypedRequest().setEndUserIP("203.0.113.10");
        bid.getTypedRequest().setItemID(110000000002L);
        bid.getTypedRequest().getOffer().setAction("Bid");
        bid.getTypedRequest().getOffer().setMaxBid("40.0");
        bid.getTypedRequest().getOffer().setQuantity("1");
        // The ID is hashed from the current second so that separate runs send different IDs; an
        // identical ID would be refused as a duplicate, as EBayApiTest shows.
        bid.getTypedRequest().setInvocationID(Util.hash("widget-" + Date.currentEpochSeconds()));
        bid.execute();
        SharedPreferences widgets = app.getSharedPreferences("itemwatchwidget", 0);
        // The key carries the widget id and holds epoch seconds, so only this widget's fetch time
        // is moved back.
        widgets.edit().putInt("lastebayupdate_" + id, Date.currentEpochSeconds() - 5 * 3600).commit();
        waitFor("the refresh", () -> {
            // Robolectric's alarm shadow never fires alarms on its own, so each poll fires the
            // next scheduled one by hand until a tick has fetched and shown the new price.
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            return widgetTexts(id).startsWith(MyEbayTest.CAMERA_KIT + " | $40.00 | 1 Bid | ");
        });

        // The click fires the widget's pending intent; the shadow application records the started
        // activity, whose serialized model carries the item.
        shadowOf(manager).getViewFor(id).findViewById(R.id.widget).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(MyEbayTest.CAMERA_KIT, ((ViewItemModel) open.getSerializableExtra("model")).getTitle());

        // A second widget, backed out of before it was set up, goes; the first one stays.
        int unset = shadowOf(manager).createWidget(ItemWatchProvider.class, R.layout.itemwatch_widget);
        // The deletion broadcast is addressed to the provider class as a host would send it;
        // idle() lets it run before the checks.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, ItemWatchProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, unset));
        idle();
        // The configured widget's itemid_ entry survives, so deletion is per widget id.
        assertTrue(widgets.contains("itemid_" + id));
        assertEquals(1000, alarms.peekNextScheduledAlarm().getIntervalMs());

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, ItemWatchProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Deleting the last configured widget must clear every key in the file and cancel the
        // refresh alarm.
        waitFor("the deletion", () -> widgets.getAll().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void widgetNeedsSignInAndAWatchedItem() {
        int id = shadowOf(manager).createWidget(ItemWatchProvider.class, R.layout.itemwatch_widget);
        ItemWatchConfig config = configure(id).get();
        // Before signIn() the configuration screen opens the sign-in dialog; its negative button
        // finishes the screen with RESULT_CANCELED.
        assertEquals(LoggedinFeatureDialog.class, ShadowDialog.getLatestDialog().getClass());
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());

        // Once signed in, and with no watching tab synced in this test, the same widget id gets
        // the no-items dialog instead.
        signIn();
        config = configure(id).get();
        assertEquals(WidgetNoItemsDialog.class, ShadowDialog.getLatestDialog().getClass());
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(config.isFinishing());
    }
}
