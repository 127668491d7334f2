/*
 * Describes a listing: id, title, prices, seller, selling, shipping and listing details, location
 * and time left. Only title, item id, listing details and seller have getters.
 */
package com.ixnerex.droidauctions.api.trading.output;

import java.util.List;

public class Item {
	private List<AttributeSet> AttributeSetArray;
	private BiddingDetails BiddingDetails;
	private Price BuyItNowPrice;
	private Price ConvertedCurrentPrice;
	private String ItemID;
	private ListingDetails ListingDetails;
	private String ListingType;
	private String Location;
	private List<String> PaymentMethods;
	private Price ReservePrice;
	private Seller Seller;
	private SellingStatus SellingStatus;
	private List<String> ShipToLocations;
	private ShippingDetails ShippingDetails;
	private String TimeLeft;
	private String Title;
	private String WatchCount;
	
	public String getTitle() {
		return Title;
	}

	public String getItemID() {
		return ItemID;
	}

	/**
	 * No constructor creates ListingDetails or Seller, so this and getSeller return null until the
	 * fields are filled.
	 */
	public ListingDetails getListingDetails() {
		return ListingDetails;
	}

	public Seller getSeller() {
		return Seller;
	}
}
