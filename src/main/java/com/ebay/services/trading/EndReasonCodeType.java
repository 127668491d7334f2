package com.ebay.services.trading;

/**
 * A predefined list of reasons why a seller has ended a listing.
 */
public enum EndReasonCodeType {
    /**
     * The item was lost or broken.
     */
    LostOrBroken,
    /**
     * The item is no longer available for sale.
     */
    NotAvailable,
    /**
     * The item was listed with incorrect price or other incorrect information.
     */
    Incorrect,
    /**
     * The listing was ended for some other reason not listed here
     */
    OtherListingError,

    /**
     * Reserved for internal or future use
     */
    CustomCode,
    /**
     * The item is sold to the high bidder.
     */
    SellToHighBidder,
    /**
     * The item was sold.
     */
    Sold
}
