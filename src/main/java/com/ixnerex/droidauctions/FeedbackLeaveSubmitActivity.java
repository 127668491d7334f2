/*
 * Collects a comment, a positive, neutral or negative choice and four star ratings for one
 * transaction, then hands them as a Bundle to FeedbackService and waits for its reply. The button
 * listeners call submit, which checks the comment, builds the request and keeps it in
 * pendingRequest. The request is sent either at once, if the service is already bound, or from
 * onServiceConnected after binding. The service answers through messenger; success closes the
 * screen, while an error re-enables the button so the user can send again over the same binding.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnerex.droidauctions.service.FeedbackService;
import com.ixnerex.droidauctions.util.Toaster;

/**
 * Leaves feedback for one transaction awaiting it (extras from FeedbackLeaveViewActivity: title,
 * item_id, end_time, trans_id, user_id, user_role). A buyer (user_role 1) also gives the four
 * detailed seller ratings; an unrated one (0) is left out. FeedbackService is bound on submit.
 */
public class FeedbackLeaveSubmitActivity extends AbstractActivity {

	/**
	 * Order matters: the view at index i is sent under key rating_ext_(i+1), so index 0 becomes
	 * rating_ext_1.
	 */
	private static final int[] RATING_VIEWS = {R.id.rating_ext_1, R.id.rating_ext_2, R.id.rating_ext_3, R.id.rating_ext_4};

	private Bundle extras;
	/**
	 * Holds at most one built request until the service is bound; it is set to null once sent, so
	 * a later connection does not send it again.
	 */
	private Bundle pendingRequest;
	private FeedbackService feedbackService;
	/**
	 * True only between onServiceConnected and onServiceDisconnected or onDestroy; it decides
	 * whether submit sends at once or binds first.
	 */
	private boolean serviceBound = false;
	private Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackleavesubmit_activity);
		Title.setTitle(this, "Leave Feedback");

		// The screen needs these extras; with none, getExtras returns null and the lines below
		// throw.
		extras = getIntent().getExtras();
		((TextView) findViewById(R.id.feedback_item)).setText(extras.getString("title") + " (" + extras.getLong("item_id") + ")");
		((TextView) findViewById(R.id.feedback_user)).setText(extras.getString("user_id"));
		// The rating bars are only hidden for a seller, not skipped, and submit still reads them,
		// so their current values are sent for every role.
		findViewById(R.id.feedback_ratings).setVisibility(extras.getInt("user_role") == 1 ? View.VISIBLE : View.GONE);

		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				submit();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void submit() {
		// Trimming makes a comment of only spaces count as empty.
		String comment = ((EditText) findViewById(R.id.feedback_comment)).getText().toString().trim();
		if (comment.equals("")) {
			showError("Comment cannot be empty.");
			return;
		}

		Bundle data = new Bundle();
		data.putLong("trans_id", extras.getLong("trans_id"));
		data.putLong("item_id", extras.getLong("item_id"));
		data.putString("user_id", extras.getString("user_id"));
		data.putString("comment", comment);
		// Any id but neutral or negative maps to 1, so the positive button and a group with
		// nothing checked (id -1) both send rating_type 1.
		switch (((RadioGroup) findViewById(R.id.feedback_type)).getCheckedRadioButtonId()) {
			case R.id.feedback_neutral: data.putInt("rating_type", 2); break;
			case R.id.feedback_negative: data.putInt("rating_type", 3); break;
			default: data.putInt("rating_type", 1);
		}
		data.putInt("user_role", extras.getInt("user_role"));
		for (int i = 0; i < RATING_VIEWS.length; i++) {
			// getRating is a float and the cast drops the fraction, so 3.5 stars is sent as 3 and
			// an untouched bar as 0.
			data.putInt("rating_ext_" + (i + 1), (int) ((RatingBar) findViewById(RATING_VIEWS[i])).getRating());
		}

		// Blocks a second submit while one is in flight; only an error reply turns the button back
		// on.
		submitButton.setEnabled(false);
		Title.showProgress(this);
		pendingRequest = data;
		// After an error reply the binding is still in place, so a retry goes straight to the
		// service instead of binding again.
		if (serviceBound) {
			sendPending();
		} else {
			bindService(new Intent(this, FeedbackService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	private void sendPending() {
		if (pendingRequest != null) {
			// The messenger goes with the request so the service knows where to post its reply.
			feedbackService.leaveFeedback(messenger, pendingRequest);
			pendingRequest = null;
		}
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder rawBinder) {
			feedbackService = ((FeedbackService.ServiceBinder) rawBinder).getService();
			serviceBound = true;
			// A request made before the binding completed is sent from here.
			sendPending();
		}

		public void onServiceDisconnected(ComponentName className) {
			feedbackService = null;
			serviceBound = false;
		}
	};

	/**
	 * Reply 3: arg1 1 is done, arg1 2 carries the error bundle.
	 */
	private Messenger messenger = new Messenger(new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Other message kinds return early and leave the progress indicator showing.
			if (msg.what != 3) {
				return;
			}
			Title.hideProgress(FeedbackLeaveSubmitActivity.this);
			// Any arg1 other than 1 takes the error path.
			if (msg.arg1 == 1) {
				Toaster.create(FeedbackLeaveSubmitActivity.this).setText("Feedback Left!")
						.setIcon(R.drawable.accept).show();
				finish();
			} else {
				submitButton.setEnabled(true);
				showBundleError(msg.getData());
			}
		}
	});

	@Override
	protected void onDestroy() {
		// Unbinding when not bound would throw IllegalArgumentException, hence the check.
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
		super.onDestroy();
	}
}
