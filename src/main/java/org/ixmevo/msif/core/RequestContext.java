package org.ixmevo.msif.core;

import java.util.HashMap;
import java.util.Map;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Adds query parameters and lazily created attachments to the transport headers kept by
 * BaseContext.
 */
public final class RequestContext extends BaseContext {

    private Map<String, String> queryParameters  = new HashMap<String, String>();
	private AttachmentContext attachmentCtx = null;
	
    /**
     * default constructor
     */
    public RequestContext() {

    }

    /**
     * API for retrieving service request MIME attachments; created on first use.
     *
     * @return service request's attachments.
     */
	public final AttachmentContext getAttachmentCtx() {
		// Created on the first call, so a request that never asks for attachments holds none.
		if (this.attachmentCtx == null) {
			attachmentCtx = new AttachmentContext();
		}
		return attachmentCtx;
	}

    /**
     * API for retrieving query parameter by its name.
     *
     * @return value of the query parameter.
     */
    public final String getQueryParameter(String name) {
        // A null name returns null without touching the map.
        return (name == null) ? null : queryParameters.get(name);
    }

    /**
     * API for retrieving all query parameters.
     *
     * @return all query parameters as a Map
     */
    public final Map<String, String> getQueryParameters() {
        return queryParameters;
    }
    
	/**
	 * reset this RequestContext
	 */
	@Override
	public final void reset() {
		// make sure this context does not hold any references to outside
		this.queryParameters.clear();
		this.attachmentCtx = null;
		// call its parent
		super.reset();
	}    

    /**
     * API for setting query parameter into request.
     *
     * @param name  query parameter name
     * @param value query parameter value
     */
    public final void setQueryParameter(String name, String value) throws ServiceClientException {
        if (name == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.NULL_PROP_NAME));
        }
        // A repeated name replaces the earlier value, and null values are kept.
        queryParameters.put(name, value);
    }

}
