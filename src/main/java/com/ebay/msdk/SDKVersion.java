package com.ebay.msdk;

/*****************
 * Identifies the version (number) and name of the SDK.
 * 
 *
 */
public class SDKVersion {
    /**
     * These are compile-time constants, so code using them keeps the old values until it is
     * recompiled.
     */
    public static final String SDK_NAME = "mSDK";
    public static final String SDK_VERSION = "0.9";
    public static final String API_VERSION = "667";
}
