/*
 * Fixed set of tax type codes, with CustomCode declared last.
 */
package com.ebay.services.trading;

public enum TaxTypeCodeType {
  SalesTax,

  WasteRecyclingFee,

  CustomCode;
}
