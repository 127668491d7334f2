package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * 
 * The <code>Category</code> type contains name and ID values for a specific
 * eBay category.
 * 
 */
@Root(name = "Category")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class Category {

    /**
     * Unique identifier for a specific eBay category.
     * 
     */
    @Element(name = "categoryId")
    public String categoryId;

    /**
     * The name of the category.
     */
    @Element(name = "categoryName")
    public String categoryName;
}
