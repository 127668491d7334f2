package com.ebay.services.trading;

/**
 * Names of the kinds of eBay details that can be requested.
 */
public enum DetailNameCodeType {
    /**
     * This detail indicates which countries are supported on the specified eBay Site.
     */
    CountryDetails,
    /**
     * This detail provides currency information for the specified eBay Site.
     */
    CurrencyDetails,
    /**
     * Several constants here have no doc. Enum.valueOf matches these names exactly, so spelling
     * and case must stay as written.
     */
    PaymentOptionDetails,
    RegionDetails,
    ShippingLocationDetails,
    /**
     * This detail gives information about the shipping services available for the specific eBay Site.
     */
    ShippingServiceDetails,
    /**
     * Declaration order drives ordinal() and values(), so add new constants at the end to keep
     * existing ordinals.
     */
    SiteDetails,
    TaxJurisdiction,
    URLDetails,
    /**
     * This detail provides the time zone information associated with each eBay Site.
     */
    TimeZoneDetails,
    RegionOfOriginDetails,
    /**
     * This detail indicates the time by which the seller marks the item as ready to ship (in days).
     */
    DispatchTimeMaxDetails,
    ItemSpecificDetails,
    UnitOfMeasurementDetails,
    /**
     * This gives information about the shipping packages available for the specific eBay Site.
     */
    ShippingPackageDetails,
    /**
     * Reserved for internal or future use
     */
    CustomCode,
    /**
     * This detail provides the shipping carrier information for the specified eBay Site.
     */
    ShippingCarrierDetails,
    /**
     * These come after CustomCode, so their ordinals are higher than its ordinal. Don't assume
     * CustomCode is the last constant.
     */
    ListingStartPriceDetails,
    ReturnPolicyDetails,
    BuyerRequirementDetails,
    ListingFeatureDetails,
    /**
     * Get details about the variations that are supported for use with a specific eBay site.
     */
    VariationDetails,
    /**
     * Returns a list of ExcludeShippingLocationDetailsType values to indicate the location and region for ExcludeShipToLocation.
     */
    ExcludeShippingLocationDetails,
    /**
     * Returns RecoupmentPolicyInfo for category.
     */
    RecoupmentPolicyDetails,
    /**
     * Returns ShippingCategoryDetails for the specified eBay Site.
     */
    ShippingCategoryDetails,

}
