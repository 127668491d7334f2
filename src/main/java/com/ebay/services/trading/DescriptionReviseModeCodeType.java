package com.ebay.services.trading;

/**
 * How a revised description is applied to the existing one.
 */
public enum DescriptionReviseModeCodeType {
    /**
     * Seller wants to replace the description with different content
     */
    Replace,
    /**
     * Seller wants to prepend content to the description
     */
    Prepend,
    /**
     * Seller wants to append content to the description
     */
    Append,
    /**
     * Reserved for internal or future use
     */
    CustomCode,
}
