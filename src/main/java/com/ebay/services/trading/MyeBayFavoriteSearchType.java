/*
 * Mixes free text, the name, query and keywords, with typed criteria: sort field and order, item
 * type, country, a price range and a bid limit.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * A search the user saved in My eBay.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "MyeBayFavoriteSearchType")
public class MyeBayFavoriteSearchType {

    @Element(name = "SearchName")
    public String searchName;

    @Element(name = "SearchQuery")
    public String searchQuery;

    @Element(name = "QueryKeywords")
    public String queryKeywords;

    @Element(name = "ItemSort")
    public SimpleItemSortCodeType itemSort;

    @Element(name = "SortOrder")
    public SortOrderCodeType sortOrder;

    @Element(name = "ItemType")
    public ItemTypeCodeType itemType;

    @Element(name = "ItemsLocatedIn")
    public CountryCodeType itemsLocatedIn;

    /**
     * Together with priceMax forms the price range; each end stays null unless set.
     */
    @Element(name = "PriceMin")
    public AmountType priceMin;

    @Element(name = "PriceMax")
    public AmountType priceMax;

    /**
     * Boxed Integer, null until filled in.
     */
    @Element(name = "BidCountMax")
    public Integer bidCountMax;

}
