/*
 * Shipping cost type codes, including mixed domestic and international combinations and
 * CustomCode.
 */
package com.ebay.services.shopping;

public enum ShippingTypeCodeType {

    Flat,
    Calculated,
    Freight,
    Free,
    NotSpecified,
    FlatDomesticCalculatedInternational,
    CalculatedDomesticFlatInternational,
    CustomCode,

}
