/*
 * Severity of a trading ErrorType: warning, error or custom code.
 */
package com.ebay.types.common.trading;

public enum SeverityCodeType {

    Warning, 
    Error, 
    CustomCode;

}
