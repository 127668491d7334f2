/*
 * Gathers every shipping setting of one listing into a single holder with public mutable fields
 * and no methods. Many settings come in domestic and international pairs: calculated and flat
 * discounts, insurance details, the promotional discount flag, the discount profile ID, and the
 * service option lists. Nothing links a pair, so setting one side leaves the other null. Repeated
 * elements use @ElementList: excluded locations as strings, international and domestic service
 * options, and tracking details. sellerExcludeShipToLocationsPreference and the
 * excludeShipToLocation list are also independent fields, and nothing here makes one depend on the
 * other. Boolean flags are boxed, so an unset flag is null rather than false.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             Type defining the <b>ShippingDetails</b> container, which
 *             consists of all shipping-related data fields for a listing.
 *           
 * 
 * <p>Java class for ShippingDetailsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShippingDetailsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AllowPaymentEdit" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="ApplyShippingDiscount" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="CalculatedShippingDiscount" type="{urn:ebay:apis:eBLBaseComponents}CalculatedShippingDiscountType" minOccurs="0"/>
 *         &lt;element name="CalculatedShippingRate" type="{urn:ebay:apis:eBLBaseComponents}CalculatedShippingRateType" minOccurs="0"/>
 *         &lt;element name="ChangePaymentInstructions" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="CODCost" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="DefaultShippingCost" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="ExcludeShipToLocation" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="FlatShippingDiscount" type="{urn:ebay:apis:eBLBaseComponents}FlatShippingDiscountType" minOccurs="0"/>
 *         &lt;element name="GetItFast" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="InsuranceDetails" type="{urn:ebay:apis:eBLBaseComponents}InsuranceDetailsType" minOccurs="0"/>
 *         &lt;element name="InsuranceFee" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="InsuranceOption" type="{urn:ebay:apis:eBLBaseComponents}InsuranceOptionCodeType" minOccurs="0"/>
 *         &lt;element name="InsuranceWanted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="InternationalCalculatedShippingDiscount" type="{urn:ebay:apis:eBLBaseComponents}CalculatedShippingDiscountType" minOccurs="0"/>
 *         &lt;element name="InternationalFlatShippingDiscount" type="{urn:ebay:apis:eBLBaseComponents}FlatShippingDiscountType" minOccurs="0"/>
 *         &lt;element name="InternationalInsuranceDetails" type="{urn:ebay:apis:eBLBaseComponents}InsuranceDetailsType" minOccurs="0"/>
 *         &lt;element name="InternationalPromotionalShippingDiscount" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="InternationalShippingDiscountProfileID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="InternationalShippingServiceOption" type="{urn:ebay:apis:eBLBaseComponents}InternationalShippingServiceOptionsType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="PaymentEdited" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="PaymentInstructions" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PromotionalShippingDiscount" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="PromotionalShippingDiscountDetails" type="{urn:ebay:apis:eBLBaseComponents}PromotionalShippingDiscountDetailsType" minOccurs="0"/>
 *         &lt;element name="RateTableDetails" type="{urn:ebay:apis:eBLBaseComponents}RateTableDetailsType" minOccurs="0"/>
 *         &lt;element name="SalesTax" type="{urn:ebay:apis:eBLBaseComponents}SalesTaxType" minOccurs="0"/>
 *         &lt;element name="SellerExcludeShipToLocationsPreference" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SellingManagerSalesRecordNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ShipmentTrackingDetails" type="{urn:ebay:apis:eBLBaseComponents}ShipmentTrackingDetailsType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ShippingDiscountProfileID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingRateErrorMessage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingRateType" type="{urn:ebay:apis:eBLBaseComponents}ShippingRateTypeCodeType" minOccurs="0"/>
 *         &lt;element name="ShippingServiceOptions" type="{urn:ebay:apis:eBLBaseComponents}ShippingServiceOptionsType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ShippingServiceUsed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ShippingType" type="{urn:ebay:apis:eBLBaseComponents}ShippingTypeCodeType" minOccurs="0"/>
 *         &lt;element name="TaxTable" type="{urn:ebay:apis:eBLBaseComponents}TaxTableType" minOccurs="0"/>
 *         &lt;element name="ThirdPartyCheckout" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
@Root(name = "ShippingDetailsType")
public class ShippingDetailsType
{

  /**
   * Sent as a flag, enables the seller to specify their payment methods when
   * adding a listing.
   * 
   */
  @Element(name = "AllowPaymentEdit")
  public Boolean allowPaymentEdit;

  /**
   * An obsolete eBay Plus field. This field now only returns true if set.
   * 
   */
  @Element(name = "ApplyShippingDiscount")
  public Boolean applyShippingDiscount;

  /**
   * Specifies/returns a user-defined/seller-defined shipping discount.
   * 
   */
  @Element(name = "CalculatedShippingDiscount")
  public CalculatedShippingDiscountType calculatedShippingDiscount;

  /**
   * Container for calculated shipping costs.
   * 
   */
  @Element(name = "CalculatedShippingRate")
  public CalculatedShippingRateType calculatedShippingRate;

  /**
   * If true, the seller can change payment instructions for the listing.
   * 
   */
  @Element(name = "ChangePaymentInstructions")
  public Boolean changePaymentInstructions;

  /**
   * Returns the amount of the Cash on Delivery (COD) cost if the Cash on Delivery payment method is included in the listing.
   * 
   */
  @Element(name = "CODCost")
  public AmountType codCost;

  /**
   * Represents default shipping cost for the item. Returns DefaultShippingCost field when specified.
   * 
   */
  @Element(name = "DefaultShippingCost")
  public AmountType defaultShippingCost;

  /**
   * Identifies the site regions the seller wants to
   * exclude from a dispatch area.
   * 
   */
  @ElementList(entry = "ExcludeShipToLocation")
  public List<String> excludeShipToLocation;

  /**
   * Indicates the amount that has been discounted from the shipping cost.
   * 
   */
  @Element(name = "FlatShippingDiscount")
  public FlatShippingDiscountType flatShippingDiscount;

  /**
   * GetItFast flag of the listing.
   * 
   */
  @Element(name = "GetItFast")
  public Boolean getItFast;

  /**
   * Details of insurance costs.
   * 
   */
  @Element(name = "InsuranceDetails")
  public InsuranceDetailsType insuranceDetails;

  /**
   * Insurance fee (if Insurance service is being requested).
   * 
   */
  @Element(name = "InsuranceFee")
  public AmountType insuranceFee;

  /**
   * The option associated with the InsuranceFee amount.
   * 
   */
  @Element(name = "InsuranceOption")
  public InsuranceOptionCodeType insuranceOption;

  /**
   * Indicates whether the seller wants to insure this listing, or if insurance is required by the buyer.
   * 
   */
  @Element(name = "InsuranceWanted")
  public Boolean insuranceWanted;

  /**
   * Specifies/returns a user-defined/seller-defined shipping discount, which
   * will be effective when the item is shipped to one or more international
   * locations.
   * 
   */
  @Element(name = "InternationalCalculatedShippingDiscount")
  public CalculatedShippingDiscountType internationalCalculatedShippingDiscount;

  /**
   * Indicates the amount that has been discounted from the international shipping costs with a seller-defined Flat Rate discount.
   * 
   */
  @Element(name = "InternationalFlatShippingDiscount")
  public FlatShippingDiscountType internationalFlatShippingDiscount;

  /**
   * Defines insurance options available for international shipping options.
   * 
   */
  @Element(name = "InternationalInsuranceDetails")
  public InsuranceDetailsType internationalInsuranceDetails;

  /**
   * If true, then an additional discount is applied when an item is
   * purchased along with at least one other item and both items' promotional
   * shipping discount settings qualify them for a combined shipping discount.
   * 
   */
  @Element(name = "InternationalPromotionalShippingDiscount")
  public Boolean internationalPromotionalShippingDiscount;

  /**
   * Identifier for one of the seller's international shipping discount
   * profiles.
   * 
   */
  @Element(name = "InternationalShippingDiscountProfileID")
  public String internationalShippingDiscountProfileID;

  /**
   * The international shipping service options offered for the listing.
   * 
   */
  @ElementList(entry = "InternationalShippingServiceOption")
  public List<InternationalShippingServiceOptionsType> internationalShippingServiceOption;

  /**
   * If true, a payment instruction from the seller was downloaded and saved
   * as in ShippingDetails.PaymentInstructions.
   * 
   */
  @Element(name = "PaymentEdited")
  public Boolean paymentEdited;

  /**
   * Payment instructions from the seller.
   * 
   */
  @Element(name = "PaymentInstructions")
  public String paymentInstructions;

  /**
   * If true, a promotional shipping discount affects the total shipping costs.
   * 
   */
  @Element(name = "PromotionalShippingDiscount")
  public Boolean promotionalShippingDiscount;

  /**
   * Details of promotional shipping discounts.
   * 
   */
  @Element(name = "PromotionalShippingDiscountDetails")
  public PromotionalShippingDiscountDetailsType promotionalShippingDiscountDetails;

  /**
   * Details of the rate tables used to determine shipping costs.
   * 
   */
  @Element(name = "RateTableDetails")
  public RateTableDetailsType rateTableDetails;

  /**
   * The seller's sales tax details.
   * 
   */
  @Element(name = "SalesTax")
  public SalesTaxType salesTax;

  /**
   * Value of "True" indicates the seller has the item shipping
   * preference to not ship to certain locations. In this case a list can be
   * provided to specify the excluded shipping data elements in the
   * "ExcludeShipToLocation" field.
   * 
   * 
   * Value of "False" indicates the seller does not have shipping preference
   * that defines the excluded locations.
   * 
   */
  @Element(name = "SellerExcludeShipToLocationsPreference")
  public Boolean sellerExcludeShipToLocationsPreference;

  /**
   * The identification number of the sales record created by the Selling Manager tool.
   * 
   */
  @Element(name = "SellingManagerSalesRecordNumber")
  public Integer sellingManagerSalesRecordNumber;

  /**
   * Details of shipment tracking.
   * 
   */
  @ElementList(entry = "ShipmentTrackingDetails")
  public List<ShipmentTrackingDetailsType> shipmentTrackingDetails;

  /**
   * Identifier of the seller's shipping discount profile.
   * 
   */
  @Element(name = "ShippingDiscountProfileID")
  public String shippingDiscountProfileID;

  /**
   * Error message returned when the shipping details of a listing
   * could not be evaluated.
   * 
   */
  @Element(name = "ShippingRateErrorMessage")
  public String shippingRateErrorMessage;

  /**
   * Identify a flat rate, calculated rate, or freight shipping rate.
   * 
   */
  @Element(name = "ShippingRateType")
  public ShippingRateTypeCodeType shippingRateType;

  /**
   * The domestic shipping service options offered for the listing.
   * 
   */
  @ElementList(entry = "ShippingServiceOptions")
  public List<ShippingServiceOptionsType> shippingServiceOptions;

  /**
   * ShippingServiceUsed indicates which shipping service is used for Item.
   * 
   */
  @Element(name = "ShippingServiceUsed")
  public String shippingServiceUsed;

  /**
   * The shipping cost model of the listing.
   * 
   */
  @Element(name = "ShippingType")
  public ShippingTypeCodeType shippingType;

  /**
   * A tax table enables sellers to set particular sales tax rates
   * based on the buyers' states.
   * 
   */
  @Element(name = "TaxTable")
  public TaxTableType taxTable;

  /**
   * ThirdPartyCheckout flag of the listing.
   * 
   */
  @Element(name = "ThirdPartyCheckout")
  public Boolean thirdPartyCheckout;

  public List<Object> any;

}
