/*
 * XML binding for one page of orders and transactions.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * One page of a My eBay list of sales or purchases.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "PaginatedOrderTransactionArrayType")
public class PaginatedOrderTransactionArrayType {

    /**
     * Null when the reply has no such element.
     */
    @Element(name = "OrderTransactionArray")
    public OrderTransactionArrayType orderTransactionArray;

}
