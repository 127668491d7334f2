package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type contains category histogram data besides the basic categoryId
 * and categoryName details contained by its base <code>Category</code> type.
 * 
 */
@Root(name = "CategoryHistogram")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class CategoryHistogram extends Category
{

    /**
     * Delimiter used for multiple values.
     * 
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * Histograms of the child categories.
     * 
     */
    @ElementList(entry = "childCategoryHistogram")
    public List<CategoryHistogram> childCategoryHistogram;

    /**
     * The number of items that were categorized in the current category.
     * 
     */
    @Element(name = "count")
    public Long count;

    /**
     * This list has no binding annotation and starts as null. By contrast count is a Long, so an
     * unset count reads null, not 0.
     */
    public List<Object> any;
}
