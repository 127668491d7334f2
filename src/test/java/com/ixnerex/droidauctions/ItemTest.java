/*
 * Exercises the item screen opened from a search row: its details, description and pictures, bids,
 * buy-it-now, watching, calendar reminders, seller links and the guards shown while signed out.
 * The static helpers item, firstResult, detailed, bid, confirm and completedSearch chain
 * SearchTest's navigation helpers so other tests can reuse them. SearchTest.closeAll closes every
 * screen opened along the way after each test. Tests that must look at a screen before its
 * background calls answer hold those AsyncTasks in a PausedExecutorService and run them
 * afterwards. Calendars is a content provider registered under the calendar authority; it keeps
 * each insert in a static list that calendarReminder reads.
 */
package com.ixnerex.droidauctions;

import static com.ixnerex.droidauctions.SearchTest.home;
import static com.ixnerex.droidauctions.SearchTest.list;
import static com.ixnerex.droidauctions.SearchTest.next;
import static com.ixnerex.droidauctions.SearchTest.search;
import static com.ixnerex.droidauctions.SearchTest.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The item jobs, from a search's result row. */
public class ItemTest extends AppTestCase {

    @After
    public void closeScreens() {
        // Closes the screens SearchTest tracked, so the next test starts with none left open.
        SearchTest.closeAll();
    }

    /** Searches from home and opens the first result, once its details are shown. */
    static ItemActivity item(String words) {
        // The chain runs home, search, first row, then waits until the details are shown.
        return detailed(firstResult(search(home(), words)));
    }

    /** Taps a search's first row; the item screen it opens. */
    static ItemActivity firstResult(SearchActivity search) {
        ListView list = list(search);
        // Passes the adapter's row id, so the click carries the same id a real tap would.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        return next(search, ItemActivity.class).get();
    }

    static ItemActivity detailed(ItemActivity item) {
        // the details, and when signed in the shipping cost, in the item's currency
        View screen = item.getWindow().getDecorView();
        // Both conditions must hold: the progress view is gone and the shipping field has reached
        // its final form, either a price or "Free".
        waitFor("the details", () -> item.findViewById(R.id.progressset).getVisibility() == View.GONE
                && (text(screen, R.id.item_shipping).startsWith("$") || text(screen, R.id.item_shipping).equals("Free")));
        return item;
    }

    @Test
    public void viewItem() {
        signIn();
        SearchActivity search = search(home(), "nova kit");
        // until the details come back (their calls held here), the row's seller, whose feedback a tap opens
        PausedExecutorService calls = new PausedExecutorService();
        // Routes AsyncTasks to the paused executor, so the details call is queued and the screen
        // still shows only what the search row carried, such as feedback "0".
        ShadowPausedAsyncTask.overrideExecutor(calls);
        ItemActivity item = firstResult(search);
        View screen = item.getWindow().getDecorView();
        assertEquals("gadgetseller  ( 0 ", text(screen, R.id.item_seller));
        item.findViewById(R.id.item_seller_row).performClick();
        assertEquals("gadgetseller", shadowOf(item).getNextStartedActivity().getStringExtra("user"));
        // The executor is reset before runAll, so tasks started by the held calls run normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        calls.runAll();

        detailed(item);
        assertEquals("Nova C10 Digital Camera Black Kit with Case", text(screen, R.id.item_title));
        assertEquals("$35.00", text(screen, R.id.current_price_value));
        assertEquals("$89.99", text(screen, R.id.bin_value));
        assertEquals("0 Bids", text(screen, R.id.item_bidcount));
        // Minutes are matched loosely because the time left shrinks while the test runs.
        assertTrue(text(screen, R.id.item_timeleft).matches("1d 23h \\d+m"));
        // below 10 feedback a space stands for the star
        assertEquals("gadgetseller  ( 2 ", text(screen, R.id.item_seller));
        assertEquals(View.GONE, item.findViewById(R.id.item_feedbackstar).getVisibility());
        assertEquals(") 100.0%", text(screen, R.id.item_sellerend));
        assertEquals("New", text(screen, R.id.item_condition));
        assertEquals("New York, NY", text(screen, R.id.item_location));
        assertEquals("US, Worldwide", text(screen, R.id.item_shipsto));
        assertEquals("PayPal", text(screen, R.id.item_paymethods));
        assertEquals("$5.00", text(screen, R.id.item_shipping));
    }

    @Test
    public void theNextItemShowsItsOwnDetails() {
        SearchActivity search = search(home(), "nova");
        // the first item is left before its details come back (their calls held here)
        PausedExecutorService calls = new PausedExecutorService();
        // The first item is opened and left with back while its details call is still held. The
        // third row, index 2, is then opened.
        ShadowPausedAsyncTask.overrideExecutor(calls);
        firstResult(search);
        back();
        ListView list = list(search);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        ItemActivity lens = next(search, ItemActivity.class).get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Running the held calls now answers for both items; the lens screen must still show its
        // own location, not the first item's.
        calls.runAll();
        detailed(lens);
        assertEquals("Chicago, IL", text(lens.getWindow().getDecorView(), R.id.item_location));
    }

    @Test
    public void descriptionAndPictures() {
        ItemActivity item = item("harbor");
        item.findViewById(R.id.btn_desc).performClick();
        ItemDescActivity desc = next(item, ItemDescActivity.class).get();
        // The description loads into a WebView that turns visible when ready, and the loaded HTML
        // is checked for the item's text.
        waitFor("the description", () -> desc.findViewById(R.id.webview).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((WebView) desc.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("First edition, dust jacket intact."));
        back();

        item.findViewById(R.id.item_thumb).performClick();
        ItemPictureActivity pictures = next(item, ItemPictureActivity.class).get();
        // Pictures are counted from 1. This item has two, so after one next the next button is
        // disabled and prev returns to "1 of 2".
        assertEquals("1 of 2", text(pictures.getWindow().getDecorView(), R.id.img_nav_info));
        pictures.findViewById(R.id.btn_next).performClick();
        assertEquals("2 of 2", text(pictures.getWindow().getDecorView(), R.id.img_nav_info));
        assertTrue(shadowOf((WebView) pictures.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains(server.url() + "/pict/110000000006_2.jpg"));
        assertFalse(pictures.findViewById(R.id.btn_next).isEnabled());
        pictures.findViewById(R.id.btn_prev).performClick();
        assertEquals("1 of 2", text(pictures.getWindow().getDecorView(), R.id.img_nav_info));
    }

    /** Types a bid and presses the bid button; returns the dialog that opens. */
    static AlertDialog bid(ItemActivity item, String amount) {
        ((EditText) item.findViewById(R.id.item_bidinput)).setText(amount);
        // Returns the latest dialog, which is either the "Bid too low" alert or the place-offer
        // dialog.
        item.findViewById(R.id.item_bidbutton).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms the place-offer dialog and waits for its result. */
    static String confirm(AlertDialog dialog) {
        dialog.findViewById(R.id.item_dialog_btn_confirm).performClick();
        // The offer dialog shows messagesec once the result is in; its title then holds the
        // outcome, such as "Bid placed", "Outbid" or "Purchased".
        waitFor("the offer's result", () -> dialog.findViewById(R.id.messagesec).getVisibility() == View.VISIBLE);
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void placeBid() {
        signIn();
        ItemActivity item = item("harbor");
        // A bid of 20 is refused before any offer dialog opens, while 25.50 goes through confirm.
        assertEquals("Bid too low", shadowOf(bid(item, "20")).getTitle());
        assertEquals("Bid placed", confirm(bid(item, "25.50")));
        waitFor("the vendor event", () -> events().contains("bid "));
        // The item's stored row is marked with view_buy_bid "1" after a bid.
        assertEquals("1", App.getInstance().getDb().getItem(110000000006L).getAsString("view_buy_bid"));
        waitFor("my status", () -> item.findViewById(R.id.my_item_status).getVisibility() == View.VISIBLE);
        assertEquals(item.getString(R.string.item_mystatus_highbid), text(item.getWindow().getDecorView(), R.id.my_item_status));
        assertEquals("1 Bid", text(item.getWindow().getDecorView(), R.id.item_bidcount));
        assertEquals(View.VISIBLE, item.findViewById(R.id.reserve_not_met).getVisibility());
    }

    @Test
    public void outbidByAnotherBidder() throws Exception {
        signIn();
        ItemActivity item = item("bt200 used");
        // meanwhile another bidder bids more
        tradingAs("bidder_two", "PlaceOffer", "<ItemID>110000000005</ItemID><Offer><Action>Bid</Action><MaxBid>30.0</MaxBid></Offer>");

        assertEquals("Outbid", confirm(bid(item, "20")));
        waitFor("my status", () -> item.findViewById(R.id.my_item_status).getVisibility() == View.VISIBLE);
        assertEquals(item.getString(R.string.item_mystatus_outbid), text(item.getWindow().getDecorView(), R.id.my_item_status));
        assertEquals("$30.00", text(item.getWindow().getDecorView(), R.id.current_price_value));
    }

    @Test
    public void botBlockCaptcha() {
        signIn();
        ItemActivity item = item("compass");
        AlertDialog offer = bid(item, "15");
        offer.findViewById(R.id.item_dialog_btn_confirm).performClick();
        // Confirming hits a captcha, and BotBlockHandler opens as the latest dialog. Submitting
        // the response lets the same offer dialog go on to show its result.
        waitFor("the captcha", () -> ShadowDialog.getLatestDialog() instanceof BotBlockHandler);
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.captcharesponse)).setText("compass");
        captcha.findViewById(R.id.submit).performClick();
        waitFor("the offer's result", () -> offer.findViewById(R.id.messagesec).getVisibility() == View.VISIBLE);
        assertEquals("Bid placed", ((TextView) offer.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void buyItNow() {
        signIn();
        ItemActivity item = item("bt200");
        // The buy-it-now button opens the place-offer dialog straight away, with no amount typed.
        item.findViewById(R.id.item_binbutton).performClick();
        assertEquals("Purchased", confirm((AlertDialog) ShadowDialog.getLatestDialog()));
        waitFor("the vendor event", () -> events().contains("bin "));
        waitFor("my status", () -> item.findViewById(R.id.my_item_status).getVisibility() == View.VISIBLE);
        assertEquals(item.getString(R.string.item_mystatus_won), text(item.getWindow().getDecorView(), R.id.my_item_status));
    }

    @Test
    public void watchAndUnwatch() {
        signIn();
        ItemActivity item = item("12mp");
        Button watch = item.findViewById(R.id.btn_watch);
        watch.performClick();
        // The button's label flips between its two texts, and a toast confirms each change.
        waitFor("watched", () -> watch.getText().toString().equals("Remove from Watch"));
        assertEquals(item.getString(R.string.toast_added_to_watch_list), toastText());
        watch.performClick();
        waitFor("unwatched", () -> watch.getText().toString().equals("Add to Watch List"));
        assertEquals(item.getString(R.string.toast_removed_from_watch_list), toastText());
        back();

        // a list's long press
        SearchActivity search = (SearchActivity) SearchTest.screens.get(1).get();
        ListView list = list(search);
        list.getChildAt(0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.item_dialog_btn_watch).performClick();
        waitFor("watched", () -> App.getInstance().getDb().isItemWatched(110000000001L));
        list.getChildAt(0).performLongClick();
        // The check uses the dialog from the first long press. It passes only if the second press
        // shows that same dialog again, re-prepared so the watch button is now hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.item_dialog_btn_watch).getVisibility());
        menu.findViewById(R.id.item_dialog_btn_unwatch).performClick();
        waitFor("unwatched", () -> !App.getInstance().getDb().isItemWatched(110000000001L));
        assertEquals(item.getString(R.string.toast_removed_from_watch_list), toastText());
    }

    /** A calendar provider with one calendar, as a device has. */
    public static class Calendars extends ContentProvider {
        /**
         * Static, so the test reads the inserts made through the registered provider instance:
         * index 0 is the event and index 1 its reminder.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One calendar with _id 3, which the test expects as the event's calendar_id.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "displayname"});
            cursor.addRow(new Object[] {3, "Personal"});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Each returned Uri ends with the row count, so the first insert gives uri/1 and the
            // second gives uri/2.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void calendarReminder() {
        // Registered under the calendar authority, and calendar permissions are granted, so the
        // app's calendar calls reach this provider.
        Robolectric.setupContentProvider(Calendars.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_CALENDAR, permission.WRITE_CALENDAR);
        ItemActivity item = item("12mp");
        shadowOf(item).clickMenuItem(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_reminder)).setSelection(4);
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals(item.getString(R.string.cal_reminder_created), toastText());
        assertEquals(3, (int) Calendars.rows.get(0).getAsInteger("calendar_id"));
        assertEquals("Nova C10 Digital Camera 12MP Silver", Calendars.rows.get(0).getAsString("description"));
        assertEquals(60, (int) Calendars.rows.get(1).getAsInteger("minutes"));
    }

    @Test
    public void endedItemsRefuseWatchAndReminder() {
        signIn();
        SearchActivity completed = completedSearch(SearchTest.home(), "nova");
        list(completed).getChildAt(0).performLongClick();
        // For an ended item, the long-press menu's watch and reminder buttons each open a message
        // dialog with an error instead of acting.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_btn_watch).performClick();
        assertEquals(completed.getString(R.string.error_add_watch_event_ended),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        list(completed).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_btn_reminder).performClick();
        assertEquals(completed.getString(R.string.error_add_cal_event_ended),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertFalse(App.getInstance().getDb().isItemWatched(110000000011L));
        // the search screen's advanced dialog still has completed listings ticked
        completed.findViewById(R.id.btn_advanced).performClick();
        assertTrue(((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.chkbox_completed)).isChecked());
    }

    /** A search for ended items, through the home screen's advanced search. */
    static SearchActivity completedSearch(Activity home, String words) {
        ((EditText) home.findViewById(R.id.query)).setText(words);
        // The advanced dialog starts from the query typed on the home screen; ticking completed
        // asks for ended listings.
        home.findViewById(R.id.btn_search_adv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkbox_completed)).setChecked(true);
        dialog.findViewById(R.id.btn_go).performClick();
        // The new search screen is passed through SearchTest.searched before it is returned.
        return SearchTest.searched(next(home, SearchActivity.class).get());
    }

    @Test
    public void sellerItemsAndFeedback() {
        signIn();
        ItemActivity item = item("harbor");
        item.findViewById(R.id.item_seller_row).performClick();
        FeedbackViewActivity feedback = next(item, FeedbackViewActivity.class).get();
        // The feedback screen hides its progress view as INVISIBLE, not GONE as on the item
        // screen.
        waitFor("the seller's feedback", () -> feedback.findViewById(R.id.progressset).getVisibility() == View.INVISIBLE);
        assertEquals("vintagefinds (0)", text(feedback.getWindow().getDecorView(), R.id.user));
        back();

        item.findViewById(R.id.btn_seller_items).performClick();
        SearchActivity search = SearchTest.searched(next(item, SearchActivity.class).get());
        assertEquals("vintagefinds", text(search.getWindow().getDecorView(), R.id.search_prog_seller));
        // The titles come back joined with ";" in list order.
        assertEquals("Nova 50mm Lens f/1.8;Pulse BT200 Wireless Headphones Used;The Silent Harbor First Edition Hardcover;"
                + "Vintage Brass Ship Compass;", SearchTest.titles(search));
    }

    @Test
    public void viewOnEbayAndAskSeller() throws Exception {
        ItemActivity item = item("harbor");
        item.findViewById(R.id.btn_browse).performClick();
        Intent browser = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent checks three things: a rover link, the stored campaign id from prefs,
        // and the item page's URL encoded with Uri.encode.
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("http://rover.ebay.com/rover/1/"));
        assertTrue(browser.getDataString(), browser.getDataString().contains("campid=5337000002&customid=viewitem"));
        assertTrue(browser.getDataString(), browser.getDataString().contains(Uri.encode("http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item=110000000006")));
        waitFor("the vendor event", () -> events().contains("browser "));

        item.findViewById(R.id.btn_question).performClick();
        // The question dialog's OK starts the seller question page for this item and this seller.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("http://contact.ebay.com/ws/eBayISAPI.dll?ShowSellerFAQ&iid=110000000006&requested=vintagefinds",
                shadowOf(item).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedOutItemScreen() {
        ItemActivity first = item("harbor");
        // buying, watching and the seller's feedback ask to sign in
        for (int button : new int[] {R.id.item_bidbutton, R.id.btn_watch, R.id.item_seller_row}) {
            ((EditText) first.findViewById(R.id.item_bidinput)).setText("100");
            first.findViewById(button).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoggedinFeatureDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        // None of the three buttons started an activity; each only asked for sign-in.
        assertNull(shadowOf(first).getNextStartedActivity());

        // the screen asked for the details alone: another item's details leave it as it is
        first.findViewById(R.id.btn_seller_items).performClick();
        SearchActivity search = SearchTest.searched(next(first, SearchActivity.class).get());
        ListView list = list(search);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ItemActivity second = next(search, ItemActivity.class).get();
        // The second item opens on top of the first. Two backs return to the first screen, whose
        // location must still be "London".
        waitFor("the details", () -> second.findViewById(R.id.progressset).getVisibility() == View.GONE);
        assertEquals("Chicago, IL", text(second.getWindow().getDecorView(), R.id.item_location));
        back();
        back();
        assertEquals("London", text(first.getWindow().getDecorView(), R.id.item_location));
    }
}
