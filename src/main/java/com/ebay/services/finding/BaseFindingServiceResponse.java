package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.soa.BaseServiceResponse;
import com.ebay.types.common.soa.ExtensionType;

import java.util.List;

/**
 * 
 * This is the abstract class which all Finding Service call responses extend
 * from.
 * 
 */
@Root(name = "BaseFindingServiceResponse")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public abstract class BaseFindingServiceResponse extends BaseServiceResponse {

    /**
     * 
     * Pagination information of the returned results.
     * 
     */
	@Element(name = "paginationOutput")
    public PaginationOutput paginationOutput;

    /**
     * Contains the data returned by the service.
     * 
     */
	@Element(name = "searchResult")
    public SearchResult searchResult;

    /**
     * A URL to the results returned by the service.
     * 
     */
	@Element(name = "itemSearchURL")
    public String itemSearchURL;

    /**
     * Extension data returned by the service.
     * 
     */
	@ElementList(entry = "extension")
    public List<ExtensionType> extension;
}
