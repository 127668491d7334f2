package com.ebay.services.trading;

/** 
* Provides list of values 
* 
**/



public enum ShippingRateTypeCodeType {

	/**
	 * Reordering changes ordinal() values; renaming a constant changes its name().
	 */
	OnDemand, 
	DailyPickup, 
	CustomCode;

}
