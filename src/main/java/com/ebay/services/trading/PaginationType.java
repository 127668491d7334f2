/*
 * XML binding for the page a request asks for.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Which page of a list to return, and its size.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "PaginationType")
public class PaginationType {

    /**
     * Left null, the element is not given.
     */
    @Element(name = "EntriesPerPage")
    public Integer entriesPerPage;

    /**
     * Integer, so an absent element reads as null.
     */
    @Element(name = "PageNumber")
    public Integer pageNumber;

}
