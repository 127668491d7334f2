/*
 * Holds one row of the sold view, built by ListItemFactory for view type 6, with price, time,
 * listing type and currency kept as passed.
 */
package com.ixnerex.droidauctions.list;

import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;

public class SellSoldListItem extends ListItemConcrete {

    private double price;
    /**
     * Filled from column 17, the same column the won view uses for purchase time, so it is 0 when
     * that column is null.
     */
    private int transDate;
    private int listingType;
    private String currencyId;

    public SellSoldListItem(long itemID, String title, double price, int transDate, int listingType, String currencyID) {
        super();
        this.itemId = itemID;
        this.title = title;
        // Comes from column 15 alone, so a null there gives 0.0.
        this.price = price;
        this.transDate = transDate;
        this.listingType = listingType;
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
    public double getPrice() {
        return price;
    }

    public int getTransDate() {
        return transDate;
    }
    public int getListingType() {
        return listingType;
    }
    public String getCurrencyId() {
        return currencyId;
    }
}
