/*
 * Walks the search screens as a back stack held in the static screens list. open pauses and stops
 * the top controller before building the next; back destroys the top and restarts the one below;
 * closeAll unwinds everything after each test. next builds the activity a screen last started,
 * after checking its class. searched waits until the progress view is gone before results are
 * read. titles and rowText read rows after populateItems lays them out. The tests cover keyword
 * search with paging, the search key's new intent, advanced options and category refinement.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The search jobs, from the home screen's search box and dialogs. */
public class SearchTest extends AppTestCase {

    /** The screens opened, as Android's back stack: the top one runs, the others are stopped. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            // Only the top screen needs pausing and stopping; the ones below were stopped when
            // they were covered.
            screens.get(screens.size() - 1).pause().stop();
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** The back key: the top screen closes and the one below it runs again. */
    static void back() {
        // remove returns the top controller, which is then destroyed; the stack needs at least two
        // screens, or the next get throws.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).restart().resume();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Once the requests in flight (the title's spinner) are done, the screens close as on the way out of the app. */
    static void closeAll() {
        // Waiting first means no request is still running when its screen is destroyed.
        waitFor("the requests in flight", () -> !ProgressTracker.getInstance().isActive());
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Only the top screen is still resumed; the rest were stopped by open, so they only
            // need destroy.
            if (i == screens.size() - 1) {
                screens.get(i).pause().stop();
            }
            screens.get(i).destroy();
        }
        // Cleared because screens is static and would otherwise carry controllers into the next
        // test.
        screens.clear();
    }

    /** The home screen, its site chosen. */
    static Activity home() {
        // commit writes synchronously, so the site is stored before the home screen is built.
        App.getInstance().getPrefs().edit().putString("site", "0").commit();
        return open(DroidEbayAuctions.class, null).get();
    }

    /** Opens the activity the given one started last, from that intent. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a clear message when the tap started nothing, then checks the target class
        // before building it.
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Types into the home search box, then searches; returns the search screen when it has searched. */
    static SearchActivity search(Activity home, String words) {
        EditText query = home.findViewById(R.id.query);
        // Clearing first and then appending leaves only the new words, with the cursor after them.
        query.setText("");
        query.append(words);
        home.findViewById(R.id.btn_search).performClick();
        return searched(next(home, SearchActivity.class).get());
    }

    static <T extends Activity> T searched(T search) {
        // The progress view is hidden once results are in; reading rows earlier would see an old
        // or empty list.
        waitFor("the search", () -> search.findViewById(R.id.search_activity_progress).getVisibility() == View.GONE);
        return search;
    }

    static String titles(Activity search) {
        ListView list = list(search);
        StringBuilder titles = new StringBuilder();
        // The last adapter entry is left out: with 3 entries, 2 titles are read and give "A;B;".
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            titles.append(rowText(list, i, R.id.item_title)).append(";");
        }
        return titles.toString();
    }

    static ListView list(Activity search) {
        ListView list = search.findViewById(R.id.search_activity_list);
        // populateItems lays out the adapter's rows as children, so getChildAt works without a
        // real draw.
        shadowOf(list).populateItems();
        return list;
    }

    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void keywordSearch() {
        // A searchcount of 3 sets the page size, as the status "items 1 - 3 of 4" and the later
        // count of 5 show.
        App.getInstance().getPrefs().edit().putString("searchcount", "3").commit();
        Activity home = home();
        // The box's own label is no keywords either.
        home.findViewById(R.id.btn_search).performClick();
        assertEquals(home.getString(R.string.search_err_nokeywords), toastText());
        ((EditText) home.findViewById(R.id.query)).setText("");
        // An empty box gives the same refusal as the label text.
        home.findViewById(R.id.btn_search).performClick();
        assertEquals(home.getString(R.string.search_err_nokeywords), toastText());

        SearchActivity search = search(home, "nova");
        assertEquals("Showing items 1 - 3  of  4", ((TextView) search.findViewById(R.id.search_activity_status)).getText().toString());
        ListView list = list(search);
        assertEquals("Nova C10 Digital Camera 12MP Silver", rowText(list, 0, R.id.item_title));
        assertEquals("$52.50", rowText(list, 0, R.id.item_price));
        assertEquals("2 Bids", rowText(list, 0, R.id.item_bidcount));
        // Time left is matched by pattern, since the minutes depend on when the test runs.
        assertTrue(rowText(list, 0, R.id.item_timeleft), rowText(list, 0, R.id.item_timeleft).matches("23h \\d+m"));
        // Thumbnails load after the rows, so the test polls until the drawable is set.
        waitFor("a thumbnail", () -> ((ImageView) list(search).getChildAt(0).findViewById(R.id.item_thumb)).getDrawable() != null);
        // the end of the list loads page 2
        waitFor("page 2", () -> list(search).getAdapter().getCount() == 5);
        // The search key's dialog hands a new query to the running screen, which shows only its results.
        screens.get(screens.size() - 1).newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "50mm"));
        // searched waits again after the new intent; the list then holds only the 50mm lens.
        assertEquals("Nova 50mm Lens f/1.8;", titles(searched(search)));
        // back destroys the search screen and resumes home, whose search box is then used again.
        back();
        assertEquals(View.VISIBLE, search(home, "nothing like this").findViewById(R.id.search_activity_noresults).getVisibility());
    }

    @Test
    public void advancedSearchAndSort() {
        Activity home = home();
        home.findViewById(R.id.btn_search_adv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.keywords)).setText("nova");
        ((CheckBox) dialog.findViewById(R.id.chkbox_auction)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spinner_sort)).setSelection(2);
        dialog.findViewById(R.id.btn_go).performClick();
        ActivityController<SearchActivity> search = next(home, SearchActivity.class);
        searched(search.get());
        // auctions only, by price plus shipping
        assertEquals("Nova C10 Camera Battery Charger;Nova C10 Digital Camera 12MP Silver;", titles(search.get()));

        // the search screen's own button; singleTop, the screen gets the search as a new intent
        search.get().findViewById(R.id.btn_advanced).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkbox_auction)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.chkbox_completed)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.price_min)).setText("46");
        ((CheckBox) dialog.findViewById(R.id.chkbox_titledesc)).setChecked(true);
        dialog.findViewById(R.id.btn_go).performClick();
        // The screen is singleTop, so the intent it started is delivered to the same controller
        // through newIntent instead of a new screen.
        search.newIntent(shadowOf(search.get()).getNextStartedActivity());
        searched(search.get());
        // Completed items from 46 up, searched in title and description, leave only the
        // refurbished camera.
        assertEquals("Nova C10 Digital Camera Refurbished;", titles(search.get()));

        search.get().findViewById(R.id.btn_advanced).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkbox_completed)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.chkbox_bin)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chkbox_nobids)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chkbox_local)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.price_min)).setText("");
        ((EditText) dialog.findViewById(R.id.price_max)).setText("100");
        ((EditText) dialog.findViewById(R.id.seller)).setText("gadgetseller");
        dialog.findViewById(R.id.btn_go).performClick();
        search.newIntent(shadowOf(search.get()).getNextStartedActivity());
        searched(search.get());
        // Buy-it-now, no-bid and local items up to 100 from that seller leave only the camera kit.
        assertEquals("Nova C10 Digital Camera Black Kit with Case;", titles(search.get()));
    }

    @Test
    public void refineByCategory() {
        SearchActivity search = search(home(), "nova");
        search.findViewById(R.id.btn_refine).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Categories load after the dialog opens; the scrollview becomes visible once they are in.
        waitFor("the categories", () -> dialog.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        ViewGroup rows = dialog.findViewById(R.id.rows);
        View lenses = null;
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only TextView children are category rows; other children are skipped.
            if (rows.getChildAt(i) instanceof TextView) {
                TextView row = (TextView) rows.getChildAt(i);
                shown.append(row.getText()).append(";");
                // The row whose text contains "Lenses" is kept to click after the loop.
                if (row.getText().toString().contains("Lenses")) {
                    lenses = row;
                }
            }
        }
        // Subcategories are indented with "  - " and carry their item counts in brackets.
        assertEquals("All Categories;Cameras and Photo (4);  - Digital Cameras (3);  - Lenses and Filters (1);", shown.toString());
        lenses.performClick();
        dialog.findViewById(R.id.btn_refine).performClick();
        searched(search);
        assertEquals("Nova 50mm Lens f/1.8;", titles(search));
        // After refining, the search screen shows the chosen category by name.
        assertEquals("Lenses and Filters", ((TextView) search.findViewById(R.id.search_prog_category)).getText().toString());
    }
}
