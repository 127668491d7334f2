/*
 * Lists package kinds as enum constants whose names are the values the list provides; valueOf
 * matches names case-sensitively, and because ordinal() follows declaration order, inserting or
 * reordering constants shifts the ordinal of every later constant.
 */
package com.ebay.services.trading;

/** 
* Provides list of values 
* 
**/
public enum ShippingPackageCodeType {

	None, 
	Letter, 
	LargeEnvelope, 
	USPSLargePack, 
	VeryLargePack, 
	ExtraLargePack, 
	UPSLetter, 
	USPSFlatRateEnvelope, 
	PackageThickEnvelope, 
	Roll, 
	Europallet, 
	OneWayPallet, 
	BulkyGoods, 
	Furniture, 
	Cars, 
	Motorbikes, 
	Caravan, 
	IndustryVehicles, 
	ParcelOrPaddedEnvelope, 
	SmallCanadaPostBox, 
	MediumCanadaPostBox, 
	LargeCanadaPostBox, 
	SmallCanadaPostBubbleMailer, 
	MediumCanadaPostBubbleMailer, 
	LargeCanadaPostBubbleMailer, 
	PaddedBags, 
	ToughBags, 
	ExpandableToughBags, 
	MailingBoxes, 
	Winepak, 
	CustomCode;

}
