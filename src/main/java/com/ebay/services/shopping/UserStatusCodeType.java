/*
 * User account status codes, covering confirmation, suspension, verification, hold, merge and
 * deletion states, plus CustomCode.
 */
package com.ebay.services.shopping;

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
    UnconfirmedExpress,
    CustomCode,

}
