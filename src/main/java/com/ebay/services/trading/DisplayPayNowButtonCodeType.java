package com.ebay.services.trading;

/**
 * Indicates whether eBay displays the Pay Now button for the specified user.
 */
public enum DisplayPayNowButtonCodeType {
    /**
     * Show the Pay Now button for all payment methods.
     */
    ShowPayNowButtonForAllPaymentMethods,
    /**
     * Show the Pay Now button for PayPal only.
     */
    ShowPayNowButtonForPayPalOnly,
    /**
     * Reserved for internal or future use
     */
    CustomCode,
}
