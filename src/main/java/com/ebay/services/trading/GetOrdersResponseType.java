package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Response bound to GetOrdersResponse. The counts and the flag are boxed, so an unset one is null
 * rather than 0 or false, and unboxing it throws. To collect every order, keep asking for the next
 * page while hasMoreOrders is true.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetOrdersResponse")
public class GetOrdersResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * The orders that make up the current page of the orders result set.
     */
    @Element(name = "OrderArray")
    public com.ebay.services.trading.OrderArrayType orderArray;
    /**
     * The number of orders actually returned.
     */
    @Element(name = "ReturnedOrderCountActual")
    public java.lang.Integer returnedOrderCountActual;
    /**
     * Contains pagination values of the result set.
     */
    @Element(name = "PaginationResult")
    public com.ebay.services.trading.PaginationResultType paginationResult;
    /**
     * The 1-based page number which was returned in the response.
     */
    @Element(name = "PageNumber")
    public java.lang.Integer pageNumber;
    /**
     * The number of orders per page.
     */
    @Element(name = "OrdersPerPage")
    public java.lang.Integer ordersPerPage;
    /**
     * If true, there are more orders that can be returned by retrieving subsequent pages of results.
     */
    @Element(name = "HasMoreOrders")
    public java.lang.Boolean hasMoreOrders;

}
