package com.ebay.services.trading;

/**
 * Use to specify the logo to be shown in the seller's email to the buyer after the sale of the item is finalized to indicate the seller and the end of auction.
 */
public enum EndOfAuctionLogoTypeCodeType {
    /**
     * Specifies that a winning bidder notice be provided.
     */
    WinningBidderNotice,
    /**
     * Specifies the eBay Store logo, if applicable.
     */
    Store,
    /**
     * Specifies a customized logo that you uploaded.
     */
    Customized,

    /**
     * Reserved for internal or future use
     */
    CustomCode,
    /**
     * No logo will be sent in the email to the buyer.
     */
    None,

}
