package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 * This type defines the fields that are specific to the
 * <b>findItemsAdvanced</b> call.
 * 
 */
@Root(name = "findItemsAdvancedRequest")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class FindItemsAdvancedRequest extends BaseFindingServiceRequest
{

    /**
     * Keywords of the search.
     */
    @Element(name = "keywords")
    public String keywords;
    /**
     * IDs of the categories to search in.
     * 
     */
    @ElementList(entry = "categoryId")
    public List<String> categoryId;
    /**
     * Aspect filters applied to the search.
     */
    @ElementList(entry = "aspectFilter")
    public List<AspectFilter> aspectFilter;
    /**
     * Domain filters applied to the search.
     * 
     */
    @ElementList(entry = "domainFilter")
    public List<DomainFilter> domainFilter;
    /**
     * When set to true, the keywords are also searched in the item's description.
     * 
     */
    @Element(name = "descriptionSearch")
    public Boolean descriptionSearch;
    /**
     * Filters applied to restrict the scope of the search.
     * 
     */
    @ElementList(entry = "itemFilter")
    public List<ItemFilter> itemFilter;

    /**
     * Selects the additional containers, such as histograms, to return in
     * the response.
     * 
     */
    @ElementList(entry = "outputSelector")
    public List<OutputSelectorType> outputSelector;
}
