/*
 * Holds one listing from a GetSingleItem reply or from the item list of a GetItemStatus reply.
 * Each field is filled from the child element named in its annotation, and only the elements
 * declared here are kept.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * A listing as the Shopping calls return it.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "SimpleItemType")
public class SimpleItemType {

    @Element(name = "ItemID")
    public String itemID;

    @Element(name = "Description")
    public String description;

    @Element(name = "ListingType")
    public ListingTypeCodeType listingType;

    @Element(name = "ListingStatus")
    public ListingStatusCodeType listingStatus;

    /**
     * StartTime and EndTime are read into java.util.Date values.
     */
    @Element(name = "StartTime")
    public Date startTime;

    @Element(name = "EndTime")
    public Date endTime;

    @Element(name = "Location")
    public String location;

    @Element(name = "ConditionDisplayName")
    public String conditionDisplayName;

    /**
     * The seller is a nested SimpleUserType element.
     */
    @Element(name = "Seller")
    public SimpleUserType seller;

    /**
     * The Integer and Boolean wrappers here and below can hold null, which a primitive field
     * cannot.
     */
    @Element(name = "BidCount")
    public Integer bidCount;

    @Element(name = "CurrentPrice")
    public AmountType currentPrice;

    /**
     * A second AmountType next to currentPrice, and each one carries its own currencyID.
     */
    @Element(name = "ConvertedCurrentPrice")
    public AmountType convertedCurrentPrice;

    @Element(name = "MinimumToBid")
    public AmountType minimumToBid;

    @Element(name = "BuyItNowPrice")
    public AmountType buyItNowPrice;

    @Element(name = "ReserveMet")
    public Boolean reserveMet;

    /**
     * Each PaymentMethods element adds one BuyerPaymentMethodCodeType entry.
     */
    @ElementList(entry = "PaymentMethods")
    public List<BuyerPaymentMethodCodeType> paymentMethods;

    @ElementList(entry = "ShipToLocations")
    public List<String> shipToLocations;

    /**
     * Each PictureURL element is kept as a plain string.
     */
    @ElementList(entry = "PictureURL")
    public List<String> pictureURL;

}
