/*
 * Runs saved searches, barcode scan and web deals end to end from the home grid. Each screen is
 * built by open, which records its controller, so closeScreens can pause, stop and destroy them
 * newest first after each test. tap goes through performItemClick with the row's own view and id.
 * Given a screen class, it builds the next activity from the intent the tapped screen started.
 * scan registers a resolver for the scan intent so the home screen finds a scanner, then feeds the
 * barcode back with receiveResult.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Saved searches, barcode scan and web deals from the home screen. */
public class SavedScanWebTest extends AppTestCase {
    /**
     * Controllers in opening order; closeScreens reverses the list in place before closing them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so none stays an observer of the app's singletons. */
    @After
    public void closeScreens() {
        Collections.reverse(opened);
        // Every screen goes through pause, stop and destroy, the most recently opened first.
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Home with the site chosen; signed in first when the job needs it. */
    private Activity home(boolean signedIn) {
        // The site is saved before the home screen is built, so its creation can read it.
        Settings.saveString("site", "0");
        if (signedIn) {
            signIn();
        }
        return open(DroidEbayAuctions.class, null);
    }

    /** Taps row n of a list or grid as the user does and returns the screen it opened. */
    private <T extends Activity> T tap(Activity from, int listId, int n, Class<T> screen) {
        AdapterView<?> list = from.findViewById(listId);
        // The row view comes from the adapter with a null convertView and the adapter's own id is
        // passed, so listeners get the arguments a real tap gives.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
        // With null the caller reads the started intent itself, as when it leaves the app.
        return screen == null ? null : open(screen, next(from));
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedSearchesListUpdateAndRun() {
        // Grid position 5 opens the saved searches.
        SavedSearchesActivity saved = tap(home(true), R.id.gridview, 5, SavedSearchesActivity.class);
        AdapterView<?> list = saved.findViewById(R.id.saved_searches_list);
        // The count 2 + 1 is the two stored searches plus one further adapter entry.
        waitFor("the saved searches", () -> list.getAdapter().getCount() == 2 + 1);
        assertEquals("Nova cameras", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.saved_search_name)).getText().toString());

        // The store is cleared first, so the same count after menu item 1 shows the update fetched
        // both searches again.
        App.getInstance().getDb().clearSavedSearches();
        shadowOf(saved).clickMenuItem(1);
        // The progress set shows while the update runs, and the list is shown again when it ends.
        assertTrue(saved.findViewById(R.id.progress_set).isShown());
        waitFor("the update", () -> list.isShown());
        assertEquals(2 + 1, list.getAdapter().getCount());

        SearchActivity search = tap(saved, R.id.saved_searches_list, 0, SearchActivity.class);
        assertEquals("> 20.0 < 100.0", text(search, R.id.search_prog_price));
        waitFor("the search", () -> text(search, R.id.search_activity_status).length() > 0);
        assertEquals("Showing items 1 - 1  of  1", text(search, R.id.search_activity_status));
    }

    /** The scan icon, the scanner app (installed here) answering with the barcode, then its screen. */
    private ScanProductActivity scan(Activity home, String barcode) {
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        tap(home, R.id.gridview, 6, null);
        Intent scan = next(home);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // receiveResult delivers the barcode as SCAN_RESULT to the home screen, which then starts
        // the product screen that next reads.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode));
        return open(ScanProductActivity.class, next(home));
    }

    @Test
    public void scanComparesWebAndEbayPrices() {
        Activity home = home(false);
        ScanProductActivity product = scan(home, "036000291452");
        // The eBay price shows "--" until its search answers, so the test polls for any other
        // text.
        waitFor("the eBay prices", () -> !text(product, R.id.product_deal_ebay).equals("--"));
        assertEquals("Nova C10 Digital Camera", text(product, R.id.product_title));
        assertEquals("$79.99", text(product, R.id.product_deal_web));
        // the cheapest eBay match is the camera kit at 35.00 + 5.00 shipping, marked as the better deal
        assertEquals("$40.00", text(product, R.id.product_deal_ebay));
        assertEquals(0xff1b9411, ((TextView) product.findViewById(R.id.product_deal_ebay)).getCurrentTextColor());

        tap(product, R.id.product_list, 1, null);
        // Row 1 carries an eBay item model in its intent; row 3 opens a web offer's page by URI.
        assertEquals(110000000002L, ((ViewItemModel) next(product).getSerializableExtra("model")).getItemId());
        tap(product, R.id.product_list, 3, null);
        assertEquals(Uri.parse("http://www.photomart.example/nova-c10"), next(product).getData());

        ScanProductActivity unknown = scan(home, "400000000000");
        // A barcode with no product shows the not_found view and echoes the barcode.
        waitFor("the lookup", () -> unknown.findViewById(R.id.not_found).getVisibility() == View.VISIBLE);
        assertEquals("400000000000", text(unknown, R.id.product_barcode2));
    }

    /** No eBay item matches the web product: the eBay reply has no items, and the screen says so. */
    @Test
    public void scanOfAProductOnlyOnTheWebSaysNotOnEbay() {
        ScanProductActivity product = scan(home(false), "036000291501");
        waitFor("the eBay search", () -> product.findViewById(R.id.not_on_ebay).isShown());
        assertEquals("$4.99", text(product, R.id.product_deal_web));
    }

    @Test
    public void webDealsBarOpensPagedWebSearch() {
        // The setting is stored before the home screen is built, so the search it starts includes
        // web deals.
        Settings.saveBoolean("websearchenabled", true);
        Activity home = home(false);
        ((EditText) home.findViewById(R.id.query)).getText().insert(0, "nova");
        home.findViewById(R.id.btn_search).performClick();
        SearchActivity search = open(SearchActivity.class, next(home));
        waitFor("the web deals", () -> search.findViewById(R.id.web_deals).isShown());
        assertEquals("22 items found outside of eBay", text(search, R.id.web_search_items));
        assertEquals("$4.99", text(search, R.id.web_search_price));

        search.findViewById(R.id.web_deals).performClick();
        WebSearchActivity web = open(WebSearchActivity.class, next(search));
        assertEquals("Showing items 1 - 20  of  22", text(web, R.id.search_status_text));
        ListView list = web.findViewById(R.id.list);
        // Selecting row 19, the last of the first page of 20, loads the next page, and the status
        // grows to 22.
        list.setSelection(19);
        waitFor("the next page", () -> text(web, R.id.search_status_text).equals("Showing items 1 - 22  of  22"));
        tap(web, R.id.list, 0, null);
        assertEquals(Uri.parse("http://www.photomart.example/1"), next(web).getData());
    }
}
