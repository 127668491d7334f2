/*
 * Same single Boolean as ItemListCustomizationType, kept as a separate type for non-item lists.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Selects one non-item list of a My eBay call, such as the favorite searches.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "MyeBaySelectionType")
public class MyeBaySelectionType {

    /**
     * Boxed, so null is possible.
     */
    @Element(name = "Include")
    public Boolean include;

}
