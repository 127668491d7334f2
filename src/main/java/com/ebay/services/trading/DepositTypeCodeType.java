package com.ebay.services.trading;

/**
 * Deposit (electronic payment) method used, if applicable.
 */
public enum DepositTypeCodeType {
    /**
     * The seller does not support a deposit type.
     */
    None,
    /**
     * The seller supports some other deposit type method.
     */
    OtherMethod,
    /**
     * The seller supports a fast deposit type.
     */
    FastDeposit,

    /**
     * Reserved for internal or future use
     */
    CustomCode,
}
