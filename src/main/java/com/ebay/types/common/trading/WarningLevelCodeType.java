/*
 * Warning levels a trading request may set through its WarningLevel element.
 */
package com.ebay.types.common.trading;

public enum WarningLevelCodeType {

    Low, 
    High;

}
