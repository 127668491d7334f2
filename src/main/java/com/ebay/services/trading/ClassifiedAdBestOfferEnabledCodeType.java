package com.ebay.services.trading;

/**
 * Specifies whether an Item that is being listed support
 * Best Offer/Make Offer functionality, and, if so, whether it's
 * enabled or required.
 */
public enum ClassifiedAdBestOfferEnabledCodeType {

    /**
     * Reordering these constants changes their ordinal values. valueOf accepts only these exact
     * names.
     */
    Disabled,
    Enabled,
    Required,
    CustomCode;

}
