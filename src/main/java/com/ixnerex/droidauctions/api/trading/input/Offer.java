/*
 * Describes one offer on an item: action, maximum bid and quantity as strings, with user consent
 * preset by the constructor.
 */
package com.ixnerex.droidauctions.api.trading.input;

public class Offer {
	private String UserConsent;
	private String Action;
	private String MaxBid;
	private String Quantity;
	
	public Offer() {
		super();
		
		// Consent is kept as the text "true", not a boolean.
		this.UserConsent = "true";
	}
	
	public void setAction(String Action) {
		this.Action = Action;
	}
	
	public void setMaxBid(String MaxBid) {
		this.MaxBid = MaxBid;
	}
	
	public void setQuantity(String Quantity) {
		this.Quantity = Quantity;
	}
}
