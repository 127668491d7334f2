/*
 * Request body of the GetSingleItem call that ShoppingClient sends, built on the common Shopping
 * request fields.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.shopping.AbstractRequestType;

/**
 * Asks for one item; IncludeSelector names the optional parts (Details, ItemSpecifics, Description).
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetSingleItemRequest")
public class GetSingleItemRequestType extends AbstractRequestType {

    @Element(name = "ItemID")
    public String itemID;

    /**
     * A single string rather than a list, so one IncludeSelector element carries the whole
     * selection.
     */
    @Element(name = "IncludeSelector")
    public String includeSelector;

}
