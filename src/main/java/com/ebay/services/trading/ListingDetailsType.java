/*
 * Uses java.util.Date for both times and AmountType for the converted price, matching the price
 * fields of ItemType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;

/**
 * Times and converted prices of a listing.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ListingDetailsType")
public class ListingDetailsType {

    @Element(name = "StartTime")
    public Date startTime;

    @Element(name = "EndTime")
    public Date endTime;

    /**
     * Pairs with ItemType.buyItNowPrice, which lives on the item itself.
     */
    @Element(name = "ConvertedBuyItNowPrice")
    public AmountType convertedBuyItNowPrice;

}
