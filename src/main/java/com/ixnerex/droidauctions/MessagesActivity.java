/*
 * Shows the messages of one folder from the local database and drives syncing and deletion through
 * MessageService. loadCursor queries the current folder and attaches a MsgListAdapter, while
 * updateTitle shows the folder name and last update time. Menu choices, the long-press delete
 * dialog and the initial-sync prompt each queue a ServiceRequestQueueItem. processQueue passes
 * queued items to the bound service, or binds first and lets onServiceConnected drain them.
 * Results come back through messenger, the service observer requeries the cursor on changes,
 * onStop unbinds and onRestart binds again.
 */
package com.ixnerex.droidauctions;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnerex.droidauctions.dialog.ConfirmDialog;
import com.ixnerex.droidauctions.dialog.FoldersDialog;
import com.ixnerex.droidauctions.dialog.MessagesActivityLongPressDialog;
import com.ixnerex.droidauctions.messaging.MsgListAdapter;
import com.ixnerex.droidauctions.service.MessageService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Toaster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

public class MessagesActivity extends AbstractActivity {

    private final static String TAG = "MessagesActivity";
    private View emptyView;
    private ListView messagesList;
    private Cursor cursor;
    private MsgListAdapter adapter;
    private MessageService messageService;
    private Ads ads;
    /**
     * The folder currently shown; it starts at 0 and changes only through the folders dialog.
     * Folder 1 is drawn by the adapter in sent-folder mode.
     */
    private int folderId = 0;
    private boolean serviceBound = false;
    private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();
    /**
     * The row chosen by the last long press, read later by the delete callback because the dialog
     * does not carry the position.
     */
    private int selectedPosition = ListView.INVALID_POSITION;
    private MessagesActivityLongPressDialog.DialogCallback longPressCallback = new MessagesActivityLongPressDialog.DialogCallback() {

        @Override
        public void onDelete() {
            // If the cursor no longer has that row, moveToPosition fails and nothing is deleted.
            // The queued delete carries the row's message_id, not its position.
            if (cursor != null && cursor.moveToPosition(selectedPosition)) {
                String messageId = cursor.getString(cursor
                        .getColumnIndex("message_id"));
                requestQueue.add(new ServiceRequestQueueItem()
                        .setRequest(3, messageId));
                processQueue();
                Log.logDebug(TAG, "delete() " + messageId);
            }
        }
    };
    private ConfirmDialog.DialogCallback confirmCallback = new ConfirmDialog.DialogCallback() {

        @Override
        public void onOk() {
            // Accepting the initial-sync prompt queues a full sync, request 7.
            requestQueue.add(new ServiceRequestQueueItem().setRequest(
                    7));
            processQueue();
        }

        @Override
        public void onCancel() {
            // Declining the initial-sync prompt closes the screen.
            finish();
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

            // Opens the detail screen with the message_id of the tapped row.
            if (cursor.moveToPosition(position)) {
                Intent intent = new Intent(MessagesActivity.this,
                        MessagesViewActivity.class);
                intent.putExtra("messageId", cursor
                        .getString(cursor.getColumnIndex("message_id")));
                startActivity(intent);
            }

        }

    };
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
            selectedPosition = position;
            // Dialog 20 is the long-press dialog built in onCreateDialog; returning true marks the
            // long press as handled, so no ordinary click follows it.
            showDialog(20);

            return true;
        }

    };
    private FoldersDialog.Callback foldersCallback = new FoldersDialog.Callback() {

        @Override
        public void onFolderSelected(int folderId) {

            // Choosing the folder already shown does nothing; otherwise the title and cursor are
            // rebuilt for the new folder.
            if (folderId != MessagesActivity.this.folderId) {
                MessagesActivity.this.folderId = folderId;
                updateTitle();
                loadCursor();
            }

        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            messageService = ((MessageService.ServiceBinder) service).getService();
            // The observer is added on each connection and removed on disconnect and in onStop, so
            // onChanged runs only while the service is bound.
            messageService.addObserver(serviceObserver);
            serviceBound = true;
            processQueue();

            Log.logDebug(TAG, "MessageService Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            messageService.removeObserver(serviceObserver);
            messageService = null;
            serviceBound = false;
            Log.logDebug(TAG, "MessageService Disconnected");
        }

    };
    private Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle errBundle;
            // arg1 echoes the request id and arg2 the outcome, 1 for success and 2 for error.
            // Requests 5, 7 and 4 all refresh message headers, so they share one success path that
            // requeries the list and redraws the title with the folder's new update time.
            switch (msg.arg1) {
                case 5:
                case 7:
                case 4:
                    if (msg.arg2 == 1) {
                        if (cursor != null) {
                            cursor.requery();
                            updateEmptyState();
                            //update folder refresh date
                            updateTitle();
                        }

                        Toaster.create(MessagesActivity.this).setText("Messages Updated")
                                .setIcon(R.drawable.accept).show();
                    }
                    // Progress is hidden for these requests whether they succeeded or not.
                    Title.hideProgress(MessagesActivity.this);
                    break;
                // A folder-only sync ends without hiding progress, since processQueue shows none
                // for it.
                case 6:
                    if (msg.arg2 == 1) {
                        Toaster.create(MessagesActivity.this)
                                .setText("Folder Structure Updated").setIcon(R.drawable.accept)
                                .show();

                    }
                    break;
                case 3:
                    if (msg.arg2 == 1) {
                        if (cursor != null) {
                            updateEmptyState();
                            cursor.requery();
                        }
                        Toaster.create(MessagesActivity.this).setText("Message Deleted")
                                .setIcon(R.drawable.accept).show();
                    }
                    Title.hideProgress(MessagesActivity.this);
                    break;
            }
            // Whatever the request id, an error reply also shows the error data carried in the
            // message bundle.
            if (msg.arg2 == 2) {
                // error occurred
                errBundle = msg.getData();
                showErrorData(ErrorData.fromBundle(errBundle));
            }
        }
    });
    /**
     * Keeps the list in step with database changes the service reports outside the replies above.
     */
    private MessageService.MessageServiceObserver serviceObserver = new MessageService.MessageServiceObserver() {
        @Override
        public void onChanged() {
            if (cursor != null) {
                cursor.requery();
                updateEmptyState();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.logDebug(TAG, "onCreate()");

        setContentView(R.layout.messages_activity);

        updateTitle();
        emptyView = findViewById(R.id.emptymsg);
        messagesList = (ListView) findViewById(R.id.messages_list);
        // loadCursor sets the adapter on messagesList and toggles emptyView, so both views must be
        // looked up before it runs.
        loadCursor();
        messagesList.setOnItemClickListener(itemClickListener);
        messagesList.setOnItemLongClickListener(itemLongClickListener);

        ads = new Ads();
        ads.showAd(this);

    }

    private void loadCursor() {
        cursor = App.getInstance().getDb().getMessages(folderId);

        if (cursor != null) {
            // startManagingCursor ties the cursor to the activity lifecycle, so it is requeried on
            // restart and closed when the activity is destroyed.
            startManagingCursor(cursor);
            // update the ListView with the Cursor
            adapter = new MsgListAdapter(this, cursor);
            if (folderId == 1) {
                adapter.setSentFolder(true);
            }
            messagesList.setAdapter(adapter);
            updateEmptyState();
        }

        // no folders stored yet: offer an initial sync
        Cursor folders = App.getInstance().getDb().getMessageFolders();
        // With no folders stored locally, the user is offered an initial sync through dialog 30.
        // The folders cursor is only counted, then closed.
        if (folders == null || folders.getCount() == 0) {
            showDialog(30);
        }
        if (folders != null) {
            folders.close();
        }

    }

    private void updateEmptyState() {
        // Switches between the list and the empty placeholder; it reads cursor without a null
        // check, and each caller checks cursor first.
        if (cursor.getCount() > 0) {
            messagesList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            messagesList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        Cursor cfolder = App.getInstance().getDb().getMessageFolder(folderId);
        if (cfolder != null && cfolder.moveToFirst()) {
            Title.setTitle(this, "Messages - "
                    + cfolder.getString(cfolder.getColumnIndex("name")));
            String updated = "Updated: ";
            // date_updated holds seconds, hence the multiplication by 1000 to build a Date.
            Long seconds = cfolder.getLong(cfolder
                    .getColumnIndex("date_updated"));
            if (seconds != null && seconds > 0) {
                Date date = new Date(seconds * 1000);

                // Only the day-of-year numbers are compared. For example, day 45 updated and day
                // 45 now gives "Updated: 3:05 PM", while day 44 updated adds the month and day
                // before the time.
                int dayOfYearUpdated = Integer.parseInt(new SimpleDateFormat("D").format(date));
                int dayOfYearNow = Integer.parseInt(new SimpleDateFormat("D")
                        .format(new Date((long) com.ixnerex.droidauctions.util.Date.currentEpochSeconds() * 1000)));

                if (dayOfYearNow != dayOfYearUpdated) {
                    // updated on another day
                    updated += new SimpleDateFormat("MMM d, h:mm a").format(date);

                } else {
                    // today
                    updated += new SimpleDateFormat("h:mm a").format(date);
                }
            } else {
                // A zero timestamp produces "Updated:  Never", with two spaces.
                updated += " Never";

            }
            Title.setRightText(this, updated);
            cfolder.close();
        } else {
            // A folder id with no stored row falls back to a plain title and sets no update text.
            Title.setTitle(this, "Messages");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean rtn = super.onCreateOptionsMenu(menu);
        // Item 20 queues a header sync for the current folder, item 30 one for all folders, and
        // item 10 opens the folders dialog.
        menu.add(0, 20, 1000, "Update Folder").setIcon(
                R.drawable.ic_menu_refresh);
        menu.add(0, 30, 1000, "Update All").setIcon(
                R.drawable.ic_menu_refresh);
        menu.add(0, 10, 1000, R.string.menu_folders).setIcon(
                R.drawable.ic_menu_archive);

        return rtn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        boolean intercepted = false;
        switch (item.getItemId()) {
            case 20:
                requestQueue.add(new ServiceRequestQueueItem().setRequest(
                        5, folderId));
                processQueue();
                break;
            case 30:
                requestQueue.add(new ServiceRequestQueueItem().setRequest(
                        4));
                processQueue();
                break;
            case 10:
                showDialog(10);
                intercepted = true;

                break;
        }
        // For the folders entry the method returns result, which stays false; for every other id,
        // including the two sync entries, the superclass decides.
        return !intercepted ? super.onOptionsItemSelected(item) : result;

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            // showDialog reuses the dialog built once in onCreateDialog, so the current folder is
            // set here each time the dialog is shown.
            case 10:
                ((FoldersDialog) dialog).setSelectedFolderId(folderId);
                break;
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {

            case 10:
                dialog = new FoldersDialog(this, foldersCallback);
                break;
            case 20:
                dialog = new MessagesActivityLongPressDialog(this, longPressCallback);
                break;
            case 30:
                dialog = new ConfirmDialog(this, confirmCallback);
                ((ConfirmDialog) dialog).setTitleText("Sync with eBay");
                ((ConfirmDialog) dialog)
                        .setMessageText("Your messages section is currently empty.\n\nWould you like to synchronize with your eBay Inbox?");
                break;
        }
        // Ids not handled above are passed to the superclass.
        if (dialog == null) {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    private void processQueue() {
        if (serviceBound) {
            // Drains every queued request in order with one service call per item; an empty queue
            // polls null once and exits.
            do {
                Log.logDebug(TAG, "queue size: " + requestQueue.size());
                ServiceRequestQueueItem item = requestQueue.poll();
                if (item != null) {
                    int folderId;
                    String msgId;
                    String itemId;
                    String recipientId;
                    String questionType;
                    String subject;
                    String body;
                    switch (item.getRequestId()) {
                        case 7:
                            Toaster.create(this).setText("Performing initial sync...").setIcon(R.drawable.arrow_refresh).show();
                            messageService.syncAll(messenger);
                            Title.showProgress(this);
                            break;
                        // Folder sync shows neither a toast nor progress.
                        case 6:
                            messageService.syncFolders(messenger);
                            break;
                        case 5:
                            Toaster.create(MessagesActivity.this).setText("Updating Folder Messages...")
                                    .setIcon(R.drawable.arrow_refresh).show();
                            // Read back as Integer, matching the int folderId queued from the menu
                            // when the item was chosen.
                            folderId = (Integer) item.getParam(0);
                            messageService.syncHeaders(messenger, folderId);
                            Title.showProgress(MessagesActivity.this);
                            break;

                        case 4:
                            Toaster.create(MessagesActivity.this).setText("Updating All Folders...")
                                    .setIcon(R.drawable.arrow_refresh).show();
                            messageService.syncAllHeaders(messenger);
                            Title.showProgress(MessagesActivity.this);
                            break;
                        case 3:
                            Toaster.create(this).setText("Deleting Message...")
                                    .setIcon(R.drawable.delete).show();
                            msgId = (String) item.getParam(0);
                            messageService.markMessageDeleted(messenger, msgId);
                            Title.showProgress(this);
                            break;
                        case 20:
                            Toaster.create(this).setText("Sending Message...")
                                    .setIcon(R.drawable.delete).show();
                            // This request expects the item id as a String; Long.valueOf throws
                            // NumberFormatException for text that is not a number.
                            itemId = (String) item.getParam(0);
                            recipientId = (String) item.getParam(1);
                            questionType = (String) item.getParam(2);
                            subject = (String) item.getParam(3);
                            body = (String) item.getParam(4);

                            messageService.sendQuestion(messenger, Long.valueOf(itemId),
                                    recipientId, questionType, subject, body);

                            Title.showProgress(this);
                            break;

                    }
                }
            } while (requestQueue.size() > 0);

        } else {// wait for service to bind and when first connected process also
            // this queue
            bindService(new Intent(this, MessageService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    @Override
    protected void onRestart() {
        Log.logDebug(TAG, "onRestart()");
        // onStop released the binding, so binding again here re-adds the observer and drains any
        // queued requests once connected.
        bindService(new Intent(this, MessageService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
        super.onRestart();
    }

    @Override
    protected void onStop() {
        Log.logDebug(TAG, "onStop()");
        if (serviceBound) {
            try {
                // serviceBound is reset in finally even if unbinding throws, and the observer is
                // removed so the service stops notifying this activity.
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                serviceBound = false;
                if (messageService != null) {

                    messageService.removeObserver(serviceObserver);
                    messageService = null;
                }
            }

        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.logDebug(TAG, "onDestroy()");

        if (messageService != null) {
            messageService = null;
        }
        if (ads != null) {
            // The ad shown in onCreate is released with the activity.
            ads.releaseAd();
        }
        super.onDestroy();
    }
}
