/*
 * Plain serializable holder for one item's summary fields, set and read through paired getters and
 * setters with no checks or side effects. Numeric fields start at -1 and strings start empty. An
 * object that was never filled can therefore be told apart from a filled one only while real
 * values differ from those defaults.
 */
package com.ixnerex.droidauctions.model;

import java.io.Serializable;

public class BasicItemModel implements Serializable
{
    private long itemId = -1;
    private String title = "";
    /**
     * End time is an int, so any value stored here must fit in 32 bits. The code does not state
     * its unit.
     */
    private int endTime = -1;
    private String currencyId = "";
    private int listingType = -1;
    private double currentPrice = -1;
    private double buyItNowPrice = -1;
    private double bidCount = -1;


    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getItemId()
    {
        return this.itemId;
    }

    public void setItemId(long itemId)
    {
        this.itemId = itemId;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }


    public double getBidCount() {
        return bidCount;
    }

    public void setBidCount(double bidCount) {
        this.bidCount = bidCount;
    }

    public String getCurrencyId()
    {
        return this.currencyId;
    }

    public void setCurrencyId(String currencyId)
    {
        this.currencyId = currencyId;
    }

    public double getBuyItNowPrice()
    {
        return this.buyItNowPrice;
    }

    public void setBuyItNowPrice(double buyItNowPrice)
    {
        this.buyItNowPrice = buyItNowPrice;
    }

    public double getCurrentPrice()
    {
        return this.currentPrice;
    }

    public void setCurrentPrice(double currentPrice)
    {
        this.currentPrice = currentPrice;
    }

    public int getListingType()
    {
        return this.listingType;
    }

    public void setListingType(int listingType)
    {
        this.listingType = listingType;
    }
}
