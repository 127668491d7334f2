package com.ebay.services.trading;

/**
 * Adding constants only at the end keeps the ordinal of every existing constant unchanged.
 */
public enum CalculatedShippingRateOptionCodeType {

    /**
     * All the weight and package dimension information refers to all the
     * item(s) in your cart.
     * 
     */
    CombinedItemWeight,

    /**
     * All the weight and package dimension information refers to the individual
     * item that you are adding to your cart.
     * 
     */
    IndividualItemWeight,

    CustomCode;
}
