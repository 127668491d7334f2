/*
 * Describes one shipment: its dates, status codes, package dimensions and weights, costs,
 * addresses, carrier and tracking data, and the line items it covers. It is a field-only holder
 * with public mutable members and no methods, and it checks nothing, for example that shippedTime
 * comes before deliveryDate. Tracking data appears twice: once as the single
 * shipmentTrackingNumber and shippingCarrierUsed strings, and again as the shipmentTrackingDetails
 * list, whose entries hold those same two fields. Nothing keeps the two in step. deliveryStatus
 * takes one of ShipmentDeliveryStatusCodeType's eleven constants, and status takes Active,
 * Canceled or CustomCode. Timestamps are java.util.Date for xs:dateTime, and sizes and weights use
 * MeasureType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * 
 *             The seller can use the Shipment data to provide information about the shipment and status of the item(s).
 * 			    The seller can also use the information as a receipt. PayPal stores the Shipment data so that the buyer
 * 			    can access it when making a purchase inquiry.
 *           
 * 
 * <p>Java class for ShipmentType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShipmentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DeliveryDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DeliveryStatus" type="{urn:ebay:apis:eBLBaseComponents}ShipmentDeliveryStatusCodeType" minOccurs="0"/>
 *         &lt;element name="EstimatedDeliveryDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="InsuredValue" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="ItemTransactionID" type="{urn:ebay:apis:eBLBaseComponents}ItemTransactionIDType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Notes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PackageDepth" type="{urn:ebay:apis:eBLBaseComponents}MeasureType" minOccurs="0"/>
 *         &lt;element name="PackageLength" type="{urn:ebay:apis:eBLBaseComponents}MeasureType" minOccurs="0"/>
 *         &lt;element name="PackageWidth" type="{urn:ebay:apis:eBLBaseComponents}MeasureType" minOccurs="0"/>
 *         &lt;element name="PayPalShipmentID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PostageTotal" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="PrintedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="RefundGrantedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="RefundRequestedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="ShipFromAddress" type="{urn:ebay:apis:eBLBaseComponents}AddressType" minOccurs="0"/>
 *         &lt;element name="ShipmentID" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="ShipmentTrackingDetails" type="{urn:ebay:apis:eBLBaseComponents}ShipmentTrackingDetailsType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ShipmentTrackingNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="ShippingAddress" type="{urn:ebay:apis:eBLBaseComponents}AddressType" minOccurs="0"/>
 *         &lt;element name="ShippingCarrierUsed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingFeature" type="{urn:ebay:apis:eBLBaseComponents}ShippingFeatureCodeType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ShippingPackage" type="{urn:ebay:apis:eBLBaseComponents}ShippingPackageCodeType" minOccurs="0"/>
 *         &lt;element name="ShippingServiceUsed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Status" type="{urn:ebay:apis:eBLBaseComponents}ShipmentStatusCodeType" minOccurs="0"/>
 *         &lt;element name="WeightMajor" type="{urn:ebay:apis:eBLBaseComponents}MeasureType" minOccurs="0"/>
 *         &lt;element name="WeightMinor" type="{urn:ebay:apis:eBLBaseComponents}MeasureType" minOccurs="0"/>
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
@Root(name = "ShipmentType")
public class ShipmentType
{

  /**
   * The date of delivery of the package.
   * 
   */
  @Element(name = "DeliveryDate")
  public Date deliveryDate;

  /**
   * Shipment Delivery status.
   * 
   */
  @Element(name = "DeliveryStatus")
  public ShipmentDeliveryStatusCodeType deliveryStatus;

  /**
   * The date of estimated delivery.
   * 
   */
  @Element(name = "EstimatedDeliveryDate")
  public Date estimatedDeliveryDate;

  /**
   * Insured value of shipment.
   * 
   */
  @Element(name = "InsuredValue")
  public AmountType insuredValue;

  /**
   * Lineitem identifier for a shipment tracking number.
   * 
   */
  @ElementList(entry = "ItemTransactionID")
  public List<ItemTransactionIDType> itemTransactionID;

  /**
   * Shipment notes.
   * 
   */
  @Element(name = "Notes")
  public String notes;

  /**
   * The package depth.
   * 
   */
  @Element(name = "PackageDepth")
  public MeasureType packageDepth;

  /**
   * The package length.
   * 
   */
  @Element(name = "PackageLength")
  public MeasureType packageLength;

  /**
   * The package width.
   * 
   */
  @Element(name = "PackageWidth")
  public MeasureType packageWidth;

  /**
   * Shipment id assigned by PayPal.
   * 
   */
  @Element(name = "PayPalShipmentID")
  public String payPalShipmentID;

  /**
   * Total postage of shipment.
   * 
   */
  @Element(name = "PostageTotal")
  public AmountType postageTotal;

  /**
   * Printed time for the shipment.
   * 
   */
  @Element(name = "PrintedTime")
  public Date printedTime;

  /**
   * The date of refund granted by the carrier.
   * 
   */
  @Element(name = "RefundGrantedTime")
  public Date refundGrantedTime;

  /**
   * The date of refund submission to the carrier.
   * 
   */
  @Element(name = "RefundRequestedTime")
  public Date refundRequestedTime;

  /**
   * Shipping From Address details of shipment.
   * 
   */
  @Element(name = "ShipFromAddress")
  public AddressType shipFromAddress;

  /**
   * Shipment identifier assigned by eBay.
   * 
   */
  @Element(name = "ShipmentID")
  public Long shipmentID;

  /**
   * Details of shipment tracking.
   * 
   */
  @ElementList(entry = "ShipmentTrackingDetails")
  public List<ShipmentTrackingDetailsType> shipmentTrackingDetails;

  /**
   * The shipment tracking number assigned by the shipment carrier.
   * 
   */
  @Element(name = "ShipmentTrackingNumber")
  public String shipmentTrackingNumber;

  /**
   * The shipped time of shipment.
   * 
   */
  @Element(name = "ShippedTime")
  public Date shippedTime;

  /**
   * Shipping Address details of shipment.
   * 
   */
  @Element(name = "ShippingAddress")
  public AddressType shippingAddress;

  /**
   * The shipment carrier used.
   * 
   */
  @Element(name = "ShippingCarrierUsed")
  public String shippingCarrierUsed;

  /**
   * Shipping features for the shipment.
   * 
   */
  @ElementList(entry = "ShippingFeature")
  public List<ShippingFeatureCodeType> shippingFeature;

  /**
   * Details of shipment package type.
   * 
   */
  @Element(name = "ShippingPackage")
  public ShippingPackageCodeType shippingPackage;

  /**
   * The shipping service used.
   * 
   */
  @Element(name = "ShippingServiceUsed")
  public String shippingServiceUsed;

  /**
   * Shipment status.
   * 
   */
  @Element(name = "Status")
  public ShipmentStatusCodeType status;

  /**
   * The package weight major value.
   * 
   */
  @Element(name = "WeightMajor")
  public MeasureType weightMajor;

  /**
   * The package weight minor value.
   * 
   */
  @Element(name = "WeightMinor")
  public MeasureType weightMinor;

  public List<Object> any;

}
