package org.ixmevo.msif.core;

import android.content.Context;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Factory class to create a {@link ServiceInvoker} for the provided service class. 
 */
public final class ServiceInvokerFactory {
	/**
	 * Static factory only; never instantiated.
	 */
	private ServiceInvokerFactory() { }
	
	/**
	 * Factory method creating a service invoker
	 * 
	 * @param serviceName - a unique name for the service
	 * @param proxy - A Java Interface class that has methods with 1 argument and return DDO data types. 
	 * @param accessesPolicy - access policy for the service client. 
	 * @param appCtx - Android context
	 * @return An invoker which can be used to call the remote service
	 * @throws ServiceClientException
	 */
	public static ServiceInvoker createInstance(
		String serviceName,
		Class<?> proxy,				
		ServiceAccessPolicy accessesPolicy,				
		Context appCtx)
	throws ServiceClientException {
		// Checks run in this order, so with several bad arguments only the first is reported.
		// accessesPolicy is not checked and may be null.
		if (proxy == null) 
			throw new ServiceClientException(
				new ErrorData(SystemErrors.NULL_PROXY_CLZ, serviceName));
		
		if (serviceName == null || serviceName.length() == 0) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.NULL_SERVICE_NAME));
		}
		
		if (appCtx == null)
			throw new ServiceClientException(
				new ErrorData(SystemErrors.NO_APP_CTX, serviceName));

		return new ServiceInvoker(serviceName, proxy, accessesPolicy, appCtx);
	} 		

}
