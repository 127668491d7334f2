package com.ebay.types.common.shopping;

/**
 * <p>
 * Application acknowledgement code values for responses from eBay. 
 * </p>
 */
public enum AckCodeType {

    /**
     * <p>
     * This is a success response.
     * </p>
     */
    Success, 
    /**
     * <p>
     * This is a failure response.
     * </p>
     */
    Failure, 
    /**
     * <p>
     * This is a warning response.
     * </p>
     */
    Warning, 
    /**
     * <p>
     * Some errors occurred, but at least one call succeeded.
     * </p>
     */
    PartialFailure, 
    /**
     * <p>
     * This value should be ignored and ignorable by applications.
     * </p>
     */
    CustomCode;

}
