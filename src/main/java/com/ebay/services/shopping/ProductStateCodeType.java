/*
 * Fixed set of product state codes, ending with a CustomCode constant.
 */
package com.ebay.services.shopping;

public enum ProductStateCodeType {

    Update,
    UpdateMajor,
    UpdateNoDetails,
    Merge,
    Delete,
    CustomCode,

}
