/*
 * Values of a SimpleItemType's ListingStatus element.
 */
package com.ebay.services.shopping;

/**
 * State of a listing.
 */
public enum ListingStatusCodeType {
    Active,
    Ended,
    Completed,
    CustomCode;
}
