/*
 * Status of an invocation recorded in DuplicateInvocationDetailsType.
 */
package com.ebay.types.common.trading;

public enum InvocationStatusType {

    InProgress, 
    Success, 
    Failure, 
    CustomCode;

}
