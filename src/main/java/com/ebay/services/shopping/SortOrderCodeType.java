/*
 * Sort direction codes: ascending, descending, or a CustomCode value.
 */
package com.ebay.services.shopping;

public enum SortOrderCodeType {

    Ascending,
    Descending,
    CustomCode,

}
