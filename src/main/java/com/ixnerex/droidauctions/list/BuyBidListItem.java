/*
 * Holds one row of the bidding view: id and title go into the inherited fields and the other
 * values into private fields that getters read. ListItemFactory builds it for view type 3, so any
 * column that is null arrives here as 0, false or an empty string.
 */
package com.ixnerex.droidauctions.list;

import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;

public class BuyBidListItem extends ListItemConcrete {

    private int bidCount;
    private double price;
    private int endTime;
    private int qtyBid;
    private int qtyWon;
    private double maxBid;
    private boolean buyItNow;
    private boolean hasBids;
    private String currencyId;
    private boolean reserveMet;

    public BuyBidListItem(long itemID, String title, int bidCount, double price, int endTime, int qtyBid, int qtyWon, double maxBid, boolean buyItNow, boolean reserveMet, String currencyID) {
        super();
        this.itemId = itemID;
        this.title = title;
        this.bidCount = bidCount;
        // The factory passes column 15 here, or column 11 when 15 is null, so a row with only a
        // value in column 11 of 12.5 shows a price of 12.5.
        this.price = price;
        this.endTime = endTime;
        this.qtyBid = qtyBid;
        this.qtyWon = qtyWon;
        this.maxBid = maxBid;
        this.buyItNow = buyItNow;
        this.currencyId = currencyID;
        this.reserveMet = reserveMet;
        // hasBids is worked out once from bidCount: only 0 gives false, and any other value, even
        // a negative one, gives true.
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
    @Override
    public long getItemId() {
        return itemId;
    }
    public int getBidCount() {
        return bidCount;
    }

    public double getPrice() {
        return price;
    }


    public int getEndTime() {
        return endTime;
    }


    public int getQtyWon() {
        return qtyWon;
    }


    public boolean isBuyItNow() {
        return buyItNow;
    }
    public double getMaxBid() {
        return maxBid;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public boolean isReserveMet() {
        return reserveMet;
    }

}
