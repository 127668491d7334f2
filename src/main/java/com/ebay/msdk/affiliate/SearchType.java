package com.ebay.msdk.affiliate;

/*****************
 * Enumeration of values for identifying the type of search an affiliate
 * tracking function should perform.
 * 
 *
 */
public enum SearchType {
    /**
     * launchSearchResultPage treats every value other than CATEGORY as a keyword search.
     */
    KEYWORD,
    CATEGORY
}
