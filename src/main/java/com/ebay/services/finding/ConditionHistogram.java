package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type defines the data returned for the <code>conditionHistogram</code> 
 * elements. These elements give the number of items that exist in search
 * results for each condition returned for the call.
 * 
 */
@Root(name = "ConditionHistogram")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class ConditionHistogram
{
    /**
     * The condition value.
     * 
     */
    @Element(name = "condition")
    public Condition condition;

    /**
     * The number of items in the search results that are in this
     * condition category.
     */
    @Element(name = "count")
    public int count;

    /**
     * Delimiter used when multiple condition values are given.
     * 
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * This list has no binding annotation. Because count is a primitive int, an unset count reads
     * 0, unlike the Long count in CategoryHistogram.
     */
    public List<Object> any;
}
