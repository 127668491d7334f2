package org.ixmevo.msif.core.error;

import java.util.List;

/**
 * Holds the errors and the current count of a retry.
 * 
 * 
 */
public class RetryContext {
	public List<ErrorData> errorData;
	/**
	 * Both fields are public and start unset: a null list and a count of 0.
	 */
	public int currentRetryCount;
	
}
