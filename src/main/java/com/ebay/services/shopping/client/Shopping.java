/*
 * Declares the three Shopping calls, each taking its request type and returning its response type,
 * and each able to throw ServiceClientException.
 */
package com.ebay.services.shopping.client;

import com.ebay.services.shopping.GetItemStatusRequestType;
import com.ebay.services.shopping.GetItemStatusResponseType;
import com.ebay.services.shopping.GetShippingCostsRequestType;
import com.ebay.services.shopping.GetShippingCostsResponseType;
import com.ebay.services.shopping.GetSingleItemRequestType;
import com.ebay.services.shopping.GetSingleItemResponseType;

import org.ixmevo.msif.core.ServiceClientException;

/**
 * The Shopping operations the app calls. Like eBayAPIInterfaceService it is never implemented:
 * the ServiceInvoker reads it by reflection to map each operation to its request and response
 * types.
 */
public interface Shopping {

	/**
	 * These method names are the operation strings that ShoppingClient passes to invoke, so
	 * renaming a method here means changing that string too.
	 */
	GetItemStatusResponseType GetItemStatus(
			final GetItemStatusRequestType getItemStatusRequest)
			throws ServiceClientException;

	GetShippingCostsResponseType GetShippingCosts(
			final GetShippingCostsRequestType getShippingCostsRequest)
			throws ServiceClientException;

	GetSingleItemResponseType GetSingleItem(
			final GetSingleItemRequestType getSingleItemRequest)
			throws ServiceClientException;
}
