/*
 * Mirrors the request's five selectors with five result fields; three lists are
 * PaginatedItemArrayType, the won list holds order transactions, and favorite searches have their
 * own list type.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

/**
 * The My eBay buying lists that were asked for; a list not asked for is null.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetMyeBayBuyingResponse")
public class GetMyeBayBuyingResponseType extends AbstractResponseType {

    @Element(name = "WatchList")
    public PaginatedItemArrayType watchList;

    @Element(name = "BidList")
    public PaginatedItemArrayType bidList;

    /**
     * Unlike the other lists, entries here are OrderTransactionType, each an order or a single
     * transaction.
     */
    @Element(name = "WonList")
    public PaginatedOrderTransactionArrayType wonList;

    @Element(name = "LostList")
    public PaginatedItemArrayType lostList;

    @Element(name = "FavoriteSearches")
    public MyeBayFavoriteSearchListType favoriteSearches;

}
