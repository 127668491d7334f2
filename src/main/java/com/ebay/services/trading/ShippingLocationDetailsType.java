/*
 * Holds one shipping location record as public fields, each tagged with an element name in the
 * urn:ebay:apis:eBLBaseComponents namespace; every field starts null, and the any list carries no
 * element annotation.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
@Root(name = "ShippingLocationDetailsType")
public class ShippingLocationDetailsType {
	@Element(name = "Description")
	public String description;
	@Element(name = "ShippingLocation")
	public String shippingLocation;
	@Element(name = "UpdateTime")
	public Date updateTime;
	public List<Object> any;
	@Element(name = "DetailVersion")
	public String detailVersion;
}
