/*
 * Seller level codes from Bronze through Diamond, plus None and CustomCode.
 */
package com.ebay.services.shopping;

public enum SellerLevelCodeType {

    Bronze,
    Silver,
    Gold,
    Platinum,
    Titanium,
    Diamond,
    None,
    CustomCode,

}
