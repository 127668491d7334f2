/*
 * Lists four rating detail categories, each built with a numeric id, a string code and a bundle
 * key; getCode exposes the code.
 */
package com.ixnerex.droidauctions.api.trading.codetype;

public enum FeedbackRatingDetailCodeType {
	Communication(1, "Communication", "BundleCommunication"),
	ItemAsDescribed(2, "ItemAsDescribed", "BundleItemAsDescribed"),
	ShippingAndHandlingCharges(3, "ShippingAndHandlingCharges", "BundleShippingAndHandlingCharges"),
	ShippingTime(4, "ShippingTime", "BundleShippingTime");
	
	private int detailId;
	private String code;
	private String bundleKey;
	
	private FeedbackRatingDetailCodeType(int detailId, String code, String bundleKey) {
		this.detailId = detailId;
		this.code = code;
		this.bundleKey = bundleKey;
	}

	/**
	 * Returns text equal to the constant's name, e.g. ShippingTime gives "ShippingTime".
	 */
	public String getCode() {
		return code;
	}
}
