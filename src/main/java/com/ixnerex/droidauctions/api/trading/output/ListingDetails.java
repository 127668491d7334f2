/*
 * Listing prices plus start and end times kept as raw strings; only the end time has a getter.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class ListingDetails {
	private Price ConvertedBuyItNowPrice;
	private Price ConvertedReservePrice;
	private Price ConvertedStartPrice;
	private String EndTime;
	private String StartTime;
	
	public String getEndTime() {
		return EndTime;
	}
}
