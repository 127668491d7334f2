/*
 * Holds one row of the won-items view, built by ListItemFactory for view type 2, with price,
 * purchase time and currency kept as passed.
 */
package com.ixnerex.droidauctions.list;

import com.ixnerex.droidauctions.list.adapter.ListItemConcrete;

public class BuyWonListItem extends ListItemConcrete {

    private double price;
    /**
     * Comes from column 17, so a null column gives 0.
     */
    private int purchaseTime;
    private int qtyBid;
    private int qtyWon;
    private String currencyCode;

    public BuyWonListItem(long itemID, String title, double price, int purchaseTime, int qtyBid, int qtyWon, String currencyCode) {
        super();
        this.itemId = itemID;
        this.title = title;
        this.price = price;
        // Unlike the other row types, the currency is stored and read back under the name
        // currencyCode.
        this.currencyCode = currencyCode;
        this.purchaseTime = purchaseTime;
        this.qtyBid = qtyBid;
        this.qtyWon = qtyWon;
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

    public String getCurrencyCode() {
        return currencyCode;
    }


    public int getPurchaseTime() {
        return purchaseTime;
    }

}
