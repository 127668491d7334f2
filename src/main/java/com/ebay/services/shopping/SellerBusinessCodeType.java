package com.ebay.services.shopping;

public enum SellerBusinessCodeType {

    /**
     * Sellers that have not provided information about business status.
     *
     */
    Undefined,

    /**
     * Private seller
     *
     */
    Private,

    /**
     * Commercial seller
     *
     */
    Commercial,

    /**
     * Undefined is its own constant, so a missing business status is not folded into CustomCode.
     */
    CustomCode,

}
