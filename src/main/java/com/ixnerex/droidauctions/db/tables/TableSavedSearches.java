package com.ixnerex.droidauctions.db.tables;

public class TableSavedSearches {

	/**
	 * Converts string sort order key to an int
	 * @param sortOrder String key
	 * @return Corresponding int key
	 */
	public static int parseSortOrder(String sortOrder) {
		// Exact, case-sensitive match. Unknown keys give 0, and a null argument throws
		// NullPointerException.
		return (sortOrder.equals("Ascending")) ? 1 : (sortOrder.equals("Descending")) ? 2 : 0;
	}
	
	/**
	 * Converts string sort by key to an int
	 * @param sortBy String key
	 * @return Corresponding int key
	 */
	public static int parseSortBy(String sortBy) {
		// The known keys map to 1 through 4 in the order tested, and anything else maps to 0.
		return (sortBy.equals("BestMatch")) ? 1 : (sortBy.equals("EndTime")) ? 2 : (sortBy.equals("StartDate")) ? 3 : (sortBy.equals("PricePlusShipping")) ? 4 : 0;
	}
	
	/**
	 * Converts string item type key to an int
	 * @param itemType String key
	 * @return Corresponding int key
	 */
	public static int parseItemType(String itemType) {
		// Only the exact spelling "FixedPricedItem" yields 2.
		return (itemType.equals("AuctionItemsOnly")) ? 1 : (itemType.equals("FixedPricedItem")) ? 2 : 0;
	}
}
