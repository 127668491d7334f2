package com.ebay.types.common.shopping;

/**
 * Error classification code values for errors. 
 */
public enum ErrorClassificationCodeType {

    /**
     * This is a request error. 
     */
    RequestError,
    /**
     * This is a system error. 
     */
    SystemError,
    /**
     * This value should be ignored and ignorable by applications. 
     */
    CustomCode;

}
