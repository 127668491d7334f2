/*
 * Data holder bound through com.ebay.jxb annotations, pairing a numeric finder ID with a buy-side
 * flag.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ExtendedProductFinderIDType")
public class ExtendedProductFinderIDType {
    /**
     * Boxed Integer rather than int, so this can be null when no ID is set.
     */
    @Element(name = "ProductFinderID")
    public Integer productFinderID;
    /**
     * Boxed Boolean rather than boolean, so null stays distinct from false.
     */
    @Element(name = "ProductFinderBuySide")
    public Boolean productFinderBuySide;
}
