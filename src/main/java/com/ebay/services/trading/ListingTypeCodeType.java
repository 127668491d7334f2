/*
 * Ten constants from Unknown to CustomCode; ItemType.listingType holds one, or null.
 */
package com.ebay.services.trading;

/**
 * Format of a listing: Chinese is an auction; FixedPriceItem and StoresFixedPrice sell at a fixed price.
 */
public enum ListingTypeCodeType {
    Unknown,
    Chinese,
    Dutch,
    Live,
    AdType,
    StoresFixedPrice,
    PersonalOffer,
    FixedPriceItem,
    LeadGeneration,
    CustomCode;
}
