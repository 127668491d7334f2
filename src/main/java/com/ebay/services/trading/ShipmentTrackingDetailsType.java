/*
 * Pairs one tracking number with one carrier name, both as plain strings. ShipmentType and
 * ShippingDetailsType each hold lists of these, so a shipment can carry several number-and-carrier
 * pairs. Nothing here checks the number's format or ties the carrier text to the
 * ShippingCarrierCodeType constants.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             Shipment Tracking Details container.
 *           
 * 
 * <p>Java class for ShipmentTrackingDetailsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShipmentTrackingDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ShipmentTrackingNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingCarrierUsed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@Root(name = "ShipmentTrackingDetailsType")
public class ShipmentTrackingDetailsType
{

  /**
   * The shipment tracking number.
   * 
   */
  @Element(name = "ShipmentTrackingNumber")
  public String shipmentTrackingNumber;

  /**
   * The shipment carrier used.
   * 
   */
  @Element(name = "ShippingCarrierUsed")
  public String shippingCarrierUsed;

  /**
   * Wildcard slot for extra elements from other namespaces; it is unannotated and null until
   * assigned.
   */
  public List<Object> any;

}
