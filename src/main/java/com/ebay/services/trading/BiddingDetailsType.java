/*
 * Holds the requesting user's highest bid as a trading AmountType, plus the quantity bid on and
 * the quantity won.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * The requesting user's bids on an item.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "BiddingDetailsType")
public class BiddingDetailsType {

    @Element(name = "MaxBid")
    public AmountType maxBid;

    /**
     * Integer wrappers, so a missing quantity can be held as null.
     */
    @Element(name = "QuantityBid")
    public Integer quantityBid;

    @Element(name = "QuantityWon")
    public Integer quantityWon;

}
