/*
 * Wraps a list of ItemRatingDetails that starts empty; entries are added through the list returned
 * by getItemRatingDetails.
 */
package com.ixnerex.droidauctions.api.trading.input;

import java.util.ArrayList;
import java.util.List;

public class SellerItemRatingDetailArray {

	private List<ItemRatingDetails> itemRatingDetails;
	
	public SellerItemRatingDetailArray() {
		super();
		
		this.itemRatingDetails = new ArrayList<ItemRatingDetails>();
	}
	
	/**
	 * Returns the internal list, not a copy.
	 */
	public List<ItemRatingDetails> getItemRatingDetails() {
		return itemRatingDetails;
	}
}
