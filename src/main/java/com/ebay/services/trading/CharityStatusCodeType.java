package com.ebay.services.trading;

/**
 * Reordering constants changes their ordinal values, so add new ones at the end.
 */
public enum CharityStatusCodeType {

	Valid,

	/**
	 * Provided Charity ID is no longer associated with a charity.
	 * 
	 */
	NoLongerValid,

	CustomCode;
}
