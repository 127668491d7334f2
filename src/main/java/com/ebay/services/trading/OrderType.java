/*
 * Reaches its transactions only through transactionArray, which stays null until set or filled in.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * An order: the transactions bought together.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "OrderType")
public class OrderType {

    @Element(name = "TransactionArray")
    public TransactionArrayType transactionArray;

}
