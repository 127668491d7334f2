/*
 * Read-only contract for a search-result row: price, buy-it-now, bids, listing type, end time,
 * shipping and seller.
 */
package com.ixnerex.droidauctions.list;

public interface SearchListItem {

	public String getTitle();
    public long getItemId();
    public boolean isBuyItNow();
    public int getBidCount();
    public double getBuyItNowPrice();
    public int getListingType();
    public int getEndTime();
    public boolean isShippingFree();
    public double getShippingCost();
    public String getSeller();

}
