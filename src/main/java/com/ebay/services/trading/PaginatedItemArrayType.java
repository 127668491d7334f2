/*
 * Used for the watch, bid and lost lists; items sit two steps down, in itemArray.item, and each
 * step may be null.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * One page of a My eBay item list.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "PaginatedItemArrayType")
public class PaginatedItemArrayType {

    @Element(name = "ItemArray")
    public ItemArrayType itemArray;

}
