/*
 * Response to an offer; the constructor creates a SellingStatus, whose own constructor fills
 * prices and high bidder, so chained getters avoid null.
 */
package com.ixnerex.droidauctions.api.trading.output;

import com.ixnerex.droidauctions.api.trading.AbstractResponse;

public class PlaceOfferResponse extends AbstractResponse {
	private SellingStatus SellingStatus;

	public PlaceOfferResponse() {
		super();
		
		this.SellingStatus = new SellingStatus();
	}

	public SellingStatus getSellingStatus() {
		return SellingStatus;
	}
}
