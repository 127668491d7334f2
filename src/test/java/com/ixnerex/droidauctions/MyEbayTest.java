/*
 * Opens My eBay's tab host through Robolectric and reaches each tab's activity through the host's
 * LocalActivityManager, checking that its window is the view the TabHost shows. syncedTab waits
 * for the first sync's notice bar to hide. rows reads only laid-out list children after idling the
 * main looper, so it sees what the list draws, not the whole adapter. The tests compare watching,
 * buying and selling rows, sort orders and the home summary with the data the sync stored. Dates
 * are built with daysAgo and the device's date format, so they match in any locale.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnerex.droidauctions.dialog.ListLongPressDialog;
import com.ixnerex.droidauctions.dialog.MyeBaySortDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My eBay: signed in, from the home screen's grid, against the stand-in server. */
public class MyEbayTest extends AppTestCase {
    /**
     * Titles shared by the watching rows and the expected sort orders below.
     */
    static final String CAMERA_KIT = "Nova C10 Digital Camera Black Kit with Case", LENS = "Nova 50mm Lens f/1.8",
            BOOK = "The Silent Harbor First Edition Hardcover";

    /** My eBay from the Intent home started: the tab screen under its tab content. */
    static <T extends Activity> T openMyEbay(Intent intent, Class<T> type) {
        // setup starts the host fully, which also starts the chosen tab's activity inside it.
        return shown(Robolectric.buildActivity(MyeBayActivity.class, intent).setup().get(), type);
    }

    /** A tap on My eBay's tab; the tab screen it shows. */
    static <T extends Activity> T tab(Activity myEbay, int index, Class<T> type) {
        ((TabHost) myEbay.findViewById(R.id.myebay_activity_tabs)).getTabWidget().getChildTabViewAt(index).performClick();
        // The tab view's click switches the TabHost; shown then reads the screen the
        // LocalActivityManager now runs.
        return shown((MyeBayActivity) myEbay, type);
    }

    /** The tab screen My eBay's LocalActivityManager runs, its window under the tab content. */
    static <T extends Activity> T shown(MyeBayActivity myEbay, Class<T> type) {
        // type.cast throws ClassCastException when another tab is current, so a wrong index fails
        // here.
        T tab = type.cast(myEbay.activityManager.getCurrentActivity());
        // assertSame checks identity: the tab's decor view must be the very view the TabHost
        // shows, not an equal one.
        assertSame(tab.getWindow().getDecorView(), ((TabHost) myEbay.findViewById(R.id.myebay_activity_tabs)).getCurrentView());
        return tab;
    }

    /** Home's icon opens My eBay on a tab, never having synced: it shows its notice and syncs. */
    static <T extends Activity> T syncedTab(int icon, Class<T> type) {
        T tab = openMyEbay(openFromHome(icon), type);
        // The notice bar belongs to the host, reached through getParent, not to the tab screen.
        TextView notice = tab.getParent().findViewById(R.id.myebay_activity_noticebar);
        waitFor("the sync", () -> notice.getVisibility() == View.GONE);
        // The bar keeps its requesting text after it hides, which shows a sync request really ran.
        assertEquals(tab.getString(R.string.noticebar_requesting), notice.getText().toString());
        return tab;
    }

    /** A view's text, "shown" for a visible icon, "" for what is hidden. */
    static String text(View view, int id) {
        View v = view.findViewById(id);
        // Hidden views give "" and visible non-text views give "shown", so an icon's presence
        // compares as text; a visible outbid icon adds " | shown".
        return v.getVisibility() != View.VISIBLE ? "" : v instanceof TextView ? ((TextView) v).getText().toString().trim() : "shown";
    }

    /** The views' texts, as "a | b | c". */
    static String texts(View view, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // The separator goes before every item but the first; texts "a", "" and "c" give "a |
            // | c" with two spaces, as in the lens row below.
            b.append(b.length() == 0 ? "" : " | ").append(text(view, id));
        }
        return b.toString();
    }

    /** Each row's title and the other views' texts, as the list shows them. */
    static List<String> rows(ListView list, int... ids) {
        // Idling the main looper runs pending layout and posted work, so getChildCount reflects
        // the current data.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without an item_title view are skipped.
            if (row.findViewById(R.id.item_title) != null) {
                rows.add(text(row, R.id.item_title) + (ids.length == 0 ? "" : " | " + texts(row, ids)));
            }
        }
        return rows;
    }

    @Test
    public void syncFillsTheListsAndTheHomeSummary() {
        WatchingActivity watching = syncedTab(0, WatchingActivity.class);
        assertTrue(text(watching.getParent().getWindow().getDecorView(), R.id.title_text_right).startsWith("Updated:"));
        int watched = rows(watching.listView).size();
        assertTrue(watched > 0);

        DroidEbayAuctions home = Robolectric.buildActivity(DroidEbayAuctions.class).setup().get();
        // The first count must equal the watched rows just read; the others come from the buying
        // and selling data the same sync stored.
        assertEquals(watched + " | 2 | 1 | 1 | 1 | 1 | 1", texts(home.getWindow().getDecorView(), R.id.myebay_summary_watching,
                R.id.myebay_summary_active_buy, R.id.myebay_summary_won, R.id.myebay_summary_lost,
                R.id.myebay_summary_active_sell, R.id.myebay_summary_sold, R.id.myebay_summary_unsold));

        // Back in My eBay it does not sync by itself; the list menu's Update does.
        ((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // Grid position 0 starts My eBay again; building from that intent opens it on the watching
        // tab.
        watching = openMyEbay(shadowOf(home).getNextStartedActivity(), WatchingActivity.class);
        View notice = watching.getParent().findViewById(R.id.myebay_activity_noticebar);
        // GONE right after opening shows that no sync starts by itself once one has run.
        assertEquals(View.GONE, notice.getVisibility());
        // Menu item 100 shows the bar at once, before the request answers, and it hides when the
        // update ends.
        shadowOf(watching).clickMenuItem(100);
        assertEquals(View.VISIBLE, notice.getVisibility());
        waitFor("the update", () -> notice.getVisibility() == View.GONE);
        assertEquals(watched, rows(watching.listView).size());
    }

    @Test
    public void watchingSortsOpensAndUnwatches() {
        WatchingActivity watching = syncedTab(0, WatchingActivity.class);
        ListView list = watching.listView;
        // Empty fields are hidden views: the lens row shows neither a bid count nor a bin_value.
        assertEquals(Arrays.asList(CAMERA_KIT + " | $35.00 | No Bids | $89.99", BOOK + " | $25.00 | No Bids | ",
                LENS + " | $120.00 |  | "), rows(list, R.id.item_price, R.id.item_bidcount, R.id.bin_value));

        // Expected title orders for sort choices 0 to 3, indexed by the spinner position.
        String[][] sorted = {{CAMERA_KIT, BOOK, LENS}, {LENS, BOOK, CAMERA_KIT}, {BOOK, CAMERA_KIT, LENS}, {LENS, CAMERA_KIT, BOOK}};
        for (int choice = 0; choice < sorted.length; choice++) {
            // Menu item 140 opens the sort dialog, which the cast on the next line checks.
            shadowOf(watching).clickMenuItem(140);
            MyeBaySortDialog dialog = (MyeBaySortDialog) ShadowDialog.getLatestDialog();
            ((Spinner) dialog.findViewById(R.id.spinner_sort)).setSelection(choice);
            dialog.findViewById(R.id.btn_apply).performClick();
            // The message carries the choice, so a failing order names it.
            assertEquals("sort " + choice, Arrays.asList(sorted[choice]), rows(list));
        }

        // After the last sort the lens is first, so position 0 opens it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(watching).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(LENS, ((ViewItemModel) open.getSerializableExtra("model")).getTitle());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListLongPressDialog press = (ListLongPressDialog) ShadowDialog.getLatestDialog();
        assertEquals(LENS, text(press.getWindow().getDecorView(), R.id.item_dialog_title));
        press.findViewById(R.id.item_dialog_btn_unwatch).performClick();
        // The unwatch answers later; waiting for two rows keeps the assertions from reading the
        // list before it refreshes.
        waitFor("the unwatch", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList(CAMERA_KIT, BOOK), rows(list));
        assertEquals("Removed from watch list", toastText());
        // The local store must also stop marking the item watched, not only the list.
        assertFalse(App.getInstance().getDb().isItemWatched(110000000003L));
    }

    @Test
    public void buyingTabsCountAndShowTheirRows() {
        BuyingActivity buying = syncedTab(1, BuyingActivity.class);
        // The three buttons share one list and each click swaps its contents, so the same ListView
        // is read after each.
        ListView list = buying.findViewById(R.id.buying_active_list);
        assertEquals("Bidding (2) | Won (1) | Lost (1)", texts(buying.getWindow().getDecorView(),
                R.id.buying_activity_btn_active, R.id.buying_activity_btn_won, R.id.buying_activity_btn_lost));
        // The first bid row shows the outbid icon as "shown"; the second hides both its max bid
        // and the icon.
        assertEquals(Arrays.asList("Pulse BT200 Wireless Headphones Used | $18.00 | 2 Bids | $14.00 | shown",
                "Nova C10 Digital Camera 12MP Silver | $52.50 | 2 Bids |  | "),
                rows(list, R.id.item_price, R.id.item_bidcount, R.id.item_maxbid, R.id.outbid_icon));

        // Dates use the device date format, so expected text matches the rows in any locale.
        java.text.DateFormat date = android.text.format.DateFormat.getDateFormat(buying);
        buying.findViewById(R.id.buying_activity_btn_won).performClick();
        assertEquals(Arrays.asList("Pulse BT100 Headphones | $25.00 | " + date.format(daysAgo(4))),
                rows(list, R.id.item_price, R.id.item_purchasetime));
        buying.findViewById(R.id.buying_activity_btn_lost).performClick();
        assertEquals(Arrays.asList("Nova 35mm Lens | $45.00 | 2 Bids | $40.00 | " + date.format(daysAgo(1))),
                rows(list, R.id.item_price, R.id.item_bidcount, R.id.item_maxbid, R.id.item_timeended));
        assertEquals(View.GONE, buying.findViewById(R.id.buying_activity_empty).getVisibility());
    }

    @Test
    public void sellingTabsCountAndShowTheirRows() {
        // Selling is reached by tapping tab 2 on the host after the watching sync, not through a
        // home icon.
        SellingActivity selling = tab(syncedTab(0, WatchingActivity.class).getParent(), 2, SellingActivity.class);
        ListView list = selling.findViewById(R.id.selling_active_list);
        List<String> active = rows(list, R.id.item_price, R.id.item_bidcount, R.id.item_watchcount, R.id.item_timeleft);
        assertEquals(1, active.size());
        // Only a prefix is compared because the time left keeps counting down past "23h ".
        assertTrue(active.get(0), active.get(0).startsWith("Nova C10 Camera Battery Charger | $11.50 | 1 Bid | 1 W | 23h "));
        assertEquals("Active (1) | Sold (1) | Unsold (1)", texts(selling.getWindow().getDecorView(),
                R.id.selling_activity_btn_active, R.id.selling_activity_btn_sold, R.id.selling_activity_btn_unsold));

        selling.findViewById(R.id.selling_activity_btn_sold).performClick();
        assertEquals(Arrays.asList("Retro Cassette Player Walkman Style | $30.00 | "
                + android.text.format.DateFormat.getDateFormat(selling).format(daysAgo(3))),
                rows(list, R.id.item_price, R.id.item_transdate));
        selling.findViewById(R.id.selling_activity_btn_unsold).performClick();
        assertEquals(Arrays.asList("Old Film Camera Strap | $5.00 | No Bids"), rows(list, R.id.item_price, R.id.item_bidcount));
    }

    static long daysAgo(int days) {
        // The long literal makes the product a long; in int, days * 86400000 overflows from 25
        // days on.
        return System.currentTimeMillis() - days * 86400000L;
    }
}
