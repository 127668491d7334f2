package com.ebay.services.finding;

/**
 * Type of a field that nothing reads; it names no values.
 */
public enum SortOrderType {
}
