package com.ixnerex.droidauctions.db.tables;

public class TableItems {
	
	/**
	 * Converts list type to
	 * application-defined integer.
	 * @param listingType
	 */
	public static int parseListingType(String listingType) {
		// Matching is exact and case-sensitive. Unrecognised types, including an empty string,
		// give 0, and a null argument throws NullPointerException.
		int type = 0;
		if (listingType.equals("Chinese")) {
			type = 1; // 1 == Chinese
		} else if (listingType.equals("FixedPriceItem")) {
			type = 2; // 2 == FixedPriceItem
		} else if (listingType.equals("StoresFixedPrice")) {
			type = 3; // 3 == StoresFixedPrice
		}
		return type;
	}
	
	/**
	 * Takes int view ID, returns name as
	 * string to use as column in table.
	 * @param viewId
	 */
	public static String getViewColumn(int viewId) {
		String column = null;
		// IDs outside 1 to 7 leave the column null, so callers must check it before building a
		// query with it.
		switch (viewId) {
			case 1:
				column = "view_watch";
				break;
			case 2:
				column = "view_buy_won";
				break;
			case 3:
				column = "view_buy_bid";
				break;
			case 4:
				column = "view_buy_lost";
				break;
			case 5:
				column = "view_sell_active";
				break;
			case 6:
				column = "view_sell_sold";
				break;
			case 7:
				column = "view_sell_unsold";
				break;
		}
		return column;
	}
}
