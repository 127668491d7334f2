/*
 * Reply to GetShippingCosts. Besides the common reply fields it holds only the ShippingCostSummary
 * element.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.shopping.AbstractResponseType;

/**
 * The shipping cost of an item to the destination asked for.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetShippingCostsResponse")
public class GetShippingCostsResponseType extends AbstractResponseType {

    /**
     * The price is read through ShippingCostSummaryType into an AmountType.
     */
    @Element(name = "ShippingCostSummary")
    public ShippingCostSummaryType shippingCostSummary;

}
