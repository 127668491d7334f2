package com.ebay.services.trading;

/**
 * Combined payment preferences may include whether to offer combined shipping, if so, what type of discount to extend, and how long the discount should be valid for.
 */
public enum CombinedPaymentOptionCodeType {

    /**
     * valueOf is case-sensitive on these names. Reordering changes ordinal values.
     */
    NoCombinedPayment,
    DiscountSpecified,
    SpecifyDiscountLater,
    CustomCode;

}
