/*
 * Account status codes: eighteen named ones and CustomCode; Unknown is declared first, so it has
 * ordinal 0 and sorts first in natural enum order.
 */
package com.ebay.services.trading;

public enum UserStatusCodeType {
  Unknown,

  Suspended,

  Confirmed,

  Unconfirmed,

  Ghost,

  InMaintenance,

  Deleted,

  CreditCardVerify,

  AccountOnHold,

  Merged,

  RegistrationCodeMailOut,

  TermPending,

  UnconfirmedHalfOptIn,

  CreditCardVerifyHalfOptIn,

  UnconfirmedPassport,

  CreditCardVerifyPassport,

  UnconfirmedExpress,

  Guest,

  CustomCode;
}
