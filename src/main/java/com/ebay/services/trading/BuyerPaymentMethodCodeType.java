/*
 * Trading enum whose only constant is CustomCode.
 */
package com.ebay.services.trading;

/**
 * Type of a field that nothing reads; it names no codes beyond CustomCode.
 */
public enum BuyerPaymentMethodCodeType {
    CustomCode;
}
