package com.ebay.services.shopping;

public enum ReviewSortCodeType {

    /**
     * Set this code to sort by review date.
     *
     */
    CreationTime,

    /**
     * The only constant besides CreationTime, so a switch over both covers every value.
     */
    CustomCode,

}
