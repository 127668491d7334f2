/*
 * Holds one search-style row and serves it through the SearchListItem getters. It is Serializable,
 * so its instances can be written out. The constructor stores the id and title in its own
 * itemId2/title2 fields instead of the inherited ones, so getItemId and getTitle are overridden to
 * read those. ListItemFactory uses it for any view type that has no dedicated class.
 */
package com.ixnerex.droidauctions.list;

import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;

import java.io.Serializable;

public class GenericListItem extends ListItemConcrete implements SearchListItem, Serializable {

    private boolean hasBids;
    private boolean hasBuyItNow;
    private double currentPrice;
    private double buyItNowPrice;
    private double shippingCost;
    private int bidCount;
    private String currencyId;
    private int listingType;
    private int endTime;
    private int initialCount=0;
    private boolean shippingFree;
    private String seller;
    private boolean initialFlag;
    /**
     * The constructor never writes the inherited itemId and title, so code that reads those fields
     * directly won't see this row's id or title.
     */
    protected String title2;
    protected long itemId2;

    public GenericListItem(long itemID, String title, int listingType, int endTime, double currentPrice, double buyItNowPrice, int bidCount, String currencyID, double shippingCost, boolean shippingFree, String seller) {
        this.itemId2 = itemID;
        this.title2 = title;
        this.listingType=listingType;
        this.endTime = endTime;
        this.currentPrice = currentPrice;
        this.buyItNowPrice = buyItNowPrice;
        this.shippingCost=shippingCost;
        this.bidCount = bidCount;
        this.currencyId = currencyID;
        this.shippingFree = shippingFree;
        this.seller = seller;
        // bidCount 0 gives hasBids false, and any other count gives true.
        if (bidCount==0) {
            this.hasBids=false;
        } else {
            this.hasBids=true;
        }
        if (initialCount==0) {
            this.initialFlag=false;
        }
        // Buy-it-now is decided by price: 9.99 gives true, while 0.0 or a negative value gives
        // false. SellActiveListItem and BuyBidListItem instead take this flag from whether column
        // 11 is present.
        if(buyItNowPrice>0) {
            this.hasBuyItNow=true;
        } else {
            this.hasBuyItNow=false;
        }
    }

    @Override
    public String getTitle() {
        return title2;
    }
    @Override
    public boolean isBuyItNow() {
        return hasBuyItNow;
    }
    public boolean hasBids() {
        return hasBids;
    }

    @Override
    public int getBidCount() {
        return bidCount;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    @Override
    public double getBuyItNowPrice() {
        return buyItNowPrice;
    }

    @Override
    public long getItemId() {
        return itemId2;
    }

    @Override
    public int getListingType() { return listingType; }

    @Override
    public int getEndTime() {
        return endTime;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public boolean isShippingFree() { return shippingFree; }

    @Override
    public double getShippingCost() { return shippingCost; }

    /**
     * May be null, because the factory's default case always passes null for the seller.
     */
    @Override
    public String getSeller() {
        return seller;
    }



}
