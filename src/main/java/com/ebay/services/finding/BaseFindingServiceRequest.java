package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.soa.Affiliate;
import com.ebay.types.common.soa.BaseServiceRequest;

/**
 *
 * The common fields at the Finding Service request level.
 * 
 */
@Root(name = "BaseFindingServiceRequest")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public abstract class BaseFindingServiceRequest extends BaseServiceRequest
{
    /**
     * Specifies which page of results to return.
     */
    @Element(name = "paginationInput")
    public PaginationInput paginationInput;
    /**
     * Specifies how to order the result set of the service response.
     */
    @Element(name = "sortOrder")
    public SortOrderType sortOrder;
    /**
     * The buyer's postal code.
     */
    @Element(name = "buyerPostalCode")
    public String buyerPostalCode;
    /**
     * Affiliate-related data for the request.
     */
    @Element(name = "affiliate")
    public Affiliate affiliate;
}
