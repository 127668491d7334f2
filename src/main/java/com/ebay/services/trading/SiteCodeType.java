/*
 * Lists site codes as enum constants; valueOf is case-sensitive, so names such as eBayMotors and
 * Belgium_French must be matched exactly.
 */
package com.ebay.services.trading;

/** 
* Provides list of values 
* 
**/
public enum SiteCodeType {

	US, 
	Canada, 
	UK, 
	Australia, 
	Austria, 
	Belgium_French, 
	France, 
	Germany, 
	Italy, 
	Belgium_Dutch, 
	Netherlands, 
	Spain, 
	Switzerland, 
	Taiwan, 
	eBayMotors, 
	HongKong, 
	Singapore, 
	India, 
	China, 
	Ireland, 
	Malaysia, 
	Philippines, 
	Poland, 
	Sweden, 
	CustomCode, 
	CanadaFrench;

}
