/*
 * Four constants; CustomCode follows Active, Ended and Completed.
 */
package com.ebay.services.trading;

/**
 * State of a listing.
 */
public enum ListingStatusCodeType {
    Active,
    Ended,
    Completed,
    CustomCode;
}
