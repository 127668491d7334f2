/*
 * Pairs a ShippingPackageCodeType name with a DimensionsRequired flag; both are boxed and start
 * null, and the any list carries no element annotation.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
@Root(name = "ShippingServicePackageDetailsType")
public class ShippingServicePackageDetailsType {
	@Element(name = "DimensionsRequired")
	public Boolean dimensionsRequired;
	@Element(name = "Name")
	public ShippingPackageCodeType name;
	public List<Object> any;
}
