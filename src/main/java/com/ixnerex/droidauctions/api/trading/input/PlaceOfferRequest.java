/*
 * Request to bid on or buy an item. The constructor creates an empty Offer and
 * AffiliateTrackingDetails that callers fill through their getters, while item id, end user IP and
 * invocation id are set directly.
 */
package com.ixnerex.droidauctions.api.trading.input;

import com.ixnerex.droidauctions.api.trading.AbstractRequest;

public class PlaceOfferRequest extends AbstractRequest {
	
	/**
	 * Action strings for getOffer().setAction; Offer itself accepts any text.
	 */
	public static final String BID_ACTION_BID = "Bid";
	public static final String BID_ACTION_PURCHASE = "Purchase";
	
	private String EndUserIP;
	private String ItemID;
	private String InvocationID;
	private Offer Offer;
	private AffiliateTrackingDetails AffiliateTrackingDetails;
	
	public PlaceOfferRequest() {
		super();
		
		this.Offer = new Offer();
		this.AffiliateTrackingDetails = new AffiliateTrackingDetails();
	}

	/**
	 * Converts the numeric id to decimal text, e.g. 123456789L becomes "123456789"; a negative id
	 * keeps its minus sign.
	 */
	public void setItemID(long ItemID) {
		this.ItemID = Long.toString(ItemID);
	}

	public void setEndUserIP(String EndUserIP) {
		this.EndUserIP = EndUserIP;
	}

	public Offer getOffer() {
		return Offer;
	}

	public void setInvocationID(String InvocationID) {
		this.InvocationID = InvocationID;
	}

	public AffiliateTrackingDetails getAffiliateTrackingDetails() {
		return AffiliateTrackingDetails;
	}
}
