/*
 * Acknowledgement codes for trading responses, including a CustomCode value.
 */
package com.ebay.types.common.trading;

public enum AckCodeType {

    Success, 
    Failure, 
    Warning, 
    PartialFailure, 
    CustomCode;

}
