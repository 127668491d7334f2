package com.ixnerex.droidauctions.service;

import android.app.Service;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ebay.types.common.trading.AbstractResponseType;
import com.ixnerex.droidauctions.ErrorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract {@link Service} used as a base class for services. It is used to provide
 * callback methods for when an action on a service is complete and can provide basic
 * error messages via an Android {@link Messenger} which is commonly used to communicate
 * with the Activities binding to the Service.  This service also provides a method for
 * services to notify registered observers when an action occurs.
 */
public abstract class DroidService extends Service {

    /**
     * Interface for handling callbacks when eBay API Service actions are complete.
     */
    public interface eBayAPICallCompleteCallback {
        /**
         * Called when eBay API action completes in abnormal fashion and needs
         * error handling
         */
        public void onError(ErrorData data);

        /**
         * Called when eBay API call completes successfully
         */
        public void onComplete();
    }

    /**
     * Interface used by observers for getting notified when an action that we 
     * are interested in occurs.
     */
    public interface ActionObserver {
        public void onAction(int action);
    }

    /**
     * Observers for getting notification when an action that might affect them 
     * occurs.
     */
    protected ArrayList<ActionObserver> observers = new ArrayList<ActionObserver>();

    /**
     * Convenience method for sending a {@link Message} to an Activity
     */
    public static void sendMessage(Messenger messenger, Message msg) {
        // A RemoteException, for example when the receiving side has gone away, is only printed.
        // The caller is not told that delivery failed.
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience method for sending a {@link Message} to an Activity
     * with an associated error log message
     */
    public static void sendErrorMessage(Messenger messenger, Message msg,
            String error_msg) {
        ErrorData data = new ErrorData(error_msg);
        attachError(msg, data);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Method for attaching {@link ErrorData} (passed in as local {@link Bundle}) to a {@link Message}
     */
    public static void attachError(Message msg, ErrorData data) {
        // arg1 = 2 is the failure status that FeedbackService replies also use, where 1 means
        // success. arg2 is set to the same value.
        msg.arg1 = 2;
        msg.arg2 = 2;
        Bundle b = new Bundle();
        b.putBundle("errordata", data.toBundle());
        // setData replaces any Bundle the message already held, so the error bundle becomes its
        // only payload under the "errordata" key.
        msg.setData(b);
    }

    /**
     * Convenience methods for handling failed API call
     */
    public static void failWithErrors(eBayAPICallCompleteCallback callback,
            List<org.ixmevo.msif.core.error.ErrorData> errors) {
        String errMsg = null;
        // Only the first error's message is passed on. A null or empty list gives an ErrorData
        // with a null message. Both failure helpers report code 1030.
        if (errors != null && errors.size() > 0) {
            errMsg = errors.get(0).message;
        }
        ErrorData data = new ErrorData(errMsg, 1030);
        callback.onError(data);
    }

    /**
     * Convenience methods for handling failed API call
     */
    public static void failWithResponse(eBayAPICallCompleteCallback callback, 
            AbstractResponseType response) {
        String errMsg = null;
        // response must not be null. Only the shortMessage of its first error is used.
        if (response.errors != null && response.errors.size() > 0) {
            errMsg = response.errors.get(0).shortMessage;
        }
        ErrorData data = new ErrorData(errMsg, 1030);
        callback.onError(data);
    }

    /**
     * Add Observers
     */
    public void addObserver(ActionObserver observer) {
        // Duplicates are not checked, so an observer added twice is notified twice. removeObserver
        // removes one occurrence per call.
        observers.add(observer);
    }

    public void removeObserver(ActionObserver observer) {
        observers.remove(observer);
    }

    /**
     * Notify observers of some action.
     */
    protected void notifyObservers(int action) {
        // Observers run synchronously on the calling thread, in registration order. Adding or
        // removing observers from inside onAction throws ConcurrentModificationException.
        for (ActionObserver observer : observers) {
            observer.onAction(action);
        }
    }
}
