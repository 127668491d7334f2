/*
 * Constants for sort direction, plus CustomCode.
 */
package com.ebay.services.trading;

/**
 * Direction of a sort.
 */
public enum SortOrderCodeType {
    Ascending,
    Descending,
    CustomCode;
}
