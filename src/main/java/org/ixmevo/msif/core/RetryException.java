/*
 * Checked failure that also carries how many retries the error resolver allowed for its errors.
 */
package org.ixmevo.msif.core;

import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;

public class RetryException extends ServiceClientException {
	private int retryCount;
	public RetryException(int retries, List<ErrorData> errors) {
		super(errors);
		this.retryCount = retries;
	}
	public final int getRetryCount() {
		return retryCount;
	}
}
