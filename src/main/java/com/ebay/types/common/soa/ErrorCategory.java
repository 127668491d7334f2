/*
 * Category of an ErrorData entry: system, application or request.
 */
package com.ebay.types.common.soa;

public enum ErrorCategory {
    
    System, 
    Application, 
    Request;

}
