/*
 * Drives the home screen and the screens it opens through Robolectric, then checks the
 * preferences, database rows and vendor events each user path leaves behind. All tests share the
 * app's preferences object and the AppTestCase helpers (waitFor, events, signIn, idle, click).
 * home() stores site "0" before building the activity, while firstStartAsksForTheSite builds it
 * without that step and gets the site list. Sign-in state shows in three places at once: the
 * options menu, the summary counts and the title text. The helpers assertMenuOffers, assertCounts
 * and text check those places together. Settings rows are tapped through their ListView, and item
 * history is counted straight from the SQLite file.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.ixnerex.droidauctions.dialog.ContactDeveloperDialog;
import com.ixnerex.droidauctions.dialog.GoPaidDialog;
import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;
import com.ixnerex.droidauctions.dialog.SignoutConfirmDialog;
import com.ixnerex.droidauctions.service.AlertService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, sign-in and -out, settings, site choice, about, ads. */
public class HomeAndAccountTest extends AppTestCase {
    /**
     * Title text while nobody is signed in; compared at start-up and after sign-out.
     */
    private static final String GUEST = "Guest, not signed-in";
    /**
     * Summary count views that assertCounts expects to hold one identical text: "--" while signed
     * out and "0" right after sign-in.
     */
    private static final int[] COUNTS = {R.id.myebay_summary_watching, R.id.myebay_summary_active_buy,
            R.id.myebay_summary_won, R.id.myebay_summary_lost, R.id.myebay_summary_active_sell,
            R.id.myebay_summary_sold, R.id.myebay_summary_unsold};

    /**
     * Taken from the App instance's getPrefs; every assertion and home()'s site write go through
     * this one object.
     */
    private final SharedPreferences prefs = App.getInstance().getPrefs();

    @Test
    public void homeScreenAfterStartUp() {
        // The vendor session and the install event arrive in the background after start-up, so the
        // asserts below wait for both instead of racing them.
        waitFor("the vendor session and install event",
                () -> prefs.contains("paid_price") && events().contains("install"));
        assertEquals(Site.US, App.site);
        assertEquals("127.0.0.1", prefs.getString("clientip", null));
        assertEquals("5337000002", prefs.getString("campaign_id2", null));
        assertEquals("1.49", prefs.getString("paid_price", null));
        assertFalse(prefs.getBoolean("updateavailable", true));
        assertEquals("1.2.23", prefs.getString("appversion", null));
        assertTrue(events().contains("install 127.0.0.1 {app_version=1.2.23, paid=0}"));

        // Nine tiles on the grid; houseAdWhenAdsFailAndGoPaidPrice taps the last one, at index 8.
        DroidEbayAuctions home = home().get();
        assertEquals(9, ((GridView) home.findViewById(R.id.gridview)).getCount());
        assertCounts(home, "--");
        assertEquals(GUEST, text(home, R.id.title_text_right));
    }

    @Test
    public void signInFromTheMenu() {
        // While signed out, menu item 10 is offered and 20 is hidden; after sign-in the pair
        // swaps, which the check below confirms.
        ActivityController<DroidEbayAuctions> home = home();
        assertMenuOffers(home.get(), 10, 20);
        shadowOf(home.get()).clickMenuItem(10);
        // The pause here and the resume below bracket the login screen, so the resumed home screen
        // is the one checked for its new menu, counts and title.
        home.pause();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // LoginActivity is built from the intent the home screen started, so it gets whatever
        // extras the home screen put in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.btn_continue).performClick();
        // The login screen finishes itself once sign-in succeeds; waitFor polls isFinishing until
        // that happens.
        waitFor("sign-in", login::isFinishing);

        assertTrue(App.isSignedIn());
        assertEquals("droidbuyer", prefs.getString("userid", null));
        assertEquals(2, prefs.getInt("feedbackscore", -1));
        assertEquals("US", prefs.getString("country", null));
        // Sign-in starts AlertService. Robolectric only records started services, so the test
        // starts it through AlertsTest.startService and then waits for alertenabled.
        Intent init = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlertService.class.getName(), init.getComponent().getClassName());
        AlertsTest.startService(init);
        waitFor("the alert service's start", () -> prefs.getBoolean("alertenabled", false));
        waitFor("the vendor link event", () -> events().contains("link"));

        home.resume();
        assertMenuOffers(home.get(), 20, 10);
        assertCounts(home.get(), "0");
        assertEquals("droidbuyer", text(home.get(), R.id.title_text_right));
    }

    @Test
    public void signOutThenSignedInFeatureAsksToSignIn() {
        // signIn runs before home(), so the home screen is built already signed in.
        signIn();
        DroidEbayAuctions home = home().get();
        assertEquals("droidbuyer", text(home, R.id.title_text_right));
        // Menu item 20 opens SignoutConfirmDialog; only its positive button actually signs out.
        shadowOf(home).clickMenuItem(20);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm instanceof SignoutConfirmDialog);
        click(confirm, DialogInterface.BUTTON_POSITIVE);

        assertFalse(App.isSignedIn());
        assertMenuOffers(home, 10, 20);
        assertCounts(home, "--");
        assertEquals(GUEST, text(home, R.id.title_text_right));
        GridView grid = home.findViewById(R.id.gridview);
        // The first grid tile needs an account. A signed-out tap opens LoggedinFeatureDialog,
        // whose positive button starts LoginActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AlertDialog needed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(needed instanceof LoggedinFeatureDialog);
        click(needed, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSaveTheSiteAndClearItemHistory() {
        DroidEbayAuctions home = home().get();
        // One viewed row gives clear-history something to remove; the confirmation dialog must
        // leave it in place until OK is pressed.
        App.getInstance().getDb().markItemViewed(110000000001L);
        assertEquals(1, viewedItems());
        shadowOf(home).clickMenuItem(30);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ListPreference site = (ListPreference) settings.findPreference("site");
        assertEquals("0", site.getValue());
        // Position 2 in the site list stores "3" and switches App.site to UK, so list positions
        // and stored values differ.
        click(settings, site);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // United Kingdom
        // Runs the posted main-looper work, so the preference write and the App.site change land
        // before the asserts.
        idle();
        assertEquals("3", prefs.getString("site", null));
        assertEquals(Site.UK, App.site);

        click(settings, settings.findPreference("clearitemhistory"));
        // Clearing is confirmed in a dialog, which is why the count still reads 1 before btn_ok.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(1, viewedItems());
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals(0, viewedItems());
    }

    @Test
    public void firstStartAsksForTheSite() {
        // Built without home(), so no site is stored and the activity opens the site list at once.
        Robolectric.buildActivity(DroidEbayAuctions.class).setup();
        AlertDialog sites = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sites).clickOnItem(2); // United Kingdom
        click(sites, DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", prefs.getString("site", null));
        assertEquals(Site.UK, App.site);
    }

    @Test
    public void aboutAndContactDeveloper() {
        DroidEbayAuctions home = home().get();
        shadowOf(home).clickMenuItem(40);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("v1.2.23", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        // The about dialog's send button opens ContactDeveloperDialog.
        about.findViewById(R.id.send).performClick();

        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof ContactDeveloperDialog);
        View send = contact.findViewById(R.id.send);
        send.performClick(); // no message: refused
        ((EditText) contact.findViewById(R.id.msg)).setText("Love the app");
        send.performClick(); // no email: asked for one
        // With a message but no email, the dialog stays open and shows error_msg instead of
        // sending.
        assertTrue(contact.isShowing());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.error_msg).getVisibility());
        ((EditText) contact.findViewById(R.id.email)).setText("me@example.com");
        send.performClick();
        assertFalse(contact.isShowing());
        // The msg event's body is the message, a blank line, then the email.
        waitFor("the message", () -> events().contains("msg 127.0.0.1 {msg=Love the app\n\nme@example.com}"));
        // Counts occurrences by splitting: one occurrence gives two pieces, 2 - 1 = 1. The test
        // presses send three times, and only the last press sends.
        assertEquals(1, events().split("msg 127").length - 1);
    }

    @Test
    public void houseAdWhenAdsFailAndGoPaidPrice() {
        waitFor("the vendor session", () -> prefs.contains("paid_price"));
        // commit writes synchronously, so the value is stored before home() builds the activity
        // that reads it.
        prefs.edit().putInt("ad_provider", 4).commit(); // Chitika, as a session may say
        DroidEbayAuctions home = home().get();
        idle();
        // The adView container's first child is an AdView, and its first child is the house-ad
        // image shown in place of a served ad.
        View adMob = ((ViewGroup) home.findViewById(R.id.adView)).getChildAt(0);
        assertTrue(adMob instanceof AdView);
        ImageView houseAd = (ImageView) ((ViewGroup) adMob).getChildAt(0);
        assertEquals(R.drawable.default_ad, shadowOf(houseAd.getDrawable()).getCreatedFromResId());
        // Three pieces from the split means two "adfail 127" events were logged.
        waitFor("Chitika's and AdMob's failures", () -> events().split("adfail 127").length == 3);

        GridView grid = home.findViewById(R.id.gridview);
        // Tile 8 opens GoPaidDialog, whose message carries the paid_price value "1.49" waited for
        // above.
        grid.performItemClick(grid.getChildAt(8), 8, 0);
        AlertDialog paid = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(paid instanceof GoPaidDialog);
        assertTrue(shadowOf(paid).getMessage().toString().contains("For only $1.49 "));
        click(paid, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ixnerex.droidauctionsfull",
                shadowOf(home).getNextStartedActivity().getDataString());
        // The ad area stays visible after the paid dialog's button starts the store page.
        assertTrue(home.findViewById(R.id.adView).isShown());
    }

    private ActivityController<DroidEbayAuctions> home() {
        // The site is committed before setup, so onCreate finds a stored site and shows no site
        // list.
        prefs.edit().putString("site", "0").commit();
        return Robolectric.buildActivity(DroidEbayAuctions.class).setup();
    }

    private static String text(DroidEbayAuctions activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertCounts(DroidEbayAuctions home, String count) {
        for (int id : COUNTS) {
            assertEquals(count, text(home, id));
        }
    }

    /** The options menu (in the action bar) offers one item and not the other. */
    private static void assertMenuOffers(DroidEbayAuctions home, int offered, int hidden) {
        // idle first, so a menu rebuild posted by a sign-in change has run before the menu is
        // read.
        idle();
        Menu menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(offered) != null && menu.findItem(hidden) == null);
    }

    /** Clicks a preference's row in the settings list, as the user does. */
    private static void click(SettingsActivity settings, Preference preference) {
        // Rows are matched by identity with the Preference object. getChildAt indexes visible rows
        // only, so this works only while the row is on screen.
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == preference) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Lets the dialog or change that the click posted appear before the caller looks for it.
        idle();
    }

    private static long viewedItems() {
        // Opens ebay.db directly with flags 0, and closes it in finally so a failing count doesn't
        // leave the handle open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("ebay.db").getPath(), null, 0);
        try {
            return DatabaseUtils.queryNumEntries(db, "item_view_log");
        } finally {
            db.close();
        }
    }
}
