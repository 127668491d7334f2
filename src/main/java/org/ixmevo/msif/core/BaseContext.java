package org.ixmevo.msif.core;

import java.util.HashMap;
import java.util.Map;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Header store shared by the request and response contexts. Names are case-sensitive map keys, so
 * headers that differ only in case are kept as separate entries.
 */
public abstract class BaseContext {

    private Map<String, String> transportHeaders = new HashMap<String, String>();

    /**
     * default constructor
     */
    public BaseContext() {

    }

    /**
     * API for retrieving the value of a transport header by name.
     *
     * @param name header name represented as a simple String value
     * @return header value represented as a simple String value
     */
    public String getTransportHeader(String name) {
        // A null name returns null without looking in the map.
        return ((transportHeaders != null) && (name != null)) ? transportHeaders.get(name) : null;
    }

    /**
     * API for retrieving all the transport header values and both names and values are in Strings.
     *
     * @return all transport headers as a Map.
     */
    public Map<String, String> getTransportHeaders() {
        // Returns the live map, so entries put through it skip the null-name check in
        // setTransportHeader.
        return transportHeaders;
    }

	/**
	 * reset this BaseContext
	 */
	public void reset() {
		// make sure this context does not hold any references to outside
		this.transportHeaders.clear();
	}

    /**
     * sets a transport header with a given name and value.
     *
     * @param name  header name represented as a simple String value
     * @param value header value represented as a simple String value
     */
    public void setTransportHeader(String name, String value) throws ServiceClientException {
        if (name == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.NO_HEADER_NAME));
        }
        // A later value for the same name replaces the earlier one. Null values are allowed.
        transportHeaders.put(name, value);
    }
}
