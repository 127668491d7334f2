/*
 * Turns the current cursor row into a ListItem subclass chosen by the view number. Each view reads
 * only the columns it needs, by fixed position. A null column leaves the local default (0, 0.0,
 * false or ""), so a null and a stored zero look the same. Columns 9 and 10 (id and title) are
 * read in every case without a null check.
 */
package com.ixnerex.droidauctions.list;

import android.database.Cursor;

/**
 * The ListItemFactory creates ListItems out of the Cursor returned from Db.
 * Each column may have data or null, depending on the viewType,
 * so before accessing a column the viewType and null value have to be checked.
 */
public class ListItemFactory {

    /**
     * Reads only the row the cursor is on now and never moves the cursor. The caller must have
     * positioned it, for example in a moveToNext loop.
     */
    public ListItem createItem(Cursor cursor, int view) {
        ListItem item;
        // All values start at neutral defaults, so any column a case skips or finds null reaches
        // the constructor as 0, false or "".
        int endTime=0;
        double currentPrice=0.0;
        double buyItNowPrice=0.0;
        double reservePrice=0.0;
        int bidCount=0;
        int watchCount=0;
        int listingType=0;
        String currencyId="";
        boolean hasBuyItNow=false;
        boolean reserveMet=false;
        double price=0.0;
        int time=0;
        int qtyBid=0;
        int qtyWon=0;
        double maxBid=0.0;

        // Views 2 to 7 each map to a dedicated class, and any other number falls to
        // GenericListItem.
        switch(view) {
            case 3:
                if (!cursor.isNull(13)) endTime=cursor.getInt(13);
                // Price comes from column 15 and falls back to column 11 only when 15 is null. If
                // 15 holds 20.0 and 11 holds 30.0, the price is 20.0.
                if (!cursor.isNull(15)) {
                    price=cursor.getDouble(15);
                } else {
                    if (!cursor.isNull(11)) {
                        price=cursor.getDouble(11);
                    }
                }
                if (!cursor.isNull(29)) currencyId=cursor.getString(29);
                // Buy-it-now here means only that column 11 is non-null, whatever value it holds.
                if (!cursor.isNull(11)) hasBuyItNow=true;
                if (!cursor.isNull(14)) bidCount=cursor.getInt(14);
                if (!cursor.isNull(21)) qtyBid=cursor.getInt(21);
                if (!cursor.isNull(20)) qtyWon=cursor.getInt(20);
                if (!cursor.isNull(19)) maxBid=cursor.getDouble(19);
                // Only the value 1 counts as reserve met. Any other number gives false, and a null
                // column also leaves it false.
                if (!cursor.isNull(23)) {
                    if (cursor.getInt(23)==1) {
                        reserveMet=true;
                    } else {
                        reserveMet=false;
                    }
                }
                item = new BuyBidListItem(cursor.getLong(9), cursor.getString(10), bidCount, price, endTime, qtyBid, qtyWon, maxBid, hasBuyItNow, reserveMet, currencyId);
                break;
            case 4:
                if (!cursor.isNull(13)) endTime=cursor.getInt(13);
                // The lost view uses the current price from column 30 and has no fallback, so null
                // gives 0.0.
                if (!cursor.isNull(30)) {
                    currentPrice=cursor.getDouble(30);
                }
                if (!cursor.isNull(29)) currencyId=cursor.getString(29);
                if (!cursor.isNull(14)) bidCount=cursor.getInt(14);
                if (!cursor.isNull(21)) qtyBid=cursor.getInt(21);
                if (!cursor.isNull(20)) qtyWon=cursor.getInt(20);
                if (!cursor.isNull(19)) maxBid=cursor.getDouble(19);
                item = new BuyLostListItem(cursor.getLong(9), cursor.getString(10), bidCount, currentPrice, endTime, qtyBid, qtyWon, maxBid, currencyId);
                break;
            // The won view takes its price from column 18 and its time from column 17.
            case 2:
                if (!cursor.isNull(18)) price=cursor.getDouble(18);
                if (!cursor.isNull(29)) currencyId=cursor.getString(29);
                if (!cursor.isNull(17)) time=cursor.getInt(17);
                if (!cursor.isNull(21)) qtyBid=cursor.getInt(21);
                if (!cursor.isNull(20)) qtyWon=cursor.getInt(20);
                item = new BuyWonListItem(cursor.getLong(9), cursor.getString(10), price, time, qtyBid, qtyWon, currencyId);
                break;
            case 5:
                if (!cursor.isNull(13)) endTime=cursor.getInt(13);
                if (!cursor.isNull(30)) currentPrice=cursor.getDouble(30);
                if (!cursor.isNull(32)) buyItNowPrice=cursor.getDouble(32);
                if (!cursor.isNull(14)) bidCount=cursor.getInt(14);
                // As in view 3, the flag comes from column 11 being present, even though the
                // buy-it-now price itself is read from column 32.
                if (!cursor.isNull(11)) hasBuyItNow=true;
                if (!cursor.isNull(22)) reservePrice=cursor.getDouble(22);
                if (!cursor.isNull(23)) {
                    if (cursor.getInt(23)==1) {
                        reserveMet=true;
                    } else {
                        reserveMet=false;
                    }
                }
                if (!cursor.isNull(24)) watchCount=cursor.getInt(24);
                if (!cursor.isNull(25)) listingType=cursor.getInt(25);
                if (!cursor.isNull(29)) currencyId=cursor.getString(29);
                item = new SellActiveListItem(cursor.getLong(9), cursor.getString(10), listingType, endTime, currentPrice, buyItNowPrice, reservePrice, reserveMet, bidCount, watchCount, hasBuyItNow, currencyId);
                break;
            case 6:
                // The sold view reads its price from column 15 with no fallback to column 11,
                // unlike view 3.
                if (!cursor.isNull(15)) price=cursor.getDouble(15);
                if (!cursor.isNull(17)) time=cursor.getInt(17);
                if (!cursor.isNull(25)) listingType=cursor.getInt(25);
                if (!cursor.isNull(29)) currencyId=cursor.getString(29);
                item = new SellSoldListItem(cursor.getLong(9), cursor.getString(10), price, time, listingType, currencyId);
                break;
            case 7:
                if (!cursor.isNull(30)) currentPrice=cursor.getDouble(30);
                if (!cursor.isNull(32)) buyItNowPrice=cursor.getDouble(32);
                if (!cursor.isNull(22)) reservePrice=cursor.getDouble(22);
                if (!cursor.isNull(13)) endTime=cursor.getInt(13);
                if (!cursor.isNull(14)) bidCount=cursor.getInt(14);
                if (!cursor.isNull(24)) watchCount=cursor.getInt(24);
                if (!cursor.isNull(25)) listingType=cursor.getInt(25);
                if (!cursor.isNull(29)) currencyId=cursor.getString(29);
                item = new SellUnsoldListItem(cursor.getLong(9), cursor.getString(10), currentPrice, buyItNowPrice, reservePrice, endTime, bidCount, watchCount, listingType, currencyId);
                break;
            // Only this branch reads currency from column 31 instead of 29. Shipping is always 0.0
            // and not free, and the seller is always null, because none of these come from the
            // cursor.
            default:
                double shippingCost=0.0;
                boolean shippingFree=false;
                if (!cursor.isNull(13)) endTime=cursor.getInt(13);
                if (!cursor.isNull(30)) currentPrice=cursor.getDouble(30);
                if (!cursor.isNull(32)) buyItNowPrice=cursor.getDouble(32);
                if (!cursor.isNull(31)) currencyId=cursor.getString(31);
                if (!cursor.isNull(14)) bidCount=cursor.getInt(14);
                if (!cursor.isNull(25)) listingType=cursor.getInt(25);
                item = new GenericListItem(cursor.getLong(9), cursor.getString(10), listingType, endTime, currentPrice, buyItNowPrice, bidCount, currencyId, shippingCost, shippingFree, null);
        }
        return item;
    }
}
