package org.ixmevo.msif.core.error;

/**
 * ErrorData belonging to Client category is the result of service client, who
 * can fix the error and retry with the service. Server category is the result
 * of service error, who needs to fix the service side error before the service
 * can be continued to be used.
 * 
 */
public enum ErrorCategory {
	/**
	 * HTTP_ERROR and ERR_RESP_RETRIEVAL_ERROR are the only Server entries in SystemErrors.
	 */
	Client, Server
};
