package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type is the container for all of the condition data returned by the
 * service call.
 * 
 */
@Root(name = "ConditionHistogramContainer")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class ConditionHistogramContainer
{
    /**
     * Array of histograms. Each histogram shows the number of items
     * for a condition category.
     * 
     */
	@ElementList(entry = "conditionHistogram")
    public List<ConditionHistogram> conditionHistogram;

    /**
     * Delimiter used when multiple condition values are given.
     * 
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * Unlike the annotated fields above, this list has no binding annotation. It is not tied to
     * any named element and starts as null.
     */
    public List<Object> any;
}
