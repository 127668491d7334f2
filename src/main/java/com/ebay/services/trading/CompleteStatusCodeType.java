/*
 * Four completion-status codes, the type of CheckoutStatusType's status field.
 */
package com.ebay.services.trading;

public enum CompleteStatusCodeType {

    Incomplete,
    Complete,
    Pending,
    CustomCode;

}
