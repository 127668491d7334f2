package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * 
 * This type defines the fields that can be returned by the
 * <b>findItemsAdvanced</b> call.
 * 
 */

@Root(name = "findItemsAdvancedResponse")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class FindItemsAdvancedResponse extends BaseFindingServiceResponse
{

    /**
     * Container for the aspect histograms.
     * 
     */
    @Element(name = "aspectHistogramContainer")
    public AspectHistogramContainer aspectHistogramContainer;

    /**
     * Container for the condition histograms.
     * 
     */
    @Element(name = "conditionHistogramContainer")
    public ConditionHistogramContainer conditionHistogramContainer;

    /**
     * Container for the category histograms.
     * 
     */
    @Element(name = "categoryHistogramContainer")
    public CategoryHistogramContainer categoryHistogramContainer;
}
