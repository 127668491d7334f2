/*
 * Groups an item ID, SKU and transaction ID as strings bound to same-named XML elements, plus an
 * unannotated list of untyped objects.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ItemTransactionIDType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ItemTransactionIDType {

    @Element(name = "ItemID")
    public String itemID;
    @Element(name = "SKU")
    public String sku;
    @Element(name = "TransactionID")
    public String transactionID;

    public List<Object> any;

}
