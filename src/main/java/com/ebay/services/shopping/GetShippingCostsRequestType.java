/*
 * Request body of the GetShippingCosts call that ShoppingClient sends. It names the item, the
 * quantity and the destination whose shipping cost is wanted.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.shopping.AbstractRequestType;

/**
 * Asks what shipping an item to a destination costs.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetShippingCostsRequest")
public class GetShippingCostsRequestType extends AbstractRequestType {

    @Element(name = "ItemID")
    public String itemID;

    /**
     * An Integer rather than an int, so the field can be left null.
     */
    @Element(name = "QuantitySold")
    public Integer quantitySold;

    @Element(name = "DestinationPostalCode")
    public String destinationPostalCode;

    /**
     * The country is one of the Shopping CountryCodeType constants and not free text.
     */
    @Element(name = "DestinationCountryCode")
    public CountryCodeType destinationCountryCode;

}
