/*
 * Codes read from the PaymentMethods elements into SimpleItemType.paymentMethods, with CustomCode
 * as the last constant.
 */
package com.ebay.services.shopping;

/**
 * Payment methods a seller accepts, listed by GetSingleItem.
 */
public enum BuyerPaymentMethodCodeType {
    None,
    PayPal,
    PersonalCheck,
    MOCC,
    VisaMC,
    AmEx,
    Discover,
    CCAccepted,
    COD,
    CashOnPickup,
    MoneyXferAccepted,
    PaymentSeeDescription,
    Other,
    CustomCode;
}
