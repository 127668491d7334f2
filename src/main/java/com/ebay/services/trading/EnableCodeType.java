package com.ebay.services.trading;

/**
 * A value that indicates whether to enable or disable a setting.
 */
public enum EnableCodeType {
    /**
     * Enables a service.
     */
    Enable,
    /**
     * Disables a service.
     */
    Disable,
    /**
     * Reserved for internal or future use
     */
    CustomCode,
}
