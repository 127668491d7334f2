/*
 * Gathers identity, format, seller, prices, status, dates and bidding data of one listing; nested
 * types hold the details, such as ListingDetailsType for times and converted price.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.type.Duration;

/**
 * A listing as the My eBay lists return it.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ItemType")
public class ItemType {

    @Element(name = "ItemID")
    public String itemID;

    @Element(name = "Title")
    public String title;

    @Element(name = "ListingType")
    public ListingTypeCodeType listingType;

    @Element(name = "Seller")
    public UserType seller;

    @Element(name = "SellingStatus")
    public SellingStatusType sellingStatus;

    /**
     * Both prices use AmountType; ListingDetailsType holds a converted Buy It Now price beside
     * this one.
     */
    @Element(name = "BuyItNowPrice")
    public AmountType buyItNowPrice;

    @Element(name = "ReservePrice")
    public AmountType reservePrice;

    @Element(name = "ListingDetails")
    public ListingDetailsType listingDetails;

    @Element(name = "BiddingDetails")
    public BiddingDetailsType biddingDetails;

    /**
     * Uses the Duration of com.ebay.jxb.type, not java.time.Duration.
     */
    @Element(name = "TimeLeft")
    public Duration timeLeft;

    /**
     * Boxed Long, null until filled in.
     */
    @Element(name = "WatchCount")
    public Long watchCount;

}
