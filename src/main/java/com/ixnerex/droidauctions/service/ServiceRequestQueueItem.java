/*
 * Holds a request id and its varargs parameters. setRequest returns this so that calls can be
 * chained, and getParam returns null instead of throwing for an index past the end.
 */
package com.ixnerex.droidauctions.service;

public class ServiceRequestQueueItem<Params> {
    
    private int requestId;
    private Params[] params;
    
    public ServiceRequestQueueItem<Params> setRequest(int reqId, Params... params) {
        requestId = reqId;
        this.params = params;
        return this;
    }
    
    public int getRequestId() {
        return requestId;
    }
    
    public Params getParam(int index) {
        return params.length > index ? params[index] : null;
    }
}
