/*
 * Plain data holder for one tax jurisdiction entry: public fields tagged with element names in the
 * urn:ebay:apis:eBLBaseComponents namespace, with no methods or checks of its own.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TaxJurisdictionType")
public class TaxJurisdictionType {
  @Element(name = "DetailVersion")
  public String detailVersion;
  @Element(name = "JurisdictionID")
  public String jurisdictionID;
  @Element(name = "JurisdictionName")
  public String jurisdictionName;
  /**
   * Boxed Float, so it can stay null where a primitive float would default to 0.
   */
  @Element(name = "SalesTaxPercent")
  public Float salesTaxPercent;
  @Element(name = "ShippingIncludedInTax")
  public Boolean shippingIncludedInTax;
  @Element(name = "UpdateTime")
  public Date updateTime;
  public List<Object> any;
}
