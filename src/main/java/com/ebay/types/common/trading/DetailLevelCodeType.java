/*
 * Detail levels a trading request may list in its DetailLevel elements.
 */
package com.ebay.types.common.trading;

public enum DetailLevelCodeType {

    ReturnAll, 
    ItemReturnDescription, 
    ItemReturnAttributes, 
    ItemReturnCategories, 
    ReturnSummary, 
    ReturnHeaders, 
    ReturnMessages;

}
