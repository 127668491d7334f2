/*
 * Shows one stored message as HTML and lets the user delete it or reply to it. The body is read
 * from the local database by message id. When the body is missing, or the message is unread, a
 * numbered request is queued and sent to MessageService, and the service is bound first if it is
 * not yet connected. Service replies arrive on the messenger handler, which either reloads the
 * message or closes the screen after a delete. Reply either opens MessageSendPartnerActivity for a
 * locally known item or offers to open the message's response URL in a browser.
 */
package com.ixnerex.droidauctions;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnerex.droidauctions.dialog.ConfirmDialog;
import com.ixnerex.droidauctions.service.MessageService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Toaster;

import java.util.LinkedList;
import java.util.Queue;

public class MessagesViewActivity extends AbstractActivity
{
    private static final String TAG = "MessagesViewActivity";

    private WebView                   webView;
    private View                      progressView;
    private TextView                  progressText;

    /**
     * Positioned on the current message row and read by the menu, reply and dialog code, so those
     * paths assume loadMessage has already run and found a row.
     */
    private Cursor                    messageCursor;
    private String                    messageId;

    /**
     * True only between onServiceConnected and either onStop or a disconnect; processRequests uses
     * it to choose between draining the queue and binding.
     */
    private boolean                   serviceBound            = false;
    private MessageService            messageService;

    /**
     * Requests waiting for the service: 1 fetches the body, 2 marks the message read and 3 deletes
     * it. They pile up while the service is unbound and are drained in arrival order once the
     * connection callback runs.
     */
    private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();

    private Ads ads;

    /**
     * Replies from MessageService, where arg1 names the request that finished and arg2 the
     * outcome: 1 is success and 2 carries error details in the data bundle.
     */
    private Messenger messenger                                = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.logDebug(TAG, "Messenger.handleMessage() " + msg.arg1);
            switch (msg.arg1) {
            //  Message body response
            case 1:
                // A successful fetch has stored the body locally, so loadMessage re-queries the
                // row and now takes the display path.
                if (msg.arg2 == 1) {
                    loadMessage();
                }
                Title.hideProgress(MessagesViewActivity.this);
                break;
            //  Message delete response
            case 3:
                if (msg.arg2 == 1) {
                    Toaster.create(MessagesViewActivity.this).setText("Message Deleted").setIcon(R.drawable.accept).show();
                    // After a confirmed delete there is nothing left to show, so the screen
                    // closes.
                    finish();
                }
                Title.hideProgress(MessagesViewActivity.this);
                break;
            }

            // This check sits after the switch so that errors are shown for any request, including
            // mark-read (arg1 2), which has no case of its own.
            if (msg.arg2 == 2) {
                ErrorData errorData = ErrorData.fromBundle(msg.getData());
                showErrorData(errorData);
            }
        }
    });

    private ServiceConnection serviceConnection = new ServiceConnection() {
                                                    public void onServiceConnected(
                                                            ComponentName className, IBinder service) {
                                                        // Keeps the bound service instance for direct calls;
                                                        // the binder is cast, so the service must hand back
                                                        // a MessageService.ServiceBinder.
                                                        messageService = ((MessageService.ServiceBinder) service).getService();
                                                        serviceBound = true;
                                                        // Drains any requests that were queued while the
                                                        // bind was pending.
                                                        processRequests();
                                                        Log.logDebug(TAG, "MessageService Connected");
                                                    }

                                                    public void onServiceDisconnected(
                                                            ComponentName name) {
                                                        messageService = null;
                                                        serviceBound = false;
                                                        Log.logDebug(TAG, "MessageService Disconnected");
                                                    }
                                                };

    /**
     * Ties the title spinner to page loading, and swaps the progress view for the WebView only
     * once the body has rendered.
     */
    private WebViewClient         webViewClient                   = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            Title.showProgress(MessagesViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            Title.hideProgress(MessagesViewActivity.this);

            //  Show webview, hide Progress Spinner
            webView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    };

    private ConfirmDialog.DialogCallback deleteCallback = new ConfirmDialog.DialogCallback() {
        public void onCancel()
        {
        }

        public void onOk()
        {
            Log.logDebug(TAG, "Delete Confirmed!");
            // The delete is queued rather than called directly, so a delete issued before the
            // service is bound is kept until the connection arrives.
            requestQueue.add(new ServiceRequestQueueItem().setRequest(3));
            processRequests();
        }
    };

    private ConfirmDialog.DialogCallback replyCallback    = new ConfirmDialog.DialogCallback() {
        public void onOk()
        {
            // Reads response_url from the current row; with no URL, the confirmation simply closes
            // without opening anything.
            String url = messageCursor.getString(messageCursor.getColumnIndex("response_url"));
            if (url != null) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        }

        public void onCancel()
        {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages_view_activity);

        Title.setTitle(this, "View Message");

        webView = (WebView) findViewById(R.id.webview);
        progressView = findViewById(R.id.progressset);
        progressText = (TextView) findViewById(R.id.progresssettext);

        webView.setWebViewClient(webViewClient);

        // Without a messageId extra nothing is loaded, and the page stays on its progress view.
        if (getIntent().hasExtra("messageId")) {
            this.messageId = getIntent().getExtras().getString("messageId");
            loadMessage();
        }

        this.ads = new Ads();
        this.ads.showAd(this);

    }

    private void loadMessage()
    {
        // A null cursor means there is no row for this id, and the activity finishes;
        // startManagingCursor hands the cursor's lifecycle to the activity.
        messageCursor = App.getInstance().getDb().getMessage(messageId);
        if (messageCursor != null) {
            startManagingCursor(messageCursor);
            // A stored body is shown straight away, while a null body means it has not been
            // fetched yet and request 1 asks the service for it.
            String body = messageCursor.getString(messageCursor.getColumnIndex("body"));
            if (body != null) {
                showMessageBody(body);

                //  If the message is unread, issue a revise call marking
                //  it read on eBay side.
                if (messageCursor.getInt(messageCursor.getColumnIndex("read")) == 0) {
                    Log.logDebug(TAG, "Message not read, send revise request");
                    requestQueue.add(new ServiceRequestQueueItem().setRequest(2));
                    processRequests();
                }
            }
            else {
                // Once the fetch succeeds, the handler calls loadMessage again, which then finds
                // the body.
                requestQueue.add(new ServiceRequestQueueItem().setRequest(1));
                processRequests();
            }
        }
        else {
            finish();
        }
    }

    private void showMessageBody(String data)
    {
        // The body string is rendered as UTF-8 HTML rather than fetched from a URL; onPageFinished
        // in webViewClient then reveals the view.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    private void processRequests()
    {
        // When unbound, binding is started and the queue is left intact; onServiceConnected then
        // calls back here to send it.
        if (serviceBound) {
            // The do-while drains every queued item in one pass; if the queue is empty, poll
            // returns null and the switch is skipped.
            do {
                ServiceRequestQueueItem item = requestQueue.poll();
                if (item != null) {
                    switch (item.getRequestId()) {
                    //  Load message body
                    case 1:
                        // Only the body fetch shows progress, since the page stays on its progress
                        // view until the body renders.
                        progressText.setText("Loading message from eBay...");
                        messageService.syncMessage(messenger, messageId);
                        Title.showProgress(MessagesViewActivity.this);
                        break;
                    //  Mark message read
                    case 2:
                        messageService.markMessageRead(messenger, messageId);
                        break;
                    //  Delete message
                    case 3:
                        Toaster.create(MessagesViewActivity.this).setText("Deleting Message...").setIcon(R.drawable.delete).show();
                        messageService.markMessageDeleted(messenger, messageId);
                        break;
                    }
                }
            } while (requestQueue.size() > 0);
        }
        else {
            bindService(new Intent(this, MessageService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Dialog 10 confirms a delete. Dialogs 20 and 30 explain that a reply must go through the
     * browser, because the message has no item or its item is not stored locally. Any other id
     * falls back to the superclass.
     */
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id) {
        //  Delete confirmation
        case 10: {
            dialog = new ConfirmDialog(this, deleteCallback);
            ConfirmDialog confirm = (ConfirmDialog) dialog;
            confirm.setTitle(R.string.dialog_deletemsg_title);
            confirm.setMessageResource(R.string.dialog_text_areyousure);
            confirm.setOkButtonTextResource(R.string.btn_yes);
            confirm.setIconResource(R.drawable.delete);
            break;
        }
        //  Message without an associated item
        case 20: {
            dialog = new ConfirmDialog(this, replyCallback);
            ConfirmDialog confirm = (ConfirmDialog) dialog;
            confirm.setTitleText("Message Reply");
            confirm.setMessageText("This message cannot be replied to through the application.  If you\ufffdre a buyer, eBay requires all communications with seller, prior to purchase, to be done on their website. \n\nWould you like to launch the browser to the \"Reply\" page?");
            confirm.setOkButtonText("Yes");
            break;
        }
        //  Associated item not in the local database
        case 30: {
            dialog = new ConfirmDialog(this, replyCallback);
            ConfirmDialog confirm = (ConfirmDialog) dialog;
            confirm.setTitleText("Message Reply");
            confirm.setMessageText("The item this message is associated with is not in our local database.  Since we don't know the details of this item, you must respond to it on eBay site. \n\n If you update your items you may be able to reply through this application.\n\n\nWould you like to launch the browser to the \"Reply\" page?");
            confirm.setOkButtonText("Yes");
            break;
        }
        }

        if (dialog == null) {
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Reply is offered only when the row has response_enabled set to 1 and its sender differs
        // from the stored userid; for example, a message the user sent themselves gets no Reply
        // item.
        boolean rtn = super.onPrepareOptionsMenu(menu);

        boolean isreplyenabled = false;
        String myUserId = "";
        if (messageCursor != null && messageCursor.getCount() > 0) {
            myUserId = App.getInstance().getPrefs().getString("userid", "");

            // A cursor not positioned on a row throws CursorIndexOutOfBoundsException; the
            // exception is caught so the menu still opens, just without Reply.
            try {
                //  Test if Reply is available.
                if (messageCursor
                    .getInt(messageCursor.getColumnIndex("response_enabled")) == 1) {
                    //  Make sure the message is not sent by me.
                    if (messageCursor.getString(messageCursor.getColumnIndex("sender")).equals(
                        myUserId) == false) {
                        isreplyenabled = true;
                    }
                }
            }
            catch (CursorIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        if (isreplyenabled) {
            // onPrepareOptionsMenu runs each time the menu opens, so the id lookup stops Reply
            // from being added twice.
            if (menu.findItem(20) == null) {
                menu.add(Menu.NONE, 20, 1000, "Reply").setIcon(
                    R.drawable.ic_menu_reply);
            }
        }

        return rtn;
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean rtn = super.onCreateOptionsMenu(menu);
        // Delete (id 10) is added once when the menu is created; Reply (id 20) is added later, and
        // only conditionally, in onPrepareOptionsMenu.
        menu.add(Menu.NONE, 10, 1000, "Delete").setIcon(R.drawable.ic_menu_delete);
        return rtn;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean intercepted = false;

        switch (item.getItemId()) {
        //  Delete Message
        case 10: {
            // The delete goes through the confirmation dialog, and deleteCallback.onOk queues the
            // actual request.
            showDialog(10);
            intercepted = true;
            break;
        }

        //  Reply to Message
        case 20: {
            replyToMessage();
            break;
        }
        }

        if (!intercepted) {
            return super.onOptionsItemSelected(item);
        }

        return false;
    }

    private void replyToMessage()
    {
        // A positive item_id means the message refers to an item. Zero or less leads to dialog 20,
        // and an id not found locally leads to dialog 30.
        long itemId = messageCursor.getLong(messageCursor.getColumnIndex("item_id"));

        Log.logDebug(TAG, "reply item " + itemId);
        //  If the message has an associated item, 
        //  check our local database for the item details
        //  to set up MessageSendPartnerActivity.
        if (itemId > 0) {

            //  Get the item
            ContentValues item = App.getInstance().getDb().getItem(itemId);

            //  If we have an item, determine what kind of item it is
            if (item != null) {

                //  If this is a "view_buy_won" (Bought Item), the recipient
                //  is the seller of this item.
                if (item.getAsInteger("view_buy_won") != null
                        && item.getAsInteger("view_buy_won") == 1) {
                    // For a bought item, the reply goes to that item's seller.
                    Intent i = new Intent(this, MessageSendPartnerActivity.class);
                    i.putExtra("extra_item_id", item.getAsLong("item_id"));
                    i.putExtra("extra_item_title", item.getAsString("title"));
                    i.putExtra("extra_recipient", item.getAsString("seller_userid"));
                    startActivity(i);
                }

                else if ((item.getAsInteger("view_sell_active") != null && item.getAsInteger("view_sell_active") == 1) ||
                        (item.getAsInteger("view_sell_sold") != null && item.getAsInteger("view_sell_sold") == 1) ||
                        (item.getAsInteger("view_sell_unsold") != null && item.getAsInteger("view_sell_unsold") == 1)) {
                    // For an item the user is selling, has sold or left unsold, the reply goes
                    // back to the message's sender.
                    Intent i = new Intent(this, MessageSendPartnerActivity.class);
                    i.putExtra("extra_item_id", item.getAsLong("item_id"));
                    i.putExtra("extra_item_title", item.getAsString("title"));
                    i.putExtra("extra_recipient", messageCursor.getString(messageCursor.getColumnIndex("sender")));
                    startActivity(i);
                }

            }
            else {
                showDialog(30);
            }
        }
        else {
            showDialog(20);
        }
    }

    @Override
    protected void onStop()
    {
        Log.logDebug(TAG, "onStop()");

        // Unbinding here means any later request rebinds on demand through processRequests;
        // serviceBound is cleared in finally so that a failed unbind still counts as unbound.
        if (serviceBound) {
            try {
                unbindService(serviceConnection);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                serviceBound = false;
            }
        }

        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        Log.logDebug(TAG, "onDestroy()");

        // Drops the service reference, then releases the ad created in onCreate.
        if (messageService != null) {
            messageService = null;
        }

        if (this.ads != null) {
            ads.releaseAd();
        }

        super.onDestroy();
    }

}
