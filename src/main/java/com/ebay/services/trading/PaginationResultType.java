/*
 * XML binding for the totals a paged reply reports.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * How many pages and entries a paged list has in all.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "PaginationResultType")
public class PaginationResultType {

    /**
     * Integer rather than int, so a missing element stays null.
     */
    @Element(name = "TotalNumberOfPages")
    public Integer totalNumberOfPages;

    /**
     * Null when absent; unboxing it then throws NullPointerException.
     */
    @Element(name = "TotalNumberOfEntries")
    public Integer totalNumberOfEntries;

}
