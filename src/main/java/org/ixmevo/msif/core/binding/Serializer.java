package org.ixmevo.msif.core.binding;

import java.io.OutputStream;

import org.ixmevo.msif.core.ServiceClientException;

/**
 * This interface takes a request object and serializes to output stream 
 * 
 *
 */
public interface Serializer {
	/**
	 * @param dataObj - the request object
	 * @param out - the output stream
	 * @throws ServiceClientException
	 */
	public void serialize(Object dataObj, OutputStream out) throws ServiceClientException;
}
