/*
 * Describes one shipping carrier: a text description, a detail version string, the carrier as a
 * ShippingCarrierCodeType constant, a numeric carrier ID and an update timestamp. The enum and the
 * integer ID are separate fields, and nothing here maps one to the other, so a given ID does not
 * imply a given constant. Like the other types here, it is a data holder with public boxed fields,
 * no methods and annotation-supplied element names.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * 
 *             This type has been deprecated.
 *             This type contains container details for information
 * 			    about shipping carriers. Shipping carriers are UPS, DHL, USPS, etc.
 *           
 * 
 * <p>Java class for ShippingCarrierDetailsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShippingCarrierDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DetailVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingCarrier" type="{urn:ebay:apis:eBLBaseComponents}ShippingCarrierCodeType" minOccurs="0"/>
 *         &lt;element name="ShippingCarrierID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="UpdateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;any namespace='##other' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ShippingCarrierDetailsType")
public class ShippingCarrierDetailsType
{

  /**
   * Carrier description.
   * 
   */
  @Element(name = "Description")
  public String description;

  /**
   * Version of the details being returned.
   * 
   */
  @Element(name = "DetailVersion")
  public String detailVersion;

  /**
   * Internal code of the shipping carrier.
   * 
   */
  @Element(name = "ShippingCarrier")
  public ShippingCarrierCodeType shippingCarrier;

  /**
   * Numerical identifier of the shipping carrier.
   * 
   */
  @Element(name = "ShippingCarrierID")
  public Integer shippingCarrierID;

  /**
   * Current time (in GMT), to be used by applications and eBay in
   * synchronizing the shipping cost data.
   * 
   */
  @Element(name = "UpdateTime")
  public Date updateTime;

  /**
   * Wildcard slot for extra elements from other namespaces. It has no binding annotation, holds
   * untyped Object entries and stays null until something assigns it.
   */
  public List<Object> any;

}
