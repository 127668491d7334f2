/*
 * Classifies a trading ErrorType as a request or system error.
 */
package com.ebay.types.common.trading;

public enum ErrorClassificationCodeType {

    RequestError, 
    SystemError, 
    CustomCode;

}
