/*
 * Four payment-method codes; their declared order fixes each constant's ordinal.
 */
package com.ebay.services.trading;

public enum ClassifiedAdPaymentMethodEnabledCodeType {

    EnabledWithCheckout,
    EnabledWithoutCheckout,
    NotSupported,
    CustomCode;

}
