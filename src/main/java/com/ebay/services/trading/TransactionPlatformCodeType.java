/*
 * Platform codes for a transaction: five named values followed by CustomCode.
 */
package com.ebay.services.trading;

public enum TransactionPlatformCodeType {
  eBay,

  Express,

  Half,

  Shopping,

  WorldOfGood,

  CustomCode;
}
