/*
 * Holds the ShippingServiceCost element of a GetShippingCosts reply.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Cost of the cheapest shipping service.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ShippingCostSummaryType")
public class ShippingCostSummaryType {

    /**
     * A price in the Shopping AmountType, with its own currencyID.
     */
    @Element(name = "ShippingServiceCost")
    public AmountType shippingServiceCost;

}
