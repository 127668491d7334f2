/*
 * One Boolean flag, used by all seven item-list selectors of the buying and selling requests.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Selects one item list of a My eBay call.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ItemListCustomizationType")
public class ItemListCustomizationType {

    /**
     * Boxed, so it can be null besides true or false.
     */
    @Element(name = "Include")
    public Boolean include;

}
