/*
 * Four source codes for an item specific, ending with CustomCode.
 */
package com.ebay.services.trading;

public enum ItemSpecificSourceCodeType {

    ItemSpecific,
    Attribute,
    Product,
    CustomCode;

}
