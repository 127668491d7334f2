/*
 * Adds five selectors to the common request fields: four item lists use ItemListCustomizationType,
 * while the favorite searches use MyeBaySelectionType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

/**
 * Asks for the lists of the My eBay buying page; each list is returned only when its Include is true.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetMyeBayBuyingRequest")
public class GetMyeBayBuyingRequestType extends AbstractRequestType {

    /**
     * Each selector stays null until the caller creates one and sets its include flag.
     */
    @Element(name = "WatchList")
    public ItemListCustomizationType watchList;

    @Element(name = "BidList")
    public ItemListCustomizationType bidList;

    @Element(name = "WonList")
    public ItemListCustomizationType wonList;

    @Element(name = "LostList")
    public ItemListCustomizationType lostList;

    /**
     * A different type from the four lists above, though it also holds just an include flag.
     */
    @Element(name = "FavoriteSearches")
    public MyeBaySelectionType favoriteSearches;

}
