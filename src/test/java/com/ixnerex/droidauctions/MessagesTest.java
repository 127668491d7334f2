/*
 * Drives the messages screens through Robolectric controllers. syncedMessages builds the list from
 * the home grid and accepts the first-sync prompt. open taps a row and builds the message screen
 * from the intent the list started. back restarts the list and requeries its cursors. The shared
 * field list holds the list screen's controller, so open and back only work after syncedMessages
 * has set it in the same test. Rows are read back through the adapter as "subject / sender" text
 * and compared with what the server holds.
 */
package com.ixnerex.droidauctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.ixnerex.droidauctions.dialog.ErrorDialog;

/** Messages: signed in, from the home screen's grid, against the stand-in server. */
public class MessagesTest extends AppTestCase {
    /**
     * Set by syncedMessages; open and back drive this controller, so it must be set before either
     * is called.
     */
    ActivityController<MessagesActivity> list;

    /** Home grid 3 with no folders stored: the sync prompt, OK, until the Inbox is listed. */
    MessagesActivity syncedMessages() {
        // setup runs create, start and resume, so the first-sync dialog is already showing when
        // the next line reads its title.
        list = Robolectric.buildActivity(MessagesActivity.class, openFromHome(3)).setup();
        assertEquals("Sync with eBay", text(ShadowDialog.getLatestDialog().findViewById(R.id.title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Blocks until the sync reports done; returning earlier would hand callers an empty list
        // for their row checks.
        awaitToast("Messages Updated");
        return list.get();
    }

    /**
     * Casts without checking, so the view must be a TextView or a subclass; any other view throws
     * ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The rows as "subject / sender" (recipient in Sent), an unread one marked with "*". */
    static String rows(MessagesActivity messages) {
        ListView view = messages.findViewById(R.id.messages_list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, so rows come
            // from the adapter's data even when the ListView has laid out no children.
            View row = view.getAdapter().getView(i, null, view);
            TextView subject = row.findViewById(R.id.message_subject);
            // Unread is read from the typeface identity: a bold subject counts as unread. An
            // unread "Spring sale" from sender S gives the line "*Spring sale / S".
            b.append(subject.getTypeface() == Typeface.DEFAULT_BOLD ? "*" : "").append(subject.getText()).append(" / ")
                    .append(text(row.findViewById(R.id.message_tofrom))).append("\n");
        }
        return b.toString();
    }

    /** The list position of the row with that subject. */
    static int position(MessagesActivity messages, String subject) {
        // The unread mark is stripped first, so a subject matches whether it is read or not.
        String[] rows = rows(messages).replace("*", "").split("\n");
        for (int i = 0; i < rows.length; i++) {
            // Matching on subject plus " / " keeps a short subject from matching a longer one that
            // starts with it, as "Lens mount" against "Lens mount adapter / ...".
            if (rows[i].startsWith(subject + " / ")) {
                return i;
            }
        }
        // Returns -1 when no row has that subject.
        return -1;
    }

    /** Taps the row with that subject; the message screen the list started, the list stopped under it. */
    MessagesViewActivity open(String subject) {
        ListView view = list.get().findViewById(R.id.messages_list);
        // Passes a null view and id 0, so only the position identifies the tapped row.
        view.performItemClick(null, position(list.get(), subject), 0);
        // Pausing and stopping the list mirrors Android covering it with the new screen; back
        // later undoes this with restart and resume.
        list.pause().stop();
        // getNextStartedActivity pops the intent the click started, so the message screen is built
        // with the extras the list put on it.
        return Robolectric.buildActivity(MessagesViewActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
    }

    /** Back to the list: Android requeries its managed cursors on restart (Robolectric's shadow only lists them). */
    void back() {
        list.restart().resume();
        // The cursors are requeried by hand so that rows changed while the message screen ran,
        // such as read or deleted ones, show up in the list.
        for (Cursor cursor : shadowOf(list.get()).getManagedCursors()) {
            cursor.requery();
        }
    }

    @Test
    public void syncListsTheInboxAndUpdatesTheChosenFolder() throws Exception {
        MessagesActivity messages = syncedMessages();
        assertEquals("Messages - Inbox", text(messages.findViewById(R.id.title_title)));
        assertTrue(text(messages.findViewById(R.id.title_text_right)).startsWith("Updated: "));
        // The rows text is the failure message, so a miss prints the whole list.
        assertTrue(rows(messages), rows(messages).contains("Question about the charger / bidder_two"));

        // Menu item 10 opens the folders dialog read on the next line; position 1 in it is Sent,
        // as the title check shows.
        menu(messages, 10);
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_folders_list);
        folders.performItemClick(null, 1, 1);
        assertEquals("Messages - Sent", text(messages.findViewById(R.id.title_title)));
        // Sent has no rows yet, so the empty notice shows; menu item 20 then fetches this folder
        // alone.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.emptymsg).getVisibility());
        menu(messages, 20);
        assertEquals("Updating Folder Messages...", toastText());
        awaitToast("Messages Updated");
        assertTrue(rows(messages), rows(messages).contains("Lens mount / vintagefinds"));

        // one deleted on eBay since: its screen says so
        Cursor sent = (Cursor) ((ListView) messages.findViewById(R.id.messages_list)).getAdapter().getItem(position(messages, "Lens mount"));
        // The stored row's message_id goes into a DeleteMyMessages request for droidbuyer, so the
        // local list still holds a message the server has removed.
        tradingAs("droidbuyer", "DeleteMyMessages",
                "<MessageIDs><MessageID>" + sent.getString(sent.getColumnIndex("message_id")) + "</MessageID></MessageIDs>");
        open("Lens mount");
        // The error comes only after the body request answers, so the test polls until an
        // ErrorDialog is the latest dialog.
        waitFor("the error", () -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertEquals("Message not found on eBay", text(ShadowDialog.getLatestDialog().findViewById(R.id.msg)));
    }

    @Test
    public void readingFetchesTheBodyAndMarksTheMessageRead() {
        assertTrue(rows(syncedMessages()).contains("Your item has shipped / gadgetseller"));
        MessagesViewActivity message = open("Your item has shipped");
        WebView body = message.findViewById(R.id.webview);
        // The body goes into the WebView through loadDataWithBaseURL; the shadow's record of that
        // call stays null until the fetch returns.
        waitFor("the body", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertEquals("Your headphones are on the way. Thanks for your purchase!", shadowOf(body).getLastLoadDataWithBaseURL().data);
        // a reply about an item not stored here goes to eBay's reply page
        menu(message, 20);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The item number and the sender in this URL come from the opened message.
        assertEquals("http://contact.ebay.com/ws/eBayISAPI.dll?M2MContact&item=110000000010&requested=gadgetseller",
                shadowOf(message).getNextStartedActivity().getDataString());
        back();
        // The bold mark leaving the row after back shows that the read flag was stored, not just
        // shown.
        waitFor("the message read", () -> !rows(list.get()).contains("*Your item has shipped"));
    }

    @Test
    public void deleteFromTheLongPressAndFromTheMessageMenu() {
        MessagesActivity messages = syncedMessages();
        ListView view = messages.findViewById(R.id.messages_list);
        // The long-press listener is called directly with a null view, as open does for the tap.
        view.getOnItemLongClickListener().onItemLongClick(view, null, position(messages, "Spring sale"), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_dialog_btn_delete).performClick();
        awaitToast("Message Deleted");
        assertFalse(rows(messages).contains("Spring sale"));

        // position finds "Re: Lens mount / ..." exactly, so the row without "Re: " is not chosen.
        MessagesViewActivity message = open("Re: Lens mount");
        menu(message, 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Deleting from the message screen finishes it; the toast is read only once the screen is
        // finishing.
        waitFor("the message screen closed", message::isFinishing);
        assertEquals("Message Deleted", toastText());
        back();
        // The list sees the deletion only after back requeries its cursors, so it polls.
        waitFor("the row gone", () -> !rows(messages).contains("Re: Lens mount"));
    }

    @Test
    public void replySendsToTheTradingPartnerAndAnEmptyBodyIsRefused() {
        MessagesActivity messages = syncedMessages();
        // My eBay's first sync (MyeBayActivity opens with it) stores the user's items, so a reply
        // about an item being sold goes through the app.
        EBayAdapter.getInstance().refresh(App.getInstance());
        // getItem returns null until the refresh has stored the item, which the reply path below
        // depends on.
        waitFor("My eBay", () -> App.getInstance().getDb().getItem(110000000007L) != null);
        MessagesViewActivity message = open("Question about the charger");
        WebView body = message.findViewById(R.id.webview);
        waitFor("the body", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        // Menu item 20 now starts MessageSendPartnerActivity in the app, not the web page of the
        // earlier reply test, since the item is stored.
        menu(message, 20);

        MessageSendPartnerActivity send = Robolectric.buildActivity(MessageSendPartnerActivity.class,
                shadowOf(message).getNextStartedActivity()).setup().get();
        assertEquals("bidder_two", text(send.findViewById(R.id.msg_to)));
        assertEquals("Nova C10 Camera Battery Charger (110000000007)", text(send.findViewById(R.id.msg_item)));
        assertEquals("General question", ((Spinner) send.findViewById(R.id.spinner_subject)).getSelectedItem().toString());
        send.findViewById(R.id.send).performClick();
        // An empty body is refused in a dialog; nothing is sent and the screen stays open.
        assertEquals("Message cannot be empty.", text(ShadowDialog.getLatestDialog().findViewById(R.id.msg)));

        ((EditText) send.findViewById(R.id.msg)).setText("Yes, it works on 240V.");
        send.findViewById(R.id.send).performClick();
        awaitToast("Message Sent!");
        // A successful send finishes the compose screen.
        assertTrue(send.isFinishing());

        back();
        menu(messages, 10);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_folders_list)).performItemClick(null, 1, 1);
        // Position 1 picked the Sent folder; menu item 30 updates all folders, so the reply just
        // sent shows with the partner as recipient.
        menu(messages, 30);
        awaitToast("Updating All Folders...");
        awaitToast("Messages Updated");
        assertTrue(rows(messages), rows(messages).contains(" / bidder_two"));
    }
}
