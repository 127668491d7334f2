package com.ebay.services.trading;

/**
 * The type of device to which notifications are delivered.
 */
public enum DeviceTypeCodeType {
    /**
     * Enum.valueOf needs these exact names, and reordering them changes ordinal() values.
     */
    Platform,
    SMS,
    ClientAlerts,
    CustomCode,
}
