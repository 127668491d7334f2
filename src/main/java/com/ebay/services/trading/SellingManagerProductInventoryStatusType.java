/*
 * Carries the inventory figures for one Selling Manager product: an average selling price as
 * AmountType, four integer quantity counts and a float success percentage. It is a field-only
 * holder with public mutable members and no methods, so nothing here relates the counts to one
 * another or derives successPercent from them. Element names, namespace and root name come from
 * the annotations. Every value is boxed, so a missing count is null, and callers must tell that
 * apart from a real 0.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             This type has been DEPRECATED.
 *             Status of a Selling Manage Product. This information
 * 			    includes the following: quantity of item listed, quantity of item sold,
 * 			    successful sale percentage, and average selling price.
 *           
 * 
 * <p>Java class for SellingManagerProductInventoryStatusType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SellingManagerProductInventoryStatusType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AverageSellingPrice" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="QuantityActive" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="QuantityScheduled" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="QuantitySold" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="QuantityUnsold" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="SuccessPercent" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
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
@Root(name = "SellingManagerProductInventoryStatusType")
public class SellingManagerProductInventoryStatusType
{

  /**
   * Average selling price.
   * 
   */
  @Element(name = "AverageSellingPrice")
  public AmountType averageSellingPrice;

  /**
   * Active item.
   * 
   */
  @Element(name = "QuantityActive")
  public Integer quantityActive;

  /**
   * Number of items scheduled to be in a future sale.
   * 
   */
  @Element(name = "QuantityScheduled")
  public Integer quantityScheduled;

  /**
   * Number of items actually sold.
   * 
   */
  @Element(name = "QuantitySold")
  public Integer quantitySold;

  /**
   * Number of unsold items.
   * 
   */
  @Element(name = "QuantityUnsold")
  public Integer quantityUnsold;

  /**
   * Percentage of times that a listing succeeds.
   * 
   */
  @Element(name = "SuccessPercent")
  public Float successPercent;

  /**
   * Slot for the schema's trailing any wildcard. It carries no binding annotation, unlike the six
   * named fields, and holds untyped Object entries. Nothing initialises it, so code that iterates
   * it must handle null first.
   */
  public List<Object> any;

}
