package com.ebay.services.trading;

/**
 * This field is used to indicate the status of the item's
 * Checkout
 */
public enum CheckoutStatusCodeType {

    /**
     * valueOf matches these names exactly, including case. Renaming or reordering constants
     * changes accepted strings and ordinal values.
     */
    CheckoutComplete,
    CheckoutIncomplete,
    BuyerRequestsTotal,
    SellerResponded,
    CustomCode;

}
