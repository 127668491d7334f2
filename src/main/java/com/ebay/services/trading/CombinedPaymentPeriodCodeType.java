package com.ebay.services.trading;

/**
 * Period of time, in days, during which buyers may combine orders, if an order is already combined with another.
 */
public enum CombinedPaymentPeriodCodeType {

    /**
     * The number in each name is the day count, so Days_14 is a 14-day period. Ineligible carries
     * no count.
     */
    Days_3,
    Days_5,
    Days_7,
    Days_14,
    Days_30,
    Ineligible,
    CustomCode;

}
