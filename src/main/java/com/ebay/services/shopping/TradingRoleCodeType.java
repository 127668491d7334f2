/*
 * Role codes for a trading party: buyer, seller, or CustomCode.
 */
package com.ebay.services.shopping;

public enum TradingRoleCodeType {

    Buyer,
    Seller,
    CustomCode,

}
