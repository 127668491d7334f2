/*
 * Seven named product-code kinds, used as the Type field of ExternalProductIDType.
 */
package com.ebay.services.trading;

public enum ExternalProductCodeType {
    ISBN,
    UPC,
    ProductID,
    EAN,
    Keywords,
    MPN,
    CustomCode;

    private ExternalProductCodeType(){

    }
}
