package org.ixmevo.msif.core;

import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;

/**
 * This interface defines the runtime data reflected in a service response:
 * the response data, errors and the response context.
 */

public interface ServiceResponse<T> {
	/**
	 * Returns the response data 
	 * @return data
	 */
	public T getResponseData();
	
	public boolean hasErrors();
	
	/**
	 * Returns errors.
	 *
	 * @return errors - a list of error objects as {@link ErrorData}
	 */
	public List<ErrorData> getErrors();	
	
	/**
	 * Call this method to obtain the ResponseContext of the response message.
	 * 
	 * @return ResponseContext of the response message
	 */
	public ResponseContext getResponseContext();

}
