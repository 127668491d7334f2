package com.ebay.services.trading;

/**
 * Names of the kinds of shipping discount.
 */
public enum DiscountNameCodeType {
    /**
     * Several names match DiscountProfileType fields, such as EachAdditionalAmount and WeightOff.
     */
    EachAdditionalAmount,
    EachAdditionalAmountOff,
    EachAdditionalPercentOff,
    IndividualItemWeight,
    CombinedItemWeight,
    WeightOff,
    ShippingCostXForAmountY,
    ShippingCostXForItemCountN,
    MaximumShippingCostPerOrder,
    CustomCode,
}
