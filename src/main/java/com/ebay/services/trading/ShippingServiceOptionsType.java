/*
 * Holds the options for one shipping service as public fields tagged with element names in the
 * urn:ebay:apis:eBLBaseComponents namespace. The four money fields use AmountType rather than a
 * bare number, and the minimum and maximum shipping times are separate Integer fields. Every field
 * starts null, including the any list, which carries no element annotation.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
@Root(name = "ShippingServiceOptionsType")
public class ShippingServiceOptionsType {
	@Element(name = "ShippingService")
	public String shippingService;
	@Element(name = "ShippingServicePriority")
	public Integer shippingServicePriority;
	@Element(name = "ExpeditedService")
	public Boolean expeditedService;
	@Element(name = "ShippingTimeMin")
	public Integer shippingTimeMin;
	@Element(name = "ShippingTimeMax")
	public Integer shippingTimeMax;
	@Element(name = "ShippingServiceCost")
	public AmountType shippingServiceCost;
	@Element(name = "ShippingServiceAdditionalCost")
	public AmountType shippingServiceAdditionalCost;
	@Element(name = "ShippingInsuranceCost")
	public AmountType shippingInsuranceCost;
	@Element(name = "ShippingSurcharge")
	public AmountType shippingSurcharge;
	@Element(name = "FreeShipping")
	public Boolean freeShipping;
	public List<Object> any;
}
