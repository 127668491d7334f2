/*
 * Sends the three Shopping operations through one ServiceInvoker built from the Shopping interface
 * and ShoppingAccessPolicy. Each call method passes an operation name and a request to invoke, and
 * the response reaches the given ServiceCallback rather than a return value. getInvoker builds the
 * invoker lazily from the stored application context.
 */
package com.ebay.services.shopping.client;

import android.content.Context;

import com.ebay.services.shopping.GetItemStatusRequestType;
import com.ebay.services.shopping.GetItemStatusResponseType;
import com.ebay.services.shopping.GetShippingCostsRequestType;
import com.ebay.services.shopping.GetShippingCostsResponseType;
import com.ebay.services.shopping.GetSingleItemRequestType;
import com.ebay.services.shopping.GetSingleItemResponseType;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceInvoker;
import org.ixmevo.msif.core.ServiceInvokerFactory;

/**
 * Client of the Shopping service, built like eBayAPIInterfaceServiceClient: the ServiceInvoker is
 * created on the first call and reused after that.
 */
public class ShoppingClient {
	/**
	 * The application context handed to ServiceInvokerFactory when the invoker is first built.
	 */
	Context m_appContext;
	/**
	 * Null until the first getInvoker call, after which later calls reuse the same invoker.
	 */
	ServiceInvoker m_invoker;

	public ShoppingClient (Context appContext)
	{
		super ();
		m_appContext = appContext;
	}

	/**
	 * Gets the invoker instance for this service client, creating it on the first call.
	 * @return	the <code>ServiceInvoker</code> instance for this client.
	 * @throws ServiceClientException	Service client exception
	 */
	public ServiceInvoker getInvoker () throws ServiceClientException
	{
		// If creation throws ServiceClientException, the field stays null, so the next call tries
		// again.
		if (m_invoker == null) {
			// eBaySvcInvocationHandler sets the Shopping headers for this service name.
			m_invoker = ServiceInvokerFactory.createInstance ("Shopping", Shopping.class, new ShoppingAccessPolicy (), m_appContext);
		}
		return m_invoker;
	}

        /**
         * The string must match the Shopping method GetItemStatus so that the invoker can find the
         * request and response types. A failure to build the invoker is thrown before anything is
         * sent.
         */
        public void GetItemStatus (GetItemStatusRequestType requestContent, ServiceCallback<GetItemStatusResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetItemStatus", requestContent, callback);
        }

        /**
         * The operation string matches the Shopping method GetShippingCosts.
         */
        public void GetShippingCosts (GetShippingCostsRequestType requestContent, ServiceCallback<GetShippingCostsResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetShippingCosts", requestContent, callback);
        }

        /**
         * The operation string matches the Shopping method GetSingleItem.
         */
        public void GetSingleItem (GetSingleItemRequestType requestContent, ServiceCallback<GetSingleItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetSingleItem", requestContent, callback);
        }
}
