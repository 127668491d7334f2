/*
 * Lets the user write a message about one item to a partner and sends it through MessageService.
 * onCreate reads the recipient, item id and item title from the launching intent's extras and
 * fills the header views. Pressing send wraps the text into a ServiceRequestQueueItem with request
 * id 20 and adds it to requestQueue. processQueue either hands queued items to the bound service,
 * or binds first and lets onServiceConnected drain the queue. The service replies through
 * messenger, whose handler closes the screen on success or re-enables the buttons on failure.
 */
package com.ixnerex.droidauctions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnerex.droidauctions.service.MessageService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Toaster;

import java.util.LinkedList;
import java.util.Queue;

public class MessageSendPartnerActivity extends AbstractActivity {

    private final static String TAG = "MessageSendPartnerActivity";
    private Button cancelButton;
    private Button sendButton;
    private EditText messageEditText;
    private Spinner subjectSpinner;
    private TextView recipientView;
    private TextView senderView;
    private TextView itemView;
    private MessageService messageService;
    /**
     * Set only by the connection callbacks and cleared in onStop; processQueue uses it to choose
     * between calling the service and binding to it.
     */
    private boolean serviceBound = false;
    /**
     * Kept from onCreate so the click listener can read the item id and recipient when it builds
     * the send request; it is null if the intent carried no extras.
     */
    private Bundle extras;
    /**
     * Holds send requests until the service is bound; each entry is removed as soon as it is
     * passed to the service.
     */
    private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.equals(cancelButton)) {
                finish();

            } else {

                // The text is trimmed before the check, so input of only spaces shows the error
                // instead of queuing a request.
                if (!messageEditText.getText().toString().trim().equals("")) {
                    // Parameters go in the order processQueue reads them back: item id as a long,
                    // recipient, question type, subject, body. The question type comes from the
                    // values array at the spinner's position, so the values and labels arrays must
                    // stay in the same order. The subject is left empty.
                    requestQueue.add(new ServiceRequestQueueItem()
                            .setRequest(
                                    20,
                                    extras.getLong("extra_item_id"),
                                    extras.getString("extra_recipient"),
                                    getResources().getStringArray(
                                            R.array.send_message_type_values)[subjectSpinner
                                            .getSelectedItemPosition()],
                                    "", messageEditText.getText().toString()

                            )
                    );

                    processQueue();

                } else {
                    showError("Message cannot be empty.");
                }

            }
        }
    };
    /**
     * Binding is asynchronous, so the connected callback is where requests queued while binding
     * are finally sent.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            messageService = ((MessageService.ServiceBinder) service)
                    .getService();
            serviceBound = true;

            processQueue();

            Log.logDebug(TAG, "MessageService Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            messageService = null;
            serviceBound = false;
            Log.logDebug(TAG, "MessageService Disconnected");
        }
    };
    private Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle errBundle;
            // arg1 carries the request id and arg2 the outcome: 1 means success, and anything else
            // re-enables the buttons that processQueue disabled, so the user can try again.
            switch (msg.arg1) {
                case 20:
                    Title.hideProgress(MessageSendPartnerActivity.this);
                    if (msg.arg2 == 1) {
                        Toaster.create(MessageSendPartnerActivity.this).setText("Message Sent!")
                                .setIcon(R.drawable.accept).show();
                        finish();
                    } else {
                        sendButton.setEnabled(true);
                        cancelButton.setEnabled(true);
                        Toaster.create(MessageSendPartnerActivity.this)
                                .setText("Error Sending Message").setIcon(R.drawable.error)
                                .show();
                    }

                    break;
            }
            // This check is outside the switch, so a reply with arg2 of 2 shows both the error
            // toast and the details from the data bundle.
            if (msg.arg2 == 2) {
                // error occured
                errBundle = msg.getData();
                showBundleError(errBundle);
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_sendpartner_activity);

        Title.setTitle(this, "Send Message");

        cancelButton = (Button) findViewById(R.id.cancel);
        sendButton = (Button) findViewById(R.id.send);
        messageEditText = (EditText) findViewById(R.id.msg);
        subjectSpinner = (Spinner) findViewById(R.id.spinner_subject);
        recipientView = (TextView) findViewById(R.id.msg_to);
        senderView = (TextView) findViewById(R.id.msg_from);
        itemView = (TextView) findViewById(R.id.msg_item);

        cancelButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.send_message_type_labels,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectSpinner.setAdapter(adapter);
        // Preselects the entry at index 3 of the subject list.
        subjectSpinner.setSelection(3);

        extras = getIntent().getExtras();

        // A missing extra stops the remaining checks and view setup; the exception is only
        // printed, so the screen stays open with whatever was filled so far.
        try {

            if (extras == null) {
                throw new IllegalArgumentException("Extras missing");
            }

            if (extras.getString("extra_recipient") == null) {
                throw new IllegalArgumentException("Recipient missing");
            }

            // getLong returns 0 for an absent key, so an item id of 0 is treated as missing.
            if (extras.getLong("extra_item_id") == 0) {
                throw new IllegalArgumentException("Item ID missing");
            }

            if (extras.getString("extra_item_title") == null) {
                throw new IllegalArgumentException("Item title missing");
            }

            recipientView.setText(extras.getString("extra_recipient"));
            itemView.setText(extras.getString("extra_item_title")
                    + " (" + extras.getLong("extra_item_id") + ")");
            // The sender shown is the stored userid preference, or an empty string if none is
            // saved.
            senderView.setText(App.getInstance().getPrefs().getString("userid", ""));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    private void processQueue() {
        if (serviceBound) {
            // poll returns null on an empty queue, so a pass with nothing queued does nothing; the
            // loop repeats until every queued request has been handed to the service.
            do {
                Log.logDebug(TAG, "queue size: " + requestQueue.size());
                ServiceRequestQueueItem item = requestQueue.poll();
                if (item != null) {
                    long itemId;
                    String recipientId;
                    String questionType;
                    String subject;
                    String body;
                    switch (item.getRequestId()) {
                        case 20:

                            Toaster.create(this).setText("Sending Message...")
                                    .setIcon(R.drawable.comment).show();

                            // Read back as a Long, matching the long that the click listener
                            // stored.
                            itemId = (Long) item.getParam(0);
                            recipientId = (String) item.getParam(1);
                            questionType = (String) item.getParam(2);
                            subject = (String) item.getParam(3);
                            body = (String) item.getParam(4);

                            messageService.sendQuestion(messenger, itemId, recipientId,
                                    questionType, subject, body);

                            Title.showProgress(this);
                            // Both buttons stay disabled until the handler gets the reply, so no
                            // second send or cancel can happen while a request is outstanding.
                            sendButton.setEnabled(false);
                            cancelButton.setEnabled(false);
                            break;
                    }
                }
            } while (requestQueue.size() > 0);

        } else {
            // The request stays in requestQueue until onServiceConnected calls processQueue again.
            bindService(new Intent(this, MessageService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    @Override
    protected void onStop() {
        Log.logDebug(TAG, "onStop()");
        // The flag is cleared in finally so that, even if unbinding throws, the next send binds
        // afresh.
        if (serviceBound) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                serviceBound = false;
                if (messageService != null) {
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
        super.onDestroy();
    }
}
