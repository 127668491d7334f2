/*
 * Describes one shipping service as public fields, each tagged with its element name in the
 * urn:ebay:apis:eBLBaseComponents namespace. Scalars are boxed, so any of them may be null, and
 * unboxing a null Boolean or Integer throws NullPointerException. List fields also start null and
 * must be assigned before entries are added. Package codes appear in two places: in
 * shippingPackage and as the name of each shippingServicePackageDetails entry.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
@Root(name = "ShippingServiceDetailsType")
public class ShippingServiceDetailsType {
	@Element(name = "ShippingService")
	public String shippingService;
	@Element(name = "Description")
	public String description;
	/**
	 * Entries are ShippingTypeCodeType constants, for example Flat or Calculated, each written
	 * under the entry name ServiceType.
	 */
	@ElementList(entry = "ServiceType")
	public List<ShippingTypeCodeType> serviceType;
	@ElementList(entry = "ShippingPackage")
	public List<ShippingPackageCodeType> shippingPackage;
	@Element(name = "ExpeditedService")
	public Boolean expeditedService;
	@Element(name = "MappedToShippingServiceID")
	public Integer mappedToShippingServiceID;
	/**
	 * The element name CODService differs in case from the field name, so keep the annotation
	 * string unchanged if the field is renamed.
	 */
	@Element(name = "CODService")
	public Boolean codService;
	@Element(name = "ShippingCategory")
	public String shippingCategory;
	@Element(name = "ShippingTimeMin")
	public Integer shippingTimeMin;
	@Element(name = "ShippingTimeMax")
	public Integer shippingTimeMax;
	@Element(name = "ValidForSellingFlow")
	public Boolean validForSellingFlow;
	@Element(name = "ShippingServiceID")
	public Integer shippingServiceID;
	@Element(name = "CostGroupFlat")
	public String costGroupFlat;
	@Element(name = "WeightRequired")
	public Boolean weightRequired;
	@ElementList(entry = "ShippingCarrier")
	public List<ShippingCarrierCodeType> shippingCarrier;
	@Element(name = "ShippingServiceCode")
	public String shippingServiceCode;
	@Element(name = "UpdateTime")
	public Date updateTime;
	@Element(name = "SurchargeApplicable")
	public Boolean surchargeApplicable;
	@ElementList(entry = "ShippingServicePackageDetails")
	public List<ShippingServicePackageDetailsType> shippingServicePackageDetails;
	@ElementList(entry = "DeprecationDetails")
	public List<AnnouncementMessageType> deprecationDetails;
	public List<Object> any;
	@Element(name = "DetailVersion")
	public String detailVersion;
	@Element(name = "InternationalService")
	public Boolean internationalService;
	@Element(name = "DimensionsRequired")
	public Boolean dimensionsRequired;
}
