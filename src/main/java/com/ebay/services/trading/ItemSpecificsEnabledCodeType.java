/*
 * Three codes marking item specifics as disabled, enabled, or custom.
 */
package com.ebay.services.trading;

public enum ItemSpecificsEnabledCodeType {

    Disabled,
    Enabled,
    CustomCode;

}
