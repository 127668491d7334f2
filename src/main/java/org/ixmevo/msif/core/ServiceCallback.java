package org.ixmevo.msif.core;

/**
 * The interface that a user can implement to process the async service request's callback
 * @param <T> the service request operation's response type.
 */
public interface ServiceCallback<T> {

    /**
     * a user must implement this 
     * @param serviceResponse
     */
    public void onResponse(ServiceResponse<T> serviceResponse);

}
