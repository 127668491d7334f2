/*
 * Two role codes, Buyer and Seller, plus CustomCode as the last constant.
 */
package com.ebay.services.trading;

public enum TradingRoleCodeType {
  Buyer,

  Seller,

  CustomCode;
}
