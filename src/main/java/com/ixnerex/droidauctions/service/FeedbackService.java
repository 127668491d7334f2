/*
 * Runs eBay feedback operations on one background thread and reports each outcome to a Messenger
 * supplied by the caller. Clients that bind get this instance through ServiceBinder and call
 * getFeedback, getItemsAwaitingFeedback or leaveFeedback. Each call is queued on a single-thread
 * executor, so tasks run one at a time in the order they were submitted. Results are written to
 * the app database. A Message is then sent back with what set to 1, 2 or 3, and with arg1 set to 1
 * on success or 2 on error. onDestroy shuts the executor down, so the executor rejects any task
 * submitted after that.
 */
package com.ixnerex.droidauctions.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ebay.services.trading.FeedbackDetailType;
import com.ebay.services.trading.FeedbackPeriodType;
import com.ebay.services.trading.GetFeedbackRequestType;
import com.ebay.services.trading.GetFeedbackResponseType;
import com.ebay.services.trading.PaginationType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ebay.types.common.trading.DetailLevelCodeType;
import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.ErrorHandler;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.trading.call.GetItemsAwaitingFeedbackCall;
import com.ixnerex.droidauctions.api.trading.call.LeaveFeedbackCall;
import com.ixnerex.droidauctions.api.trading.codetype.CommentTypeCodeType;
import com.ixnerex.droidauctions.api.trading.codetype.FeedbackRatingDetailCodeType;
import com.ixnerex.droidauctions.api.trading.input.ItemRatingDetails;
import com.ixnerex.droidauctions.api.trading.input.SellerItemRatingDetailArray;
import com.ixnerex.droidauctions.api.trading.output.GetItemsAwaitingFeedbackResponse;
import com.ixnerex.droidauctions.api.trading.output.LeaveFeedbackResponse;
import com.ixnerex.droidauctions.api.trading.output.Transaction;
import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceResponse;

/**
 * Service for calling eBay API feedback operations
 */
public class FeedbackService extends Service {

    /**
     * The same binder is returned from every onBind, and a bound client casts it to ServiceBinder
     * to reach this service.
     */
    private final IBinder binder = new ServiceBinder();

    public class ServiceBinder extends Binder {
        public FeedbackService getService() {
            return FeedbackService.this;
        }
    }

    // Thread executor for performing all tasks off main thread
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Requests one page of the user's feedback at 25 entries per page with full detail. On success
     * it stores the entries and replies with the summary bundle and arg1 of 1. When
     * ErrorHandler.reportErrors returns true, this method sends nothing itself.
     */
    public void getFeedback(final Messenger messenger, final String user,
            final int pageNumber) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // msg is final because the anonymous callback below captures it and fills it in
                // later.
                final Message msg = Message.obtain();
                msg.what = 1;

                GetFeedbackRequestType request = new GetFeedbackRequestType();
                request.userID = user;
                request.pagination = new PaginationType();
                // The page size is fixed, so pageNumber 3 asks for the third block of 25 entries.
                request.pagination.entriesPerPage = 25;
                request.pagination.pageNumber = pageNumber;
                request.detailLevel = new ArrayList<DetailLevelCodeType>();
                request.detailLevel.add(DetailLevelCodeType.ReturnAll);

                eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(FeedbackService.this);
                try {
                    client.GetFeedback(request,
                            new ServiceCallback<GetFeedbackResponseType>() {

                                @Override
                                public void onResponse(
                                        ServiceResponse<GetFeedbackResponseType> response) {
                                    if (!ErrorHandler.reportErrors(response,
                                            messenger, msg)) {
                                        msg.arg1 = 1;

                                        // The rows are stored before the reply is sent, so a
                                        // receiver that reads the database on receipt sees the new
                                        // entries.
                                        storeFeedbackDetails(response
                                                .getResponseData());

                                        Bundle summary = buildSummaryBundle(response
                                                .getResponseData());
                                        msg.setData(summary);
                                        DroidService.sendMessage(messenger, msg);
                                    }
                                }
                            });
                } catch (ServiceClientException e) {
                    e.printStackTrace();
                    // sendErrorMessage sets arg1 and arg2 to 2 and puts an ErrorData bundle under
                    // "errordata". This differs from the error shape used by the other two
                    // operations.
                    DroidService.sendErrorMessage(messenger, msg, e.getMessage());
                }
            }
        });
    }

    /**
     * Fetch the items still awaiting feedback and store them in the database
     * 
     * @param messenger
     */
    public void getItemsAwaitingFeedback(final Messenger messenger) {
        // Fetches the items still waiting for feedback and replaces the stored list with them. It
        // replies with what set to 2.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GetItemsAwaitingFeedbackResponse response = null;
                Message msg = Message.obtain();
                msg.what = 2;

                // If the call throws, storeAwaitingFeedback is skipped and the stored rows stay as
                // they were. The error message and code go under "error_msg" and "error_code".
                try {
                    response = callGetItemsAwaitingFeedback();
                    storeAwaitingFeedback(response);
                    msg.arg1 = 1;
                } catch (ServiceEbayCallException e) {
                    msg.arg1 = 2;
                    Bundle data = new Bundle();
                    data.putString("error_msg", e.getMessage());
                    data.putInt("error_code", e.getErrorCode());
                    msg.setData(data);
                }

                // The reply is sent on both the success and the error path. A RemoteException here
                // is only printed.
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Leave Feedback for specified user by provided role
     * 
     * @param messenger
     * @param data
     */
    public void leaveFeedback(final Messenger messenger, final Bundle data) {
        // The data bundle must carry "trans_id" and "item_id" as longs, "user_id", "comment",
        // "rating_type", and optionally "user_role" and "rating_ext_1" to "rating_ext_4".
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 3;

                try {
                    callLeaveFeedback(data);
                    // The awaiting row is deleted only after callLeaveFeedback returns without
                    // throwing, so a failed attempt leaves the entry in place for another try.
                    App.getInstance()
                            .getDb()
                            .deleteFeedbackAwaiting(data.getLong("item_id"),
                                    data.getLong("trans_id"));
                    msg.arg1 = 1;
                } catch (ServiceEbayCallException e) {
                    // Here the error data comes from the exception's own toBundle, unlike the
                    // error keys used by getItemsAwaitingFeedback.
                    msg.setData(e.toBundle());
                    msg.arg1 = 2;
                }

                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a LeaveFeedbackCall from the bundle, executes it, and returns the typed response or
     * throws ServiceEbayCallException. A missing long key reads as 0 and is sent as the string
     * "0".
     */
    private LeaveFeedbackResponse callLeaveFeedback(Bundle callData)
            throws ServiceEbayCallException {
        LeaveFeedbackResponse response = null;

        LeaveFeedbackCall call = new LeaveFeedbackCall();

        // Parse user specified parameters and add to request
        call.getTypedRequest().setTransactionID(
                String.valueOf(callData.getLong("trans_id")));
        call.getTypedRequest().setItemID(
                String.valueOf(callData.getLong("item_id")));
        call.getTypedRequest().setTargetUser(callData.getString("user_id"));
        call.getTypedRequest().setCommentText(callData.getString("comment"));
        // rating_type is an id that CommentTypeCodeType.fromId maps to the code the request
        // expects.
        call.getTypedRequest().setCommentType(
                CommentTypeCodeType.fromId(callData.getInt("rating_type"))
                        .getCode());

        // Extended ratings are only sent when the user role is 1
        if (callData.getInt("user_role", 0) == 1) {
            SellerItemRatingDetailArray extendedRatings = new SellerItemRatingDetailArray();

            // A value of 0, which is also the default when the key is absent, means "not rated",
            // so that detail is left out. rating_ext_2 maps to ItemAsDescribed, rating_ext_1 to
            // Communication, rating_ext_4 to ShippingTime and rating_ext_3 to
            // ShippingAndHandlingCharges.
            if (callData.getInt("rating_ext_2", 0) != 0) {
                ItemRatingDetails ratingDetails = new ItemRatingDetails();
                ratingDetails.setRating(Integer.toString(callData
                        .getInt("rating_ext_2")));
                ratingDetails.setRatingDetail(FeedbackRatingDetailCodeType.ItemAsDescribed
                        .getCode());

                extendedRatings.getItemRatingDetails().add(ratingDetails);
            }

            if (callData.getInt("rating_ext_1", 0) != 0) {
                ItemRatingDetails ratingDetails = new ItemRatingDetails();
                ratingDetails.setRating(Integer.toString(callData
                        .getInt("rating_ext_1")));
                ratingDetails
                        .setRatingDetail(FeedbackRatingDetailCodeType.Communication
                                .getCode());

                extendedRatings.getItemRatingDetails().add(ratingDetails);
            }

            if (callData.getInt("rating_ext_4", 0) != 0) {
                ItemRatingDetails ratingDetails = new ItemRatingDetails();
                ratingDetails.setRating(Integer.toString(callData
                        .getInt("rating_ext_4")));
                ratingDetails
                        .setRatingDetail(FeedbackRatingDetailCodeType.ShippingTime
                                .getCode());

                extendedRatings.getItemRatingDetails().add(ratingDetails);
            }

            if (callData.getInt("rating_ext_3", 0) != 0) {
                ItemRatingDetails ratingDetails = new ItemRatingDetails();
                ratingDetails.setRating(Integer.toString(callData
                        .getInt("rating_ext_3")));
                ratingDetails
                        .setRatingDetail(FeedbackRatingDetailCodeType.ShippingAndHandlingCharges
                                .getCode());

                extendedRatings.getItemRatingDetails().add(ratingDetails);
            }

            // The array is attached only if at least one detail was added. For example, if only
            // rating_ext_3 is 5, one ShippingAndHandlingCharges entry with rating "5" is sent.
            if (!extendedRatings.getItemRatingDetails().isEmpty()) {
                call.getTypedRequest().setSellerItemRatingDetailArray(extendedRatings);
            }
        }

        try {
            call.execute();

            // When the call fails, the exception carries the short message and error code of the
            // error from errorIterator().next(), plus the value 10.
            if (!call.getTypedResponse().isSuccess()) {
                throw new ServiceEbayCallException(call.getTypedResponse()
                        .errorIterator().next().getShortMessage(), call
                        .getTypedResponse().errorIterator().next()
                        .getErrorCode(), 10);
            }
            
            response = call.getTypedResponse();

        } catch (ClientException e) {
            e.printStackTrace();
            // A ClientException from execute is rethrown as ServiceEbayCallException with 1, so
            // callers only handle one exception type.
            throw new ServiceEbayCallException(e.getMessage(), 1);
        }

        return response;
    }

    /**
     * Uses the same execute-then-check pattern as callLeaveFeedback. On failure it passes only the
     * error's short message and 10.
     */
    private GetItemsAwaitingFeedbackResponse callGetItemsAwaitingFeedback()
            throws ServiceEbayCallException {
        GetItemsAwaitingFeedbackResponse response = null;
        GetItemsAwaitingFeedbackCall call = new GetItemsAwaitingFeedbackCall();

        try {
            call.execute();

            if (!call.getTypedResponse().isSuccess()) {
                throw new ServiceEbayCallException(call.getTypedResponse()
                        .errorIterator().next().getShortMessage(),
                        10);
            }
            
            response = call.getTypedResponse();

        } catch (ClientException e) {
            e.printStackTrace();
            throw new ServiceEbayCallException(e.getMessage(), 1);
        }
        
        return response;
    }

    /**
     * Replaces the stored awaiting-feedback entries with those in the response
     * 
     * @param response
     */
    private void storeAwaitingFeedback(GetItemsAwaitingFeedbackResponse response) {
        // The table is cleared first, so a null response leaves it empty. A failed call never
        // reaches this method.
        Db db = App.getInstance().getDb();
        db.clearFeedbackAwaiting();

        if (response != null) {
            // These locals persist across loop iterations. A transaction that lacks a seller ID,
            // buyer ID or transaction ID keeps the previous transaction's value. The first
            // transaction starts from an empty string, role 0 and id 0.
            String user_id = "";
            String self = App.getInstance().getPrefs()
                    .getString("userid", "");
            int role = 0;
            long trans_id = 0;

            List<Transaction> awaiting = response.getItemsAwaitingFeedback()
                    .getTransactionArray().getTransactions();
            for (Transaction transaction : awaiting) {
                // Only transactions with no feedback left yet are stored.
                if (transaction.getFeedbackLeft() == null) {
                    // Example: the seller is "other" and the buyer is the stored "userid". The
                    // seller step sets user_id to "other" with role 1. The buyer step then matches
                    // self, so role stays 1 and the stored counterpart is "other".
                    if (transaction.getItem().getSeller().getUserID() != null) {
                        user_id = transaction.getItem().getSeller().getUserID();
                        if (self.equals(user_id)) {
                            role = 2;
                        } else {
                            role = 1;
                        }
                    }

                    // When both seller and buyer IDs are present, this buyer check runs last and
                    // decides the role; user_id stays the seller when the user is the buyer. Role 1
                    // is stored when the user is the buyer, and role 2 when the user is the seller.
                    if (transaction.getBuyer().getUserID() != null) {
                        if (self.equals(transaction.getBuyer().getUserID())) {
                            role = 1;
                        } else {
                            user_id = transaction.getBuyer().getUserID();
                            role = 2;
                        }
                    }

                    if (transaction.getTransactionID() != null) {
                        // The transaction ID arrives as a string and is stored as a long.
                        trans_id = Long.valueOf(transaction.getTransactionID());
                    }

                    // The item ID is parsed to a long. The listing end time is converted with
                    // Date.parseIsoTimestamp before insertion.
                    db.insertFeedbackAwaiting(
                            Long.valueOf(transaction.getItem().getItemID()), user_id,
                            trans_id, transaction.getItem().getTitle(),
                            Date.parseIsoTimestamp(transaction.getItem().getListingDetails()
                                    .getEndTime()), role);
                }

            }
        }
    }

    /**
     * Builds the reply bundle for getFeedback. Each count is keyed by a prefix followed by its
     * period in days. For example, a positive period of 30 days with count 12 becomes
     * "summary_positive30" = 12. Page position, totals and the feedback score are added as well.
     */
    private Bundle buildSummaryBundle(GetFeedbackResponseType response) {
        Bundle bundle = new Bundle();

        List<FeedbackPeriodType> neutrals = response.feedbackSummary.neutralFeedbackPeriodArray.feedbackPeriod;
        for (FeedbackPeriodType pType : neutrals) {
            bundle.putInt("summary_neutral" + pType.periodInDays, pType.count);
        }

        List<FeedbackPeriodType> positives = response.feedbackSummary.positiveFeedbackPeriodArray.feedbackPeriod;
        for (FeedbackPeriodType pType : positives) {
            bundle.putInt("summary_positive" + pType.periodInDays, pType.count);
        }

        List<FeedbackPeriodType> negatives = response.feedbackSummary.negativeFeedbackPeriodArray.feedbackPeriod;
        for (FeedbackPeriodType pType : negatives) {
            bundle.putInt("summary_negative" + pType.periodInDays, pType.count);
        }

        bundle.putInt("page_number", response.pageNumber);
        bundle.putInt("total_pages",
                response.paginationResult.totalNumberOfPages);
        bundle.putInt("total_entries",
                response.paginationResult.totalNumberOfEntries);

        bundle.putInt("feedback_score", response.feedbackScore);

        return bundle;
    }

    /**
     * Stores each received feedback entry in the database
     * 
     * @param response
     */
    private void storeFeedbackDetails(GetFeedbackResponseType response) {
        // type and role are declared outside the loop. An entry whose comment type or role matches
        // no case keeps the previous entry's value, or 0 for the first entry.
        int type = 0;
        int role = 0;

        if (response != null) {
            Db db = App.getInstance().getDb();
            if (response.feedbackDetailArray != null) {
                List<FeedbackDetailType> feedbackDetails = response.feedbackDetailArray.feedbackDetail;
                for (FeedbackDetailType feedbackDetailType : feedbackDetails) {
                    // Comment types map Positive to 1, Neutral to 2 and Negative to 3. The role
                    // switch below maps Buyer to 1 and Seller to 2.
                    switch (feedbackDetailType.commentType) {
                        case Positive:
                            type = 1;
                            break;

                        case Neutral:
                            type = 2;
                            break;

                        case Negative:
                            type = 3;
                    }

                    switch (feedbackDetailType.role) {
                        case Buyer:
                            role = 1;
                            break;

                        case Seller:
                            role = 2;
                            break;
                    }

                    // The comment time is stored as epoch seconds via Date.toEpochSeconds, and the
                    // commenter's score is stored as an int.
                    db.insertFeedbackListing(feedbackDetailType.commentingUser,
                            feedbackDetailType.commentingUserScore.intValue(),
                            feedbackDetailType.commentText,
                            Date.toEpochSeconds(feedbackDetailType.commentTime),
                            type, role);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding receives the same binder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        Log.logDebug("FeedbackService", "**Service Created**");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.logDebug("FeedbackService", "**Service Destroyed**");
        // shutdown lets tasks already queued finish but rejects new ones. Any operation called
        // after this point fails when it submits its task.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.logDebug("FeedbackService", "**Service Unbinded**");
        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.logDebug("FeedbackService", "**Service Start**");
        super.onStart(intent, startId);
    }
}
