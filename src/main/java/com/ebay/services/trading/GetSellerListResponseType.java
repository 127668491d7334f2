package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Response bound to GetSellerListResponse. It has the same paging fields as the orders response,
 * but they are named for items, and it adds the seller. The counts and hasMoreItems are boxed, so
 * null has to be handled before unboxing.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetSellerListResponse")
public class GetSellerListResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * The seller whose items appear in the list.
     */
    @Element(name = "Seller")
    public com.ebay.services.trading.UserType seller;
    /**
     * The items returned for the seller's item list.
     */
    @Element(name = "ItemArray")
    public com.ebay.services.trading.ItemArrayType itemArray;
    /**
     * Indicates whether there are more items in the total result set.
     */
    @Element(name = "HasMoreItems")
    public java.lang.Boolean hasMoreItems;
    /**
     * The number of items actually returned.
     */
    @Element(name = "ReturnedItemCountActual")
    public java.lang.Integer returnedItemCountActual;
    /**
     * Contains pagination values of the result set.
     */
    @Element(name = "PaginationResult")
    public com.ebay.services.trading.PaginationResultType paginationResult;
    /**
     * The 1-based page number which was returned in the response.
     */
    @Element(name = "PageNumber")
    public java.lang.Integer pageNumber;
    /**
     * The number of items per page.
     */
    @Element(name = "ItemsPerPage")
    public java.lang.Integer itemsPerPage;

}
