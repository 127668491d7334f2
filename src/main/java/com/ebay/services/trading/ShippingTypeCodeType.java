/*
 * Lists shipping cost types; ShippingServiceDetailsType stores these constants in its serviceType
 * list.
 */
package com.ebay.services.trading;

/** 
* Provides list of values 
* 
**/
public enum ShippingTypeCodeType {

	Flat, 
	Calculated, 
	Freight, 
	Free, 
	NotSpecified, 
	FlatDomesticCalculatedInternational, 
	CalculatedDomesticFlatInternational, 
	FreightFlat, 
	CustomCode;

}
