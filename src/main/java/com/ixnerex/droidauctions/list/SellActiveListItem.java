/*
 * Holds one row of the active-selling view, built by ListItemFactory for view type 5. Id and title
 * go into the inherited fields. Every value is taken as given, except hasBids, which is derived
 * from bidCount. Null columns have already become 0, false or "".
 */
package com.ixnerex.droidauctions.list;

import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;

public class SellActiveListItem extends ListItemConcrete {

    private int bidCount;
    private double currentPrice;
    private double buyItNowPrice;
    /**
     * 0.0 means either no reserve or a null column, since the factory gives both the same default.
     */
    private double reservePrice;
    private boolean reserveMet;
    private int endTime;
    private int watchCount;
    private int listingType;
    private String currencyId;
    private boolean hasBids;
    private boolean hasBuyItNow;

    /**
     * Arguments go in the order listingType, endTime, prices, reserve, counts, flag, currency.
     * Callers must keep to this order, because many of the parameters share a type and a swap
     * would still compile.
     */
    public SellActiveListItem(long itemID, String title, int listingType, int endTime, double currentPrice, double buyItNowPrice, double reservePrice, boolean reserveMet, int bidCount, int watchCount, boolean buyItNow, String currencyID) {
        super();
        this.bidCount = bidCount;
        this.itemId = itemID;
        this.title = title;
        this.listingType = listingType;
        this.currentPrice = currentPrice;
        this.buyItNowPrice = buyItNowPrice;
        this.reservePrice = reservePrice;
        this.reserveMet = reserveMet;
        this.endTime = endTime;
        this.watchCount = watchCount;
        // Taken from the caller, not worked out from buyItNowPrice, so the factory can set it true
        // from column 11 while buyItNowPrice is still 0.0.
        this.hasBuyItNow = buyItNow;
        this.currencyId = currencyID;
        // bidCount 0 gives hasBids false, and any other value gives true.
        if (bidCount==0) {
            this.hasBids=false;
        } else {
            this.hasBids=true;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }
    public int getListingType() {
        return listingType;
    }
    public int getBidCount() {
        return bidCount;
    }
    @Override
    public long getItemId() {
        return itemId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
    public double getBuyItNowPrice() {
        return buyItNowPrice;
    }
    public double getReservePrice() {
        return reservePrice;
    }
    public boolean isReserveMet() {
        return reserveMet;
    }
    public int getEndTime() {
        return endTime;
    }
    public int getWatchCount() {
        return watchCount;
    }
    public boolean hasBids() {
        return hasBids;
    }
    public String getCurrencyId() {
        return currencyId;
    }

}
