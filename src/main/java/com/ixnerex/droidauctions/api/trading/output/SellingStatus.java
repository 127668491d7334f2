/*
 * Current selling state of an item; the constructor pre-creates both prices and the high bidder,
 * so getHighBidder().getUserID() gives null rather than throwing.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class SellingStatus {
	private Price CurrentPrice;
	private Price ConvertedCurrentPrice;
	private String BidCount;
	private HighBidder HighBidder;
	private String ReserveMet;
	
	public SellingStatus() {
		super();
		
		this.CurrentPrice = new Price();
		this.ConvertedCurrentPrice = new Price();
		this.HighBidder = new HighBidder();
	}
	
	public HighBidder getHighBidder() {
		return HighBidder;
	}
}
