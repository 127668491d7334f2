/*
 * Adapts an unsold-listing row to the constructor of the active-listing row.
 */
package com.ixnerex.droidauctions.list;

/**
 * Row for view type 7 (unsold listings), built by ListItemFactory: the fields of an active listing
 * row. The factory reads no reserve-met or Buy It Now flag for it, so both are false.
 */
public class SellUnsoldListItem extends SellActiveListItem {

    /**
     * The arguments are put in the superclass's order, with listingType and endTime moved ahead of
     * the prices, and false goes into both flag slots.
     */
    public SellUnsoldListItem(long itemID, String title, double currentPrice, double buyItNowPrice, double reservePrice, int endTime, int bidCount, int watchCount, int listingType, String currencyId) {
        super(itemID, title, listingType, endTime, currentPrice, buyItNowPrice, reservePrice, false, bidCount, watchCount, false, currencyId);
    }
}
