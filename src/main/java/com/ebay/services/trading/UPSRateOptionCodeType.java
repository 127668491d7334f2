/*
 * Two UPS rate options, daily and on-demand, plus CustomCode declared last.
 */
package com.ebay.services.trading;

public enum UPSRateOptionCodeType {
  UPSDailyRates,

  UPSOnDemandRates,

  CustomCode;
}
