/*
 * Kinds of client device an application may report, plus CustomCode.
 */
package com.ebay.types.common.trading;

public enum ApplicationDeviceTypeCodeType {

    Browser,
    Wireless,
    Desktop,
    SetTopTVBox,
    CustomCode;

}
