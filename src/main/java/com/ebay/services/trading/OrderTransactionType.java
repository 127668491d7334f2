/*
 * Two references, order and transaction; a reader checks which one is non-null before use.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Either a single transaction or an order that groups several.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "OrderTransactionType")
public class OrderTransactionType {

    /**
     * An order reaches its transactions through OrderType.transactionArray.
     */
    @Element(name = "Order")
    public OrderType order;

    @Element(name = "Transaction")
    public TransactionType transaction;

}
