/*
 * Carries the selling status of one listing: bid figures, several prices and fees as AmountType,
 * the high bidder as UserType, a ListingStatusCodeType state, promotional sale details, and the
 * reserve and second-chance flags. It is a data holder with public mutable fields and no methods,
 * so any caller may set fields in any order, and nothing derives one value from another. For
 * example, currentPrice and convertedCurrentPrice are stored independently. Numeric types follow
 * the schema: bidderCount is Long for xs:long, while bidCount, leadCount and quantitySold are
 * Integer for xs:int. Each value is boxed, so an absent element leaves null.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 *             Type defining the SellingStatus container, which includes
 *             information such as number of bids, pricing information,
 *             and status of the reserve price, if any was set
 *             for the item.
 * 			    
 *           
 * 
 * <p>Java class for SellingStatusType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SellingStatusType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AdminEnded" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="BidCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="BidIncrement" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="BidderCount" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="ConvertedCurrentPrice" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="CurrentPrice" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="FinalValueFee" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="HighBidder" type="{urn:ebay:apis:eBLBaseComponents}UserType" minOccurs="0"/>
 *         &lt;element name="LeadCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ListingStatus" type="{urn:ebay:apis:eBLBaseComponents}ListingStatusCodeType" minOccurs="0"/>
 *         &lt;element name="MinimumToBid" type="{urn:ebay:apis:eBLBaseComponents}AmountType" minOccurs="0"/>
 *         &lt;element name="PromotionalSaleDetails" type="{urn:ebay:apis:eBLBaseComponents}PromotionalSaleDetailsType" minOccurs="0"/>
 *         &lt;element name="QuantitySold" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ReserveMet" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SecondChanceEligible" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
@Root(name = "SellingStatusType")
public class SellingStatusType
{

  /**
   * Indicates whether or not the listing successfully ended early due to
   * admin action. This field is only returned if true.
   * 
   */
  @Element(name = "AdminEnded")
  public Boolean adminEnded;

  /**
   * The number of bids received for the listing.
   * 
   */
  @Element(name = "BidCount")
  public Integer bidCount;

  /**
   * The minimum amount that a buyer needs to bid for their bid to be
   * considered valid.
   * 
   */
  @Element(name = "BidIncrement")
  public AmountType bidIncrement;

  /**
   * For multiple quantity Dutch auction listings, this gives information on
   * the number of unique bidders. (Bidders that bid on more than one quantity
   * are only counted once.)
   * 
   */
  @Element(name = "BidderCount")
  public Long bidderCount;

  /**
   * For items listed on the eBay sites for countries using something other
   * than US dollars, this value indicates the current price, converted into
   * US dollars.
   * 
   */
  @Element(name = "ConvertedCurrentPrice")
  public AmountType convertedCurrentPrice;

  /**
   * The price of the last bid a user placed on the item.
   * 
   */
  @Element(name = "CurrentPrice")
  public AmountType currentPrice;

  /**
   * The Final Value Fee charged to sellers for this item.
   * 
   */
  @Element(name = "FinalValueFee")
  public AmountType finalValueFee;

  /**
   * Bidder information that is returned when a seller requests bidder info.
   * 
   */
  @Element(name = "HighBidder")
  public UserType highBidder;

  /**
   * Identifies the number of active, non-retracted bidders.
   * Valid for Dutch auction listing only and returned in Dutch auction listing
   * only. Only GetMyeBaySelling and GetMyeBayBuying return this
   * value in Dutch auction listings.
   * 
   */
  @Element(name = "LeadCount")
  public Integer leadCount;

  /**
   * The current status of the listing.
   * 
   */
  @Element(name = "ListingStatus")
  public ListingStatusCodeType listingStatus;

  /**
   * When present, this is the minimum bid amount that a buyer can submit on
   * the item.
   * 
   */
  @Element(name = "MinimumToBid")
  public AmountType minimumToBid;

  /**
   * This field contains details about a promotional
   * sale if the seller is running one.
   * 
   */
  @Element(name = "PromotionalSaleDetails")
  public PromotionalSaleDetailsType promotionalSaleDetails;

  /**
   * The quantity of items sold for the listing.
   * 
   */
  @Element(name = "QuantitySold")
  public Integer quantitySold;

  /**
   * Indicates whether or not the reserve price was met.
   * 
   */
  @Element(name = "ReserveMet")
  public Boolean reserveMet;

  /**
   * Indicates that the listing (which has now successfully ended) is eligible
   * for second chance offers.
   * 
   */
  @Element(name = "SecondChanceEligible")
  public Boolean secondChanceEligible;

  public List<Object> any;

}
