/*
 * Request body of the GetItemStatus call that ShoppingClient sends, built on the common Shopping
 * request fields.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.shopping.AbstractRequestType;

import java.util.List;

/**
 * Asks for the current price and bids of several items.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetItemStatusRequest")
public class GetItemStatusRequestType extends AbstractRequestType {

    /**
     * Each string in the list is written as its own ItemID element, so one request covers several
     * items.
     */
    @ElementList(entry = "ItemID")
    public List<String> itemID;

}
