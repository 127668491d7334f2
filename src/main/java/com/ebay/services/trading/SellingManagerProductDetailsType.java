/*
 * Holds one Selling Manager product record as a plain carrier of values: public mutable fields, no
 * methods, no checks and no shared state, so callers read and write the fields directly and in any
 * order. The @Namespace and @Root annotations fix the namespace and root name. Each @Element gives
 * a field its XML element name, in the same order as the schema sequence. Every field uses a boxed
 * or object type, so an unset value is null rather than 0 or false. The unitCost and vendorInfo
 * fields nest other types, and vendorInfo is a SellingManagerVendorDetailsType holding two strings
 * of its own.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             This type has been DEPRECATED.
 *             Product Details for a selling manager Product.
 *           
 * 
 * <p>Java class for SellingManagerProductDetailsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SellingManagerProductDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CustomLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FolderID" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="Note" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ProductID" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="ProductName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="QuantityAvailable" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="RestockAlert" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="RestockThreshold" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="UnitCost" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="VendorInfo" type="{urn:ebay:apis:eBLBaseComponents}SellingManagerVendorDetailsType" minOccurs="0"/>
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
@Root(name = "SellingManagerProductDetailsType")
public class SellingManagerProductDetailsType
{

  /**
   * CustomLabel
   * 
   */
  @Element(name = "CustomLabel")
  public String customLabel;

  /**
   * FolderID
   * 
   */
  @Element(name = "FolderID")
  public Long folderID;

  /**
   * Note
   * 
   */
  @Element(name = "Note")
  public String note;

  /**
   * ProductID
   * 
   */
  @Element(name = "ProductID")
  public Long productID;

  /**
   * ProductName
   * 
   */
  @Element(name = "ProductName")
  public String productName;

  /**
   * QuantityAvailable
   * 
   */
  @Element(name = "QuantityAvailable")
  public Integer quantityAvailable;

  /**
   * RestockAlert
   * 
   */
  @Element(name = "RestockAlert")
  public Boolean restockAlert;

  /**
   * RestockThreshold
   * 
   */
  @Element(name = "RestockThreshold")
  public Integer restockThreshold;

  /**
   * UnitCost
   * 
   */
  @Element(name = "UnitCost")
  public AmountType unitCost;

  /**
   * VendorInfo
   * 
   */
  @Element(name = "VendorInfo")
  public SellingManagerVendorDetailsType vendorInfo;

  /**
   * Slot for the schema's trailing any wildcard, which admits zero or more elements from other
   * namespaces after the named ones. Unlike the fields above, it has no binding annotation, so
   * nothing in this class ties it to an element name. It is a raw List of Object that stays null
   * until something assigns it, and its entries have no type beyond Object, so readers must test
   * each one themselves.
   */
  public List<Object> any;

}
