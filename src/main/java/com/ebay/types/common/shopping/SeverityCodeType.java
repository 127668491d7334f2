package com.ebay.types.common.shopping;

/**
 * Severity code values for errors.
 */
public enum SeverityCodeType {

    /**
     * The data returned in the response data is a warning.
     */
    Warning, 
    /**
     * The data returned in the response data is an error.
     */
    Error, 
    /**
     * This value should be ignored and ignorable by applications.
     */
    CustomCode;

}
