/*
 * XML binding for the RemoveFromWatchList request, adding item IDs to the common request fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

import java.util.List;

/**
 * Removes the given items from the user's watch list.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "RemoveFromWatchListRequest")
public class RemoveFromWatchListRequestType extends AbstractRequestType {

    /**
     * entry names the element each list member is written as; each ID is a String.
     */
    @ElementList(entry = "ItemID")
    public List<String> itemID;

}
