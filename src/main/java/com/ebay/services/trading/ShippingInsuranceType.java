/*
 * Holds flat-rate shipping insurance settings: a list of FlatRateInsuranceRangeCostType bands,
 * each giving a cost for a range of package values, and a single InsuranceOptionCodeType. Nothing
 * here sorts the bands, checks them for overlap or gaps, or requires any band to exist. The fields
 * are public and null until set.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             This type has been deprecated.
 *             Details of FlatCost ShippingInsurance.
 *           
 * 
 * <p>Java class for ShippingInsuranceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShippingInsuranceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FlatRateInsuranceRangeCost" type="{urn:ebay:apis:eBLBaseComponents}FlatRateInsuranceRangeCostType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="InsuranceOption" type="{urn:ebay:apis:eBLBaseComponents}InsuranceOptionCodeType" minOccurs="0"/>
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
@Root(name = "ShippingInsuranceType")
public class ShippingInsuranceType
{

  /**
   * Specifies the minimum and maximum insurance value and
   * the shipping insurance cost for bands of values of the package.
   * 
   */
  @ElementList(entry = "FlatRateInsuranceRangeCost")
  public List<FlatRateInsuranceRangeCostType> flatRateInsuranceRangeCost;

  /**
   * Specifies the insurance option.
   * 
   */
  @Element(name = "InsuranceOption")
  public InsuranceOptionCodeType insuranceOption;

  /**
   * Unannotated wildcard slot for extra elements from other namespaces; it holds untyped Object
   * entries and starts as null.
   */
  public List<Object> any;

}
