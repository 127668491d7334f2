/*
 * Seller profile values kept as strings; only the user id has a getter.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class Seller {
	private String FeedbackRatingStar;
	private String FeedbackScore;
	private String PositiveFeedbackPercent;
	private String UserID;
	
	public String getUserID() {
		return UserID;
	}

}
