/*
 * Holds a List whose entries may each be an order or a lone transaction, so readers check both
 * fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * A list of OrderTransaction elements.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "OrderTransactionArrayType")
public class OrderTransactionArrayType {

    @ElementList(entry = "OrderTransaction")
    public List<OrderTransactionType> orderTransaction;

}
