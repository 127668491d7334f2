/*
 * XML binding for one transaction: the item, its creation time and the total price.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;

/**
 * The sale of an item to one buyer.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TransactionType")
public class TransactionType {

    @Element(name = "Item")
    public ItemType item;

    /**
     * The library's date converter turns the element text into a Date.
     */
    @Element(name = "CreatedDate")
    public Date createdDate;

    /**
     * Null when the reply omits the price.
     */
    @Element(name = "TotalPrice")
    public AmountType totalPrice;

}
