/*
 * Drives the feedback screens from the home grid against the class's shared server. feedback
 * builds a FeedbackViewActivity and waits until its progress view is hidden; rows renders every
 * adapter row to text, so lists compare as strings; and leave taps an awaiting trade by its title.
 * The second test adds feedback to the server, which keeps its data for the whole class, so what
 * one test leaves there is what the other reads.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Feedback: signed in, from the home screen's grid, against the stand-in server. */
public class FeedbackTest extends AppTestCase {

    /** The feedback screen built from the intent, once its first page has come. */
    static FeedbackViewActivity feedback(Intent intent) {
        FeedbackViewActivity view = Robolectric.buildActivity(FeedbackViewActivity.class, intent).setup().get();
        // INVISIBLE, not GONE, is what this screen sets once the first page has come.
        waitFor("the first page", () -> view.findViewById(R.id.progressset).getVisibility() == View.INVISIBLE);
        return view;
    }

    /** Each row of the list's own adapter as its text views read, joined by " | ". */
    static List<String> rows(ListView list, int... ids) {
        // Unwraps the adapter when a header or footer wraps it, so counts and positions leave
        // those rows out.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is made anew, with none to recycle, so its text is what the adapter
            // gives for that position.
            View row = adapter.getView(i, null, list);
            StringBuilder b = new StringBuilder();
            for (int id : ids) {
                // For example, the ids item_title and user give "Pulse BT100 Headphones |
                // gadgetseller".
                b.append(b.length() == 0 ? "" : " | ").append(text(row, id));
            }
            rows.add(b.toString());
        }
        return rows;
    }

    @Test
    public void ownFeedbackShowsTheSummaryScoreAndRowsAndPagesAtTheListEnd() {
        // Grid position 7 opens the signed-in user's own feedback.
        FeedbackViewActivity view = feedback(openFromHome(7));
        View screen = view.getWindow().getDecorView();
        assertEquals("droidbuyer (2)", text(screen, R.id.user));
        // Each group holds the 1, 6 and 12 month counts: first positive, then neutral, then
        // negative.
        assertEquals("0 2 2 / 0 0 1 / 0 0 0", text(screen, R.id.summary_positive_1) + " " + text(screen, R.id.summary_positive_6)
                + " " + text(screen, R.id.summary_positive_12) + " / " + text(screen, R.id.summary_neutral_1) + " "
                + text(screen, R.id.summary_neutral_6) + " " + text(screen, R.id.summary_neutral_12) + " / "
                + text(screen, R.id.summary_negative_1) + " " + text(screen, R.id.summary_negative_6) + " "
                + text(screen, R.id.summary_negative_12));
        ListView list = view.findViewById(R.id.feedback_list);
        // The first page gives 25 rows, counted without the list's header or footer.
        assertEquals(25, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // Selecting the last row, footer included, reaches the end of the list, which loads the
        // next page; here that page adds one row.
        list.setSelection(list.getCount() - 1);
        waitFor("the second page", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 26);
        List<String> rows = rows(list, R.id.feedback_from, R.id.feedback_comment);
        assertEquals("Seller: gadgetseller (2) | Fast payment, great buyer.", rows.get(0));
        // The 26th row comes from the second page.
        assertEquals("Buyer: bidder_two (0) | Old trade 23.", rows.get(25));
    }

    /** Taps the awaiting row of that title; the leave-feedback screen it started. */
    static FeedbackLeaveSubmitActivity leave(FeedbackLeaveViewActivity awaiting, String title) {
        ListView list = awaiting.findViewById(R.id.feedback_list);
        // The position is that title's index in the unwrapped adapter; an unknown title gives -1.
        list.performItemClick(null, rows(list, R.id.item_title).indexOf(title), 0);
        return Robolectric.buildActivity(FeedbackLeaveSubmitActivity.class, shadowOf(awaiting).getNextStartedActivity()).setup().get();
    }

    @Test
    public void awaitingFeedbackListsEachTradeWithItsPartnerUntilFeedbackIsLeft() {
        FeedbackViewActivity own = feedback(openFromHome(7));
        // The leave-feedback button opens the list of trades still awaiting feedback.
        own.getWindow().getDecorView().findViewById(R.id.btn_leave_feedback).performClick();
        ActivityController<FeedbackLeaveViewActivity> controller = Robolectric.buildActivity(FeedbackLeaveViewActivity.class,
                shadowOf(own).getNextStartedActivity()).setup();
        FeedbackLeaveViewActivity awaiting = controller.get();
        // Unlike the feedback screen, this one sets its progress view to GONE when the list has
        // loaded.
        waitFor("the list", () -> awaiting.findViewById(R.id.progress_set).getVisibility() == View.GONE);
        ListView list = awaiting.findViewById(R.id.feedback_list);
        assertEquals("[Retro Cassette Player Walkman Style | bidder_two, Pulse BT100 Headphones | gadgetseller]",
                rows(list, R.id.item_title, R.id.user).toString());

        // as the buyer: the rating, a comment and the four detailed ratings of the seller (neutral
        // ratings here leave every score as the other test reads it)
        FeedbackLeaveSubmitActivity submit = leave(awaiting, "Pulse BT100 Headphones");
        // Leaving feedback as the buyer, the detailed seller ratings are shown.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.feedback_ratings).getVisibility());
        ((RadioButton) submit.findViewById(R.id.feedback_neutral)).setChecked(true);
        ((EditText) submit.findViewById(R.id.feedback_comment)).setText("Quick shipping, as described.");
        for (int id : new int[] { R.id.rating_ext_1, R.id.rating_ext_2, R.id.rating_ext_3, R.id.rating_ext_4 }) {
            ((RatingBar) submit.findViewById(id)).setRating(5);
        }
        // The awaiting list is paused and stopped while the submit screen is in front, then
        // restarted after it, so the rows read afterwards are those the list shows on returning.
        controller.pause().stop();
        submit.findViewById(R.id.submit).performClick();
        // The toast confirms that the server accepted the feedback.
        awaitToast("Feedback Left!");
        assertTrue(submit.isFinishing());
        controller.restart().resume();
        assertEquals("[Retro Cassette Player Walkman Style | bidder_two]", rows(list, R.id.item_title, R.id.user).toString());

        // as the seller: no detailed ratings; then an update from eBay finds none awaiting
        submit = leave(awaiting, "Retro Cassette Player Walkman Style");
        // Leaving feedback as the seller, the detailed ratings are hidden.
        assertEquals(View.GONE, submit.findViewById(R.id.feedback_ratings).getVisibility());
        ((RadioButton) submit.findViewById(R.id.feedback_neutral)).setChecked(true);
        ((EditText) submit.findViewById(R.id.feedback_comment)).setText("Prompt payment.");
        submit.findViewById(R.id.submit).performClick();
        // This time no toast is checked; the submit screen finishing is the signal instead.
        waitFor("the second feedback", submit::isFinishing);
        // Options menu item 10 is the update from the server.
        menu(awaiting, 10);
        // With both trades rated, the update finds none, and the no-transactions message shows.
        waitFor("none awaiting", () -> awaiting.findViewById(R.id.notrans_msg).getVisibility() == View.VISIBLE);

        // the seller's feedback (as the item's seller row opens it) shows the new entry
        FeedbackViewActivity seller = feedback(new Intent(awaiting, FeedbackViewActivity.class).putExtra("user", "gadgetseller"));
        assertEquals("Buyer: droidbuyer (2) | Quick shipping, as described.",
                rows(seller.findViewById(R.id.feedback_list), R.id.feedback_from, R.id.feedback_comment).get(0));
    }
}
