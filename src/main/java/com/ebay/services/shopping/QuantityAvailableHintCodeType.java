/*
 * Three constants that name quantity-available hints, including CustomCode.
 */
package com.ebay.services.shopping;

public enum QuantityAvailableHintCodeType {

    Limited,
    MoreThan,
    CustomCode,

}
