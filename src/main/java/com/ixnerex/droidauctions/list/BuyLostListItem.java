/*
 * Holds one row of the lost-bids view, built by ListItemFactory for view type 4. Id and title go
 * into the inherited fields. The other values are kept as given and read back through getters,
 * with null columns already turned into 0 or "".
 */
package com.ixnerex.droidauctions.list;

import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;

public class BuyLostListItem extends ListItemConcrete {

    private int bidCount;
    private double price;
    private int endTime;
    private int qtyBid;
    private int qtyWon;
    private double maxBid;
    private String currencyId;

    public BuyLostListItem(long itemID, String title, int bidCount, double price, int endTime, int qtyBid, int qtyWon, double maxBid, String currencyID) {
        super();
        this.itemId = itemID;
        this.title = title;
        this.bidCount = bidCount;
        // The factory fills price from the current-price column 30, not from the columns that the
        // bidding view uses.
        this.price = price;
        this.endTime = endTime;
        this.qtyBid = qtyBid;
        this.qtyWon = qtyWon;
        this.maxBid = maxBid;
        this.currencyId = currencyID;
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


    public double getMaxBid() {
        return maxBid;
    }

    public String getCurrencyId() {
        return currencyId;
    }

}
