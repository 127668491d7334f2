/*
 * Lists item sort codes as enum constants; ordinal() follows declaration order.
 */
package com.ebay.services.trading;

/** 
* Provides list of values 
* 
**/



public enum SimpleItemSortCodeType {

	BestMatch, 
	CustomCode, 
	EndTime, 
	BidCount, 
	Country, 
	CurrentBid, 
	Distance, 
	StartDate, 
	BestMatchCategoryGroup, 
	PricePlusShipping;

}
