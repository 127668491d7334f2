/*
 * Pairs one rating value with the detail it rates, both as strings; instances go into
 * SellerItemRatingDetailArray.
 */
package com.ixnerex.droidauctions.api.trading.input;

public class ItemRatingDetails {
	private String Rating;
	private String RatingDetail;
	
	public void setRating(String Rating) {
		this.Rating = Rating;
	}
	
	public void setRatingDetail(String RatingDetail) {
		this.RatingDetail = RatingDetail;
	}
}
