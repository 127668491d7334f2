/*
 * Holds the user id of the current high bidder.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class HighBidder {
	private String UserID;
	
	public String getUserID() {
		return UserID;
	}
}
