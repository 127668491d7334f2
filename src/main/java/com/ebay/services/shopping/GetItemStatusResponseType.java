/*
 * Reply to GetItemStatus, adding the item list to the common Shopping reply fields.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.shopping.AbstractResponseType;

import java.util.List;

/**
 * One Item element per item asked for.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetItemStatusResponse")
public class GetItemStatusResponseType extends AbstractResponseType {

    /**
     * Each Item element becomes one SimpleItemType in this list.
     */
    @ElementList(entry = "Item")
    public List<SimpleItemType> item;

}
