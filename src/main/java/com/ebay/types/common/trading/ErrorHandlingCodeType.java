/*
 * Error handling modes a trading request selects in its ErrorHandling element.
 */
package com.ebay.types.common.trading;

public enum ErrorHandlingCodeType {

    Legacy, 
    BestEffort,
    AllOrNothing, 
    FailOnError;

}
