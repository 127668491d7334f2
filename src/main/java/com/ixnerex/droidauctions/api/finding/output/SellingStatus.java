/*
 * Bidding state of one item: bid count as text and current prices. Unlike the price fields of
 * ListingInfo and ShippingInfo, both prices here start null and stay null until set.
 */
package com.ixnerex.droidauctions.api.finding.output;

import com.ixnerex.droidauctions.api.trading.output.Price;

public class SellingStatus {
	private String bidCount;
	private Price convertedCurrentPrice;
	private Price currentPrice;
	private String timeLeft;

	public String getBidCount() {
		return bidCount;
	}

	public void setBidCount(String bidCount) {
		this.bidCount = bidCount;
	}

	public Price getConvertedCurrentPrice() {
		return convertedCurrentPrice;
	}

	public void setConvertedCurrentPrice(Price convertedCurrentPrice) {
		this.convertedCurrentPrice = convertedCurrentPrice;
	}

	public Price getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(Price currentPrice) {
		this.currentPrice = currentPrice;
	}

}
