package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * Response bound to GetMyeBaySellingResponse, in the eBLBaseComponents namespace with an empty
 * prefix. Each list is its own paginated container. The sold lists use an order-transaction array
 * and the other lists use an item array, so the two kinds are not interchangeable.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetMyeBaySellingResponse")
public class GetMyeBaySellingResponseType extends com.ebay.types.common.trading.AbstractResponseType {

    /**
     * This container is used to return information about each item on an unsold list.
     */
    @Element(name = "UnsoldList")
    public com.ebay.services.trading.PaginatedItemArrayType unsoldList;
    /**
     * This container is used to return information about each item on a sold list.
     */
    @Element(name = "SoldList")
    public com.ebay.services.trading.PaginatedOrderTransactionArrayType soldList;
    /**
     * This container is used to return information about each item on a bid list.
     */
    @Element(name = "BidList")
    public com.ebay.services.trading.PaginatedItemArrayType bidList;
    /**
     * This container is used to return information about each currently deleted item on a sold list.
     */
    @Element(name = "DeletedFromSoldList")
    public com.ebay.services.trading.PaginatedOrderTransactionArrayType deletedFromSoldList;
    /**
     * This container is used to return information about each currently deleted item on an unsold list.
     */
    @Element(name = "DeletedFromUnsoldList")
    public com.ebay.services.trading.PaginatedItemArrayType deletedFromUnsoldList;
    /**
     * This container is used to return information about each item on an active list.
     */
    @Element(name = "ActiveList")
    public com.ebay.services.trading.PaginatedItemArrayType activeList;
    /**
     * This container is used to return statistics about items 'in the seller's account'.
     */
    @Element(name = "Summary")
    public com.ebay.services.trading.MyeBaySellingSummaryType summary;
    /**
     * This container is used to return statistics about the seller's selling activity.
     */
    @Element(name = "SellingSummary")
    public com.ebay.services.trading.SellingSummaryType sellingSummary;
    /**
     * Scheduled listings, held in the same paginated item array type as the active and unsold
     * lists.
     */
    @Element(name = "ScheduledList")
    public com.ebay.services.trading.PaginatedItemArrayType scheduledList;

}
