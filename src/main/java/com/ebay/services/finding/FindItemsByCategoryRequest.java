package com.ebay.services.finding;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 * This type defines the fields that are specific to the
 * <b>findItemsByCategory</b> call.
 * 
 */
@Root(name = "findItemsByCategoryRequest")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class FindItemsByCategoryRequest extends BaseFindingServiceRequest
{
    /**
     * IDs of the eBay categories to search in.
     * 
     */
    @ElementList(entry = "categoryId")
    public List<String> categoryId;
    /**
     * Item filters applied to the search.
     * 
     */
    @ElementList(entry = "itemFilter")
    public List<ItemFilter> itemFilter;

    /**
     * The eBay domain field that you are filtering on.
     * 
     */
    @ElementList(entry = "domainFilter")
    public List<DomainFilter> domainFilter;

    /**
     * Selects the additional containers, such as histograms, to return in
     * the response.
     * 
     */
    @ElementList(entry = "outputSelector")
    public List<OutputSelectorType> outputSelector;

    /**
     * Aspect filters applied to the search.
     */
    @ElementList(entry = "aspectFilter")
    public List<AspectFilter> aspectFilter;
}
