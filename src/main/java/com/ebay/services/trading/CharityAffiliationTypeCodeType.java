/*
 * Three affiliation kinds plus CustomCode, typing CharityIDType.type and
 * CharityAffiliationDetailType.affiliationType.
 */
package com.ebay.services.trading;

public enum CharityAffiliationTypeCodeType {

	Community,

	Direct,

	Remove,

	CustomCode;
}
