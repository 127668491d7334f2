/*
 * Pairs a ShippingCostPaidBy option with its description. Both are plain strings rather than enum
 * constants, so this holder accepts any text for the option, and nothing here restricts it to a
 * known set. Fields are public and null when unset.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             This type has been deprecated.
 *             This type contains container details for information
 * 			    about the ShippingCostPaidBy options such as seller, buyer, or other.
 *           
 * 
 * <p>Java class for ShippingCostPaidByDetailsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShippingCostPaidByDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingCostPaidByOption" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@Root(name = "ShippingCostPaidByDetailsType")
public class ShippingCostPaidByDetailsType
{

  /**
   * Description of ShippingCostPaidBy option.
   * 
   */
  @Element(name = "Description")
  public String description;

  /**
   * ShippingCostPaidBy option. 
   * 
   */
  @Element(name = "ShippingCostPaidByOption")
  public String shippingCostPaidByOption;

  /**
   * Unannotated wildcard slot for foreign elements; it stays null until assigned.
   */
  public List<Object> any;

}
