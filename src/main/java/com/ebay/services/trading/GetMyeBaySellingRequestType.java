/*
 * Adds three item-list selectors, active, sold and unsold, to the common request fields, all of
 * ItemListCustomizationType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

/**
 * Asks for the lists of the My eBay selling page; each list is returned only when its Include is true.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetMyeBaySellingRequest")
public class GetMyeBaySellingRequestType extends AbstractRequestType {

    /**
     * Each stays null until the caller creates it and sets include to true.
     */
    @Element(name = "ActiveList")
    public ItemListCustomizationType activeList;

    @Element(name = "SoldList")
    public ItemListCustomizationType soldList;

    @Element(name = "UnsoldList")
    public ItemListCustomizationType unsoldList;

}
