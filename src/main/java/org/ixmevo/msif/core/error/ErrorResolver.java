package org.ixmevo.msif.core.error;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceClientException;

/**
 * ErrorResolver is registered to handle system and application errors.
 * 
 * 
 */
public interface ErrorResolver {
	/**
	 *@param ictx - the initialization context
	 *@throws ServiceClientException
	 */
	public void init(InitContext ictx) throws ServiceClientException;

	/**
	 *@param headers - It is a map consisting of name-value pairs of headers
	 *@param inStream - the response input stream
	 *@param mc - the message context
	 *@return returns {@code true} if a system error occurred, {@code false} otherwise                                   
	 *@throws ServiceClientException
	 */
	public boolean hasSystemError(Map<String, String> headers, InputStream inStream, MessageContext mc)
			throws ServiceClientException;
	
	/**
	 *@param response the response
	 *@param mc the message context
	 *@return returns {@code true} if an application error occurred, {@code false} otherwise
	 *@throws ServiceClientException
	 */
	public boolean hasApplicationError(Object response, MessageContext mc) throws ServiceClientException;
	
	/**
	 *@param response the response
	 *@param mc the message context
	 *@return returns system error data
	 *@throws ServiceClientException
	 */
	public List<ErrorData> mapSystemError(Object response, MessageContext mc) throws ServiceClientException;
	
	/**
	 *@param errorData error data
	 *@return the number of retry allowed for the given error
	 */
	public int getRetryCount(ErrorData errorData);

	/**
	 *@param response the response
	 *@param mc the message context
	 *@return returns application error data
	 *@throws ServiceClientException
	 */
	public List<ErrorData> mapApplicationError(Object response, MessageContext mc) throws ServiceClientException;
	
	/**
	 *@param errorData error data
	 *@param mc the message context
	 *@return returns {@code true} if the specified error is retryable, {@code false} otherwise
	 */
	public boolean isErrorRetryable(ErrorData errorData, MessageContext mc)	throws ServiceClientException;

	
	/**
	 *returns system error class 
	 */
	public Class<?> getSystemErrorClz();
}
