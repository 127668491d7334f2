/*
 * Codes for the currencyID attribute of the Shopping AmountType, in the same order as the trading
 * list.
 */
package com.ebay.services.shopping;

/**
 * Currency codes of the eBay sites; the currencyID attribute of an AmountType.
 */
public enum CurrencyCodeType {
    USD,
    CAD,
    GBP,
    AUD,
    EUR,
    CHF,
    HKD,
    INR,
    MYR,
    PHP,
    PLN,
    SEK,
    SGD,
    CustomCode;
}
