/*
 * Listing details of one item: end and start times and the listing type as raw text, plus
 * buy-it-now prices. Both prices start as Price objects built with the no-argument constructor, so
 * their getters return an object even when no price was parsed.
 */
package com.ixnerex.droidauctions.api.finding.output;

import com.ixnerex.droidauctions.api.trading.output.Price;

public class ListingInfo {
	private String endTime;
	private Price buyItNowPrice = new Price();
	private Price convertedBuyItNowPrice = new Price();
	private String buyItNowAvailable;
	private String startTime;
	private String listingType;
	private String bestOfferEnabled;

	public Price getBuyItNowPrice() {
		return buyItNowPrice;
	}

	public void setBuyItNowPrice(Price buyItNowPrice) {
		this.buyItNowPrice = buyItNowPrice;
	}

	public Price getConvertedBuyItNowPrice() {
		return convertedBuyItNowPrice;
	}

	public void setConvertedBuyItNowPrice(Price convertedBuyItNowPrice) {
		this.convertedBuyItNowPrice = convertedBuyItNowPrice;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getListingType() {
		return listingType;
	}

	public void setListingType(String listingType) {
		this.listingType = listingType;
	}

}
