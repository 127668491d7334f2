/*
 * Severity of an ErrorData entry, either an error or a warning.
 */
package com.ebay.types.common.soa;

public enum ErrorSeverity {

    Error, Warning;

}
