/*
 * Reply to GetSingleItem, adding one item to the common Shopping reply fields.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.shopping.AbstractResponseType;

/**
 * The item that GetSingleItem asked for.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetSingleItemResponse")
public class GetSingleItemResponseType extends AbstractResponseType {

    /**
     * The Item element is read into a SimpleItemType.
     */
    @Element(name = "Item")
    public SimpleItemType item;

}
