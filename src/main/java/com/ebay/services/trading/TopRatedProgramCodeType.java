/*
 * Fixed set of program codes: four named ones and CustomCode, declared last.
 */
package com.ebay.services.trading;

public enum TopRatedProgramCodeType {
  US,

  UK,

  DE,

  Global,

  CustomCode;
}
