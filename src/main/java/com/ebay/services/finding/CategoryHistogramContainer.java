package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type contains the data returned in the
 * <code>categoryHistogramContainer</code>.
 * 
 */
@Root(name = "CategoryHistogramContainer")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class CategoryHistogramContainer
{
    /**
     * Array of category histograms.
     * 
     */
	@ElementList(entry = "categoryHistogram")
    public List<CategoryHistogram> categoryHistogram;
    /**
     * Delimiter used for multiple values.
     * 
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * Unlike categoryHistogram and delimiter, this list has no binding annotation. It is not tied
     * to a named element and starts as null.
     */
    public List<Object> any;
}
