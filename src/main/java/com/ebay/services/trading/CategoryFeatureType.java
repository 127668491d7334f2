/*
 * Carries the feature settings and limits for one category as a flat set of public fields, each
 * annotated field bound to the XML element named in its @Element or @ElementList annotation. Every
 * field is a reference type (boxed Boolean, Integer or Double, enum, nested object or list), so an
 * element that is never set stays null rather than taking a primitive default, and code that
 * unboxes one must null-check first or get a NullPointerException. Several groups of fields, with
 * the prefixes ClassifiedAd, eBayMotorsPro and LocalMarket, run in parallel and reuse the same
 * enum types. The class has no methods, so nothing checks that related fields agree.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Every annotated field in the class is read and written under this namespace URI, and the empty
 * prefix means no namespace prefix is given.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CategoryFeatureType")
public class CategoryFeatureType {

	/**
	 * Shares AdFormatEnabledCodeType with eBayMotorsProAdFormatEnabled and
	 * localMarketAdFormatEnabled below, so a change to that enum reaches all three fields.
	 */
	@Element(name = "AdFormatEnabled")
	public AdFormatEnabledCodeType adFormatEnabled;

	/**
	 * The only field here with no binding annotation; its element type is Object, so a caller must
	 * cast each entry before using it as a specific type.
	 */
	public java.util.List<Object> any;

	@Element(name = "AttributeConversionEnabled")
	public AttributeConversionEnabledCodeType attributeConversionEnabled;

	@Element(name = "BasicUpgradePackEnabled")
	public java.lang.Boolean basicUpgradePackEnabled;

	@Element(name = "BestOfferAutoAcceptEnabled")
	public java.lang.Boolean bestOfferAutoAcceptEnabled;

	@Element(name = "BestOfferAutoDeclineEnabled")
	public java.lang.Boolean bestOfferAutoDeclineEnabled;

	@Element(name = "BestOfferCounterEnabled")
	public java.lang.Boolean bestOfferCounterEnabled;

	@Element(name = "BestOfferEnabled")
	public java.lang.Boolean bestOfferEnabled;

	@Element(name = "BuyerGuaranteeEnabled")
	public java.lang.Boolean buyerGuaranteeEnabled;

	@Element(name = "CategoryID")
	public java.lang.String categoryID;

	@Element(name = "ClassifiedAdAutoAcceptEnabled")
	public java.lang.Boolean classifiedAdAutoAcceptEnabled;

	@Element(name = "ClassifiedAdAutoDeclineEnabled")
	public java.lang.Boolean classifiedAdAutoDeclineEnabled;

	/**
	 * ClassifiedAdBestOfferEnabledCodeType is also the type of eBayMotorsProBestOfferEnabled and
	 * localMarketBestOfferEnabled, keeping the three groups on one set of codes.
	 */
	@Element(name = "ClassifiedAdBestOfferEnabled")
	public ClassifiedAdBestOfferEnabledCodeType classifiedAdBestOfferEnabled;

	@Element(name = "ClassifiedAdCompanyNameEnabled")
	public java.lang.Boolean classifiedAdCompanyNameEnabled;

	@Element(name = "ClassifiedAdContactByAddressEnabled")
	public java.lang.Boolean classifiedAdContactByAddressEnabled;

	@Element(name = "ClassifiedAdContactByEmailEnabled")
	public java.lang.Boolean classifiedAdContactByEmailEnabled;

	@Element(name = "ClassifiedAdContactByPhoneEnabled")
	public java.lang.Boolean classifiedAdContactByPhoneEnabled;

	@Element(name = "ClassifiedAdCounterOfferEnabled")
	public java.lang.Boolean classifiedAdCounterOfferEnabled;

	@Element(name = "ClassifiedAdPayPerLeadEnabled")
	public java.lang.Boolean classifiedAdPayPerLeadEnabled;

	/**
	 * The same enum type serves the eBayMotorsPro and LocalMarket fields whose XML names end in
	 * PaymentMethodCheckOutEnabled instead of PaymentMethodEnabled.
	 */
	@Element(name = "ClassifiedAdPaymentMethodEnabled")
	public ClassifiedAdPaymentMethodEnabledCodeType classifiedAdPaymentMethodEnabled;

	/**
	 * Boxed Integer, so an absent count stays null, which a primitive int could not tell apart
	 * from zero; the same holds for the other PhoneCount and StreetCount fields.
	 */
	@Element(name = "ClassifiedAdPhoneCount")
	public Integer classifiedAdPhoneCount;

	@Element(name = "ClassifiedAdShippingMethodEnabled")
	public java.lang.Boolean classifiedAdShippingMethodEnabled;

	@Element(name = "ClassifiedAdStreetCount")
	public Integer classifiedAdStreetCount;

	@Element(name = "CombinedFixedPriceTreatmentEnabled")
	public java.lang.Boolean combinedFixedPriceTreatmentEnabled;

	/**
	 * conditionEnabled is an enum code and conditionValues a nested ConditionValuesType; they are
	 * separate elements and nothing in this class ties one to the other.
	 */
	@Element(name = "ConditionEnabled")
	public ConditionEnabledCodeType conditionEnabled;

	@Element(name = "ConditionValues")
	public ConditionValuesType conditionValues;

	@Element(name = "CrossBorderTradeAustraliaEnabled")
	public java.lang.Boolean crossBorderTradeAustraliaEnabled;

	@Element(name = "CrossBorderTradeGBEnabled")
	public java.lang.Boolean crossBorderTradeGBEnabled;

	@Element(name = "CrossBorderTradeNorthAmericaEnabled")
	public java.lang.Boolean crossBorderTradeNorthAmericaEnabled;

	@Element(name = "DutchBINEnabled")
	public java.lang.Boolean dutchBINEnabled;

	/**
	 * The eBayMotorsPro group mirrors the ClassifiedAd fields above and reuses
	 * AdFormatEnabledCodeType, ClassifiedAdBestOfferEnabledCodeType and
	 * ClassifiedAdPaymentMethodEnabledCodeType.
	 */
	@Element(name = "eBayMotorsProAdFormatEnabled")
	public AdFormatEnabledCodeType eBayMotorsProAdFormatEnabled;

	@Element(name = "eBayMotorsProAutoAcceptEnabled")
	public java.lang.Boolean eBayMotorsProAutoAcceptEnabled;

	@Element(name = "eBayMotorsProAutoDeclineEnabled")
	public java.lang.Boolean eBayMotorsProAutoDeclineEnabled;

	@Element(name = "eBayMotorsProBestOfferEnabled")
	public ClassifiedAdBestOfferEnabledCodeType eBayMotorsProBestOfferEnabled;

	@Element(name = "eBayMotorsProCompanyNameEnabled")
	public java.lang.Boolean eBayMotorsProCompanyNameEnabled;

	@Element(name = "eBayMotorsProContactByAddressEnabled")
	public java.lang.Boolean eBayMotorsProContactByAddressEnabled;

	@Element(name = "eBayMotorsProContactByEmailEnabled")
	public java.lang.Boolean eBayMotorsProContactByEmailEnabled;

	@Element(name = "eBayMotorsProContactByPhoneEnabled")
	public java.lang.Boolean eBayMotorsProContactByPhoneEnabled;

	@Element(name = "eBayMotorsProCounterOfferEnabled")
	public java.lang.Boolean eBayMotorsProCounterOfferEnabled;

	@Element(name = "eBayMotorsProPaymentMethodCheckOutEnabled")
	public ClassifiedAdPaymentMethodEnabledCodeType eBayMotorsProPaymentMethodCheckOutEnabled;

	@Element(name = "eBayMotorsProPhoneCount")
	public Integer eBayMotorsProPhoneCount;

	/**
	 * SellerContactDetailsEnabled exists for eBayMotorsPro, for LocalMarket and unprefixed as
	 * sellerContactDetailsEnabled, but has no ClassifiedAd counterpart.
	 */
	@Element(name = "eBayMotorsProSellerContactDetailsEnabled")
	public java.lang.Boolean eBayMotorsProSellerContactDetailsEnabled;

	@Element(name = "eBayMotorsProShippingMethodEnabled")
	public java.lang.Boolean eBayMotorsProShippingMethodEnabled;

	@Element(name = "eBayMotorsProStreetCount")
	public Integer eBayMotorsProStreetCount;

	@Element(name = "ExpressConditionRequired")
	public java.lang.Boolean expressConditionRequired;

	@Element(name = "ExpressEnabled")
	public java.lang.Boolean expressEnabled;

	@Element(name = "ExpressPicturesRequired")
	public java.lang.Boolean expressPicturesRequired;

	@Element(name = "FreeGalleryPlusEnabled")
	public java.lang.Boolean freeGalleryPlusEnabled;

	@Element(name = "FreePicturePackEnabled")
	public java.lang.Boolean freePicturePackEnabled;

	/**
	 * A nested reference type rather than a flag, so reading durations from it needs a null check
	 * when the element was absent.
	 */
	@Element(name = "GalleryFeaturedDurations")
	public ListingEnhancementDurationReferenceType galleryFeaturedDurations;

	/**
	 * Group1 to Group3 and the unprefixed maxFlatShippingCost are four independent AmountType
	 * values; nothing here orders or compares them.
	 */
	@Element(name = "Group1MaxFlatShippingCost")
	public AmountType group1MaxFlatShippingCost;

	@Element(name = "Group2MaxFlatShippingCost")
	public AmountType group2MaxFlatShippingCost;

	@Element(name = "Group3MaxFlatShippingCost")
	public AmountType group3MaxFlatShippingCost;

	@Element(name = "HandlingTimeEnabled")
	public java.lang.Boolean handlingTimeEnabled;

	@Element(name = "HomePageFeaturedEnabled")
	public java.lang.Boolean homePageFeaturedEnabled;

	/**
	 * The XML name starts with upper-case IN while the field is inEscrowWorkflowTimeline; the
	 * annotation carries the XML name, so renaming the field alone leaves the element name as it
	 * is.
	 */
	@Element(name = "INEscrowWorkflowTimeline")
	public INEscrowWorkflowTimelineCodeType inEscrowWorkflowTimeline;

	@Element(name = "ItemCompatibilityEnabled")
	public ItemCompatibilityEnabledCodeType itemCompatibilityEnabled;

	@Element(name = "ItemSpecificsEnabled")
	public ItemSpecificsEnabledCodeType itemSpecificsEnabled;

	/**
	 * A list rather than a single element: each ListingDurationReferenceType item is written as
	 * its own ListingDuration element, and the list is null until assigned.
	 */
	@ElementList(entry = "ListingDuration")
	public java.util.List<ListingDurationReferenceType> listingDuration;

	/**
	 * The LocalMarket group repeats the ClassifiedAd and eBayMotorsPro pattern and adds four
	 * subscription flags plus seller contact details.
	 */
	@Element(name = "LocalMarketAdFormatEnabled")
	public AdFormatEnabledCodeType localMarketAdFormatEnabled;

	@Element(name = "LocalMarketAutoAcceptEnabled")
	public java.lang.Boolean localMarketAutoAcceptEnabled;

	@Element(name = "LocalMarketAutoDeclineEnabled")
	public java.lang.Boolean localMarketAutoDeclineEnabled;

	@Element(name = "LocalMarketBestOfferEnabled")
	public ClassifiedAdBestOfferEnabledCodeType localMarketBestOfferEnabled;

	@Element(name = "LocalMarketCompanyNameEnabled")
	public java.lang.Boolean localMarketCompanyNameEnabled;

	@Element(name = "LocalMarketContactByAddressEnabled")
	public java.lang.Boolean localMarketContactByAddressEnabled;

	@Element(name = "LocalMarketContactByEmailEnabled")
	public java.lang.Boolean localMarketContactByEmailEnabled;

	@Element(name = "LocalMarketContactByPhoneEnabled")
	public java.lang.Boolean localMarketContactByPhoneEnabled;

	@Element(name = "LocalMarketCounterOfferEnabled")
	public java.lang.Boolean localMarketCounterOfferEnabled;

	/**
	 * These four LocalMarket subscription fields are plain Booleans, while the unprefixed fields
	 * with the same subscription names further down hold GeographicExposureCodeType values.
	 */
	@Element(name = "LocalMarketNonSubscription")
	public java.lang.Boolean localMarketNonSubscription;

	@Element(name = "LocalMarketPaymentMethodCheckOutEnabled")
	public ClassifiedAdPaymentMethodEnabledCodeType localMarketPaymentMethodCheckOutEnabled;

	@Element(name = "LocalMarketPhoneCount")
	public Integer localMarketPhoneCount;

	@Element(name = "LocalMarketPremiumSubscription")
	public java.lang.Boolean localMarketPremiumSubscription;

	@Element(name = "LocalMarketRegularSubscription")
	public java.lang.Boolean localMarketRegularSubscription;

	@Element(name = "LocalMarketSellerContactDetailsEnabled")
	public java.lang.Boolean localMarketSellerContactDetailsEnabled;

	@Element(name = "LocalMarketShippingMethodEnabled")
	public java.lang.Boolean localMarketShippingMethodEnabled;

	@Element(name = "LocalMarketSpecialitySubscription")
	public java.lang.Boolean localMarketSpecialitySubscription;

	@Element(name = "LocalMarketStreetCount")
	public Integer localMarketStreetCount;

	@Element(name = "MaxFlatShippingCost")
	public AmountType maxFlatShippingCost;

	/**
	 * Stored separately from minItemCompatibility below; this class holds both as they arrive and
	 * does not relate one to the other.
	 */
	@Element(name = "MaxItemCompatibility")
	public Integer maxItemCompatibility;

	@Element(name = "MinItemCompatibility")
	public Integer minItemCompatibility;

	/**
	 * A plain Double, unlike the AmountType used by the flat-shipping-cost fields, so it holds
	 * only a number.
	 */
	@Element(name = "MinimumReservePrice")
	public Double minimumReservePrice;

	/**
	 * NonSubscription, PremiumSubscription, RegularSubscription and SpecialitySubscription all
	 * share GeographicExposureCodeType.
	 */
	@Element(name = "NonSubscription")
	public GeographicExposureCodeType nonSubscription;

	@Element(name = "PaisaPayFullEscrowEnabled")
	public java.lang.Boolean paisaPayFullEscrowEnabled;

	@Element(name = "PayPalBuyerProtectionEnabled")
	public java.lang.Boolean payPalBuyerProtectionEnabled;

	@Element(name = "PayPalRequired")
	public java.lang.Boolean payPalRequired;

	@Element(name = "PayPalRequiredForStoreOwner")
	public java.lang.Boolean payPalRequiredForStoreOwner;

	/**
	 * Each list entry is one BuyerPaymentMethodCodeType constant written as its own PaymentMethod
	 * element.
	 */
	@ElementList(entry = "PaymentMethod")
	public java.util.List<BuyerPaymentMethodCodeType> paymentMethod;

	@Element(name = "PremiumSubscription")
	public GeographicExposureCodeType premiumSubscription;

	@Element(name = "ProPackEnabled")
	public java.lang.Boolean proPackEnabled;

	@Element(name = "ProPackPlusEnabled")
	public java.lang.Boolean proPackPlusEnabled;

	@Element(name = "RegularSubscription")
	public GeographicExposureCodeType regularSubscription;

	@Element(name = "ReturnPolicyEnabled")
	public java.lang.Boolean returnPolicyEnabled;

	@Element(name = "RevisePriceAllowed")
	public java.lang.Boolean revisePriceAllowed;

	@Element(name = "ReviseQuantityAllowed")
	public java.lang.Boolean reviseQuantityAllowed;

	@Element(name = "SafePaymentRequired")
	public java.lang.Boolean safePaymentRequired;

	@Element(name = "SellerContactDetailsEnabled")
	public java.lang.Boolean sellerContactDetailsEnabled;

	@Element(name = "ShippingTermsRequired")
	public java.lang.Boolean shippingTermsRequired;

	@Element(name = "SkypeMeNonTransactionalEnabled")
	public java.lang.Boolean skypeMeNonTransactionalEnabled;

	@Element(name = "SkypeMeTransactionalEnabled")
	public java.lang.Boolean skypeMeTransactionalEnabled;

	@Element(name = "SpecialitySubscription")
	public GeographicExposureCodeType specialitySubscription;

	@Element(name = "StoreInventoryEnabled")
	public java.lang.Boolean storeInventoryEnabled;

	/**
	 * The nested durations object here and the Boolean flag below are separate elements, so either
	 * may be present without the other.
	 */
	@Element(name = "StoreOwnerExtendedListingDurations")
	public StoreOwnerExtendedListingDurationsType storeOwnerExtendedListingDurations;

	@Element(name = "StoreOwnerExtendedListingDurationsEnabled")
	public java.lang.Boolean storeOwnerExtendedListingDurationsEnabled;

	@Element(name = "TransactionConfirmationRequestEnabled")
	public java.lang.Boolean transactionConfirmationRequestEnabled;

	@Element(name = "UserConsentRequired")
	public java.lang.Boolean userConsentRequired;

	@Element(name = "ValuePackEnabled")
	public java.lang.Boolean valuePackEnabled;

	@Element(name = "VariationsEnabled")
	public java.lang.Boolean variationsEnabled;

}
