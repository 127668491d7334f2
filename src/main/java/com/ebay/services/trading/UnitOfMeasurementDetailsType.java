/*
 * Holds a list of UnitOfMeasurementType entries, each tagged UnitOfMeasurement, with one detail
 * version and update time for the whole list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UnitOfMeasurementDetailsType")
public class UnitOfMeasurementDetailsType {
  @Element(name = "DetailVersion")
  public String detailVersion;
  /**
   * Left null until assigned, so code that adds entries must create the list first.
   */
  @ElementList(entry = "UnitOfMeasurement")
  public List<UnitOfMeasurementType> unitOfMeasurement;
  @Element(name = "UpdateTime")
  public Date updateTime;
  public List<Object> any;
}
