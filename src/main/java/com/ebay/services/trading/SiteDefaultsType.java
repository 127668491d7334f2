/*
 * Carries the default settings of a site as a long run of public fields, each tagged with its
 * element name in the urn:ebay:apis:eBLBaseComponents namespace. Most fields are Boolean flags;
 * the rest are counts, AmountType limits, lists and code-type enums. Three groups of fields, for
 * classified ads, local market and eBayMotorsPro, hold largely parallel settings and share the
 * same code types for ad format, best offer and payment method, so a change to one of those enums
 * reaches every group. Every field starts null; the class has no methods, so nothing here sets
 * defaults or checks values.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
@Root(name = "SiteDefaultsType")
public class SiteDefaultsType {
	/**
	 * Boolean flags like this one are boxed, so null is a possible value; unboxing it in a
	 * condition such as if (freePicturePackEnabled) throws NullPointerException, so compare with
	 * Boolean.TRUE instead.
	 */
	@Element(name = "FreePicturePackEnabled")
	public Boolean freePicturePackEnabled;
	@Element(name = "SkypeMeTransactionalEnabled")
	public Boolean skypeMeTransactionalEnabled;
	@Element(name = "SkypeMeNonTransactionalEnabled")
	public Boolean skypeMeNonTransactionalEnabled;
	/**
	 * Starts null; assign a list before adding BuyerPaymentMethodCodeType entries, each written
	 * under the entry name PaymentMethod.
	 */
	@ElementList(entry = "PaymentMethod")
	public List<BuyerPaymentMethodCodeType> paymentMethod;
	@Element(name = "PayPalRequired")
	public Boolean payPalRequired;
	@Element(name = "PayPalBuyerProtectionEnabled")
	public Boolean payPalBuyerProtectionEnabled;
	@Element(name = "HomePageFeaturedEnabled")
	public Boolean homePageFeaturedEnabled;
	/**
	 * A single nested ListingEnhancementDurationReferenceType value, not a list, despite the
	 * plural element name.
	 */
	@Element(name = "GalleryFeaturedDurations")
	public ListingEnhancementDurationReferenceType galleryFeaturedDurations;
	@Element(name = "FreeGalleryPlusEnabled")
	public Boolean freeGalleryPlusEnabled;
	@Element(name = "ProPackEnabled")
	public Boolean proPackEnabled;
	@Element(name = "ValuePackEnabled")
	public Boolean valuePackEnabled;
	@Element(name = "BasicUpgradePackEnabled")
	public Boolean basicUpgradePackEnabled;
	@Element(name = "ProPackPlusEnabled")
	public Boolean proPackPlusEnabled;
	@Element(name = "StoreInventoryEnabled")
	public Boolean storeInventoryEnabled;
	@Element(name = "StoreOwnerExtendedListingDurationsEnabled")
	public Boolean storeOwnerExtendedListingDurationsEnabled;
	/**
	 * Nested StoreOwnerExtendedListingDurationsType value; the related
	 * storeOwnerExtendedListingDurationsEnabled flag is a separate field and is set independently.
	 */
	@Element(name = "StoreOwnerExtendedListingDurations")
	public StoreOwnerExtendedListingDurationsType storeOwnerExtendedListingDurations;
	@Element(name = "ExpressEnabled")
	public Boolean expressEnabled;
	/**
	 * Four AmountType limits follow, three numbered groups and one overall maximum; they are
	 * independent fields with no ordering enforced between them.
	 */
	@Element(name = "Group1MaxFlatShippingCost")
	public AmountType group1MaxFlatShippingCost;
	@Element(name = "Group2MaxFlatShippingCost")
	public AmountType group2MaxFlatShippingCost;
	@Element(name = "Group3MaxFlatShippingCost")
	public AmountType group3MaxFlatShippingCost;
	@Element(name = "MaxFlatShippingCost")
	public AmountType maxFlatShippingCost;
	@Element(name = "MaxFlatShippingCostCBTExempt")
	public Boolean maxFlatShippingCostCBTExempt;
	@Element(name = "ReturnPolicyEnabled")
	public Boolean returnPolicyEnabled;
	/**
	 * Typed as a code enum rather than a Boolean, yet it still starts null.
	 */
	@Element(name = "AttributeConversionEnabled")
	public AttributeConversionEnabledCodeType attributeConversionEnabled;
	@Element(name = "ItemSpecificsEnabled")
	public ItemSpecificsEnabledCodeType itemSpecificsEnabled;
	@Element(name = "ReviseQuantityAllowed")
	public Boolean reviseQuantityAllowed;
	/**
	 * Ad format setting for classified ads; localMarketAdFormatEnabled and
	 * eBayMotorsProAdFormatEnabled use the same AdFormatEnabledCodeType.
	 */
	@Element(name = "AdFormatEnabled")
	public AdFormatEnabledCodeType adFormatEnabled;
	/**
	 * The ClassifiedAd group starts here and runs, interleaved with other settings, through
	 * classifiedAdCounterOfferEnabled.
	 */
	@Element(name = "ClassifiedAdPayPerLeadEnabled")
	public Boolean classifiedAdPayPerLeadEnabled;
	@Element(name = "ClassifiedAdContactByEmailEnabled")
	public Boolean classifiedAdContactByEmailEnabled;
	@Element(name = "ClassifiedAdContactByPhoneEnabled")
	public Boolean classifiedAdContactByPhoneEnabled;
	@Element(name = "ClassifiedAdContactByAddressEnabled")
	public Boolean classifiedAdContactByAddressEnabled;
	@Element(name = "ClassifiedAdShippingMethodEnabled")
	public Boolean classifiedAdShippingMethodEnabled;
	@Element(name = "ClassifiedAdBestOfferEnabled")
	public ClassifiedAdBestOfferEnabledCodeType classifiedAdBestOfferEnabled;
	@Element(name = "ClassifiedAdAutoAcceptEnabled")
	public Boolean classifiedAdAutoAcceptEnabled;
	@Element(name = "ClassifiedAdAutoDeclineEnabled")
	public Boolean classifiedAdAutoDeclineEnabled;
	@Element(name = "RevisePriceAllowed")
	public Boolean revisePriceAllowed;
	@Element(name = "BuyerGuaranteeEnabled")
	public Boolean buyerGuaranteeEnabled;
	@Element(name = "TransactionConfirmationRequestEnabled")
	public Boolean transactionConfirmationRequestEnabled;
	@Element(name = "ClassifiedAdCompanyNameEnabled")
	public Boolean classifiedAdCompanyNameEnabled;
	/**
	 * Street and phone counts are Integer, so null differs from zero; unboxing a null into an int
	 * throws NullPointerException.
	 */
	@Element(name = "ClassifiedAdStreetCount")
	public Integer classifiedAdStreetCount;
	@Element(name = "ClassifiedAdPhoneCount")
	public Integer classifiedAdPhoneCount;
	@Element(name = "ClassifiedAdPaymentMethodEnabled")
	public ClassifiedAdPaymentMethodEnabledCodeType classifiedAdPaymentMethodEnabled;
	@Element(name = "HandlingTimeEnabled")
	public Boolean handlingTimeEnabled;
	@Element(name = "ClassifiedAdCounterOfferEnabled")
	public Boolean classifiedAdCounterOfferEnabled;
	@Element(name = "ItemCompatibilityEnabled")
	public ItemCompatibilityEnabledCodeType itemCompatibilityEnabled;
	@Element(name = "ShippingTermsRequired")
	public Boolean shippingTermsRequired;
	/**
	 * A bare Double, unlike the AmountType cost limits above; binary floating point holds many
	 * decimal amounts, such as 0.1, only approximately.
	 */
	@Element(name = "MinimumReservePrice")
	public Double minimumReservePrice;
	@Element(name = "BestOfferEnabled")
	public Boolean bestOfferEnabled;
	@Element(name = "BestOfferAutoAcceptEnabled")
	public Boolean bestOfferAutoAcceptEnabled;
	@Element(name = "BestOfferAutoDeclineEnabled")
	public Boolean bestOfferAutoDeclineEnabled;
	@Element(name = "BestOfferCounterEnabled")
	public Boolean bestOfferCounterEnabled;
	/**
	 * Maximum and minimum are independent Integer fields; nothing in this class relates one to the
	 * other.
	 */
	@Element(name = "MaxItemCompatibility")
	public Integer maxItemCompatibility;
	@Element(name = "MinItemCompatibility")
	public Integer minItemCompatibility;
	/**
	 * List of ListingDurationReferenceType entries under the entry name ListingDuration; null
	 * until a caller assigns it.
	 */
	@ElementList(entry = "ListingDuration")
	public List<ListingDurationReferenceType> listingDuration;
	/**
	 * The three distance settings are plain Strings, so this class enforces no format on them.
	 */
	@Element(name = "LocalListingDistancesNonSubscription")
	public String localListingDistancesNonSubscription;
	@Element(name = "LocalListingDistancesRegular")
	public String localListingDistancesRegular;
	@Element(name = "LocalListingDistancesSpecialty")
	public String localListingDistancesSpecialty;
	/**
	 * These four subscription-tier flags match by name the four GeographicExposureCodeType fields
	 * from nonSubscription to specialitySubscription further down.
	 */
	@Element(name = "LocalMarketNonSubscription")
	public Boolean localMarketNonSubscription;
	@Element(name = "LocalMarketRegularSubscription")
	public Boolean localMarketRegularSubscription;
	@Element(name = "LocalMarketPremiumSubscription")
	public Boolean localMarketPremiumSubscription;
	@Element(name = "LocalMarketSpecialitySubscription")
	public Boolean localMarketSpecialitySubscription;
	/**
	 * The LocalMarket group reuses the classified-ad code types: AdFormatEnabledCodeType here, and
	 * ClassifiedAdBestOfferEnabledCodeType and ClassifiedAdPaymentMethodEnabledCodeType below.
	 */
	@Element(name = "LocalMarketAdFormatEnabled")
	public AdFormatEnabledCodeType localMarketAdFormatEnabled;
	@Element(name = "LocalMarketShippingMethodEnabled")
	public Boolean localMarketShippingMethodEnabled;
	@Element(name = "LocalMarketContactByAddressEnabled")
	public Boolean localMarketContactByAddressEnabled;
	@Element(name = "LocalMarketContactByEmailEnabled")
	public Boolean localMarketContactByEmailEnabled;
	@Element(name = "LocalMarketContactByPhoneEnabled")
	public Boolean localMarketContactByPhoneEnabled;
	@Element(name = "LocalMarketCompanyNameEnabled")
	public Boolean localMarketCompanyNameEnabled;
	@Element(name = "LocalMarketBestOfferEnabled")
	public ClassifiedAdBestOfferEnabledCodeType localMarketBestOfferEnabled;
	@Element(name = "LocalMarketAutoAcceptEnabled")
	public Boolean localMarketAutoAcceptEnabled;
	@Element(name = "LocalMarketAutoDeclineEnabled")
	public Boolean localMarketAutoDeclineEnabled;
	@Element(name = "LocalMarketCounterOfferEnabled")
	public Boolean localMarketCounterOfferEnabled;
	@Element(name = "LocalMarketStreetCount")
	public Integer localMarketStreetCount;
	@Element(name = "LocalMarketPhoneCount")
	public Integer localMarketPhoneCount;
	@Element(name = "LocalMarketSellerContactDetailsEnabled")
	public Boolean localMarketSellerContactDetailsEnabled;
	@Element(name = "LocalMarketPaymentMethodCheckOutEnabled")
	public ClassifiedAdPaymentMethodEnabledCodeType localMarketPaymentMethodCheckOutEnabled;
	@Element(name = "DutchBINEnabled")
	public Boolean dutchBINEnabled;
	/**
	 * The cross-border flags for North America, GB and Australia are three separate Boolean
	 * fields, not a list, so covering another region means adding a field.
	 */
	@Element(name = "CrossBorderTradeNorthAmericaEnabled")
	public Boolean crossBorderTradeNorthAmericaEnabled;
	@Element(name = "ExpressConditionRequired")
	public Boolean expressConditionRequired;
	@Element(name = "PaisaPayFullEscrowEnabled")
	public Boolean paisaPayFullEscrowEnabled;
	/**
	 * The eBayMotorsPro group holds the same settings as the LocalMarket group above, in a
	 * slightly different order and with the same types; its element names start with a lowercase e
	 * and the field names copy them, so keep the annotation strings exact.
	 */
	@Element(name = "eBayMotorsProAdFormatEnabled")
	public AdFormatEnabledCodeType eBayMotorsProAdFormatEnabled;
	@Element(name = "eBayMotorsProSellerContactDetailsEnabled")
	public Boolean eBayMotorsProSellerContactDetailsEnabled;
	@Element(name = "eBayMotorsProShippingMethodEnabled")
	public Boolean eBayMotorsProShippingMethodEnabled;
	@Element(name = "eBayMotorsProContactByAddressEnabled")
	public Boolean eBayMotorsProContactByAddressEnabled;
	@Element(name = "eBayMotorsProContactByEmailEnabled")
	public Boolean eBayMotorsProContactByEmailEnabled;
	@Element(name = "eBayMotorsProContactByPhoneEnabled")
	public Boolean eBayMotorsProContactByPhoneEnabled;
	@Element(name = "eBayMotorsProCompanyNameEnabled")
	public Boolean eBayMotorsProCompanyNameEnabled;
	@Element(name = "eBayMotorsProBestOfferEnabled")
	public ClassifiedAdBestOfferEnabledCodeType eBayMotorsProBestOfferEnabled;
	@Element(name = "eBayMotorsProAutoAcceptEnabled")
	public Boolean eBayMotorsProAutoAcceptEnabled;
	@Element(name = "eBayMotorsProAutoDeclineEnabled")
	public Boolean eBayMotorsProAutoDeclineEnabled;
	@Element(name = "eBayMotorsProCounterOfferEnabled")
	public Boolean eBayMotorsProCounterOfferEnabled;
	@Element(name = "eBayMotorsProStreetCount")
	public Integer eBayMotorsProStreetCount;
	@Element(name = "eBayMotorsProPhoneCount")
	public Integer eBayMotorsProPhoneCount;
	@Element(name = "eBayMotorsProPaymentMethodCheckOutEnabled")
	public ClassifiedAdPaymentMethodEnabledCodeType eBayMotorsProPaymentMethodCheckOutEnabled;
	/**
	 * The element name INEscrowWorkflowTimeline differs in case from the field name, so keep the
	 * annotation string unchanged if the field is renamed.
	 */
	@Element(name = "INEscrowWorkflowTimeline")
	public INEscrowWorkflowTimelineCodeType inEscrowWorkflowTimeline;
	@Element(name = "UserConsentRequired")
	public Boolean userConsentRequired;
	@Element(name = "SellerContactDetailsEnabled")
	public Boolean sellerContactDetailsEnabled;
	@Element(name = "CrossBorderTradeGBEnabled")
	public Boolean crossBorderTradeGBEnabled;
	@Element(name = "CrossBorderTradeAustraliaEnabled")
	public Boolean crossBorderTradeAustraliaEnabled;
	@Element(name = "PayPalRequiredForStoreOwner")
	public Boolean payPalRequiredForStoreOwner;
	/**
	 * Four GeographicExposureCodeType fields, one per subscription tier, matching the names of the
	 * LocalMarket tier flags above.
	 */
	@Element(name = "NonSubscription")
	public GeographicExposureCodeType nonSubscription;
	@Element(name = "RegularSubscription")
	public GeographicExposureCodeType regularSubscription;
	@Element(name = "PremiumSubscription")
	public GeographicExposureCodeType premiumSubscription;
	@Element(name = "SpecialitySubscription")
	public GeographicExposureCodeType specialitySubscription;
	@Element(name = "CombinedFixedPriceTreatmentEnabled")
	public Boolean combinedFixedPriceTreatmentEnabled;
	@Element(name = "SafePaymentRequired")
	public Boolean safePaymentRequired;
	/**
	 * conditionEnabled and the nested conditionValues are separate fields; setting one does not
	 * fill the other.
	 */
	@Element(name = "ConditionEnabled")
	public ConditionEnabledCodeType conditionEnabled;
	@Element(name = "ConditionValues")
	public ConditionValuesType conditionValues;
	@Element(name = "ExpressPicturesRequired")
	public Boolean expressPicturesRequired;
	/**
	 * The only field without an element annotation; it sits between ExpressPicturesRequired and
	 * VariationsEnabled and, like the rest, starts null.
	 */
	public List<Object> any;
	@Element(name = "VariationsEnabled")
	public Boolean variationsEnabled;
}
