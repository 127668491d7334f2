/*
 * Holds a vendor's name and contact details as two free-form strings, nested as vendorInfo inside
 * SellingManagerProductDetailsType. No format is enforced here, and the annotations give each
 * field its element name in the shared namespace.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             This type has been DEPRECATED.
 *           
 * 
 * <p>Java class for SellingManagerVendorDetailsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SellingManagerVendorDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VendorContactInfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@Root(name = "SellingManagerVendorDetailsType")
public class SellingManagerVendorDetailsType
{

  /**
   * VendorContactInfo
   * 
   */
  @Element(name = "VendorContactInfo")
  public String vendorContactInfo;

  /**
   * VendorName
   * 
   */
  @Element(name = "VendorName")
  public String vendorName;

  /**
   * Wildcard slot for extra elements from other namespaces; it has no binding annotation and
   * starts as null.
   */
  public List<Object> any;

}
