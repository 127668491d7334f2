package com.ixnerex.droidauctions.api.finding.output;

import com.ixnerex.droidauctions.api.trading.output.Price;

/**
 * Shipping details of one item. The cost starts as a Price built with its no-argument constructor,
 * so the getter is never null unless null is passed in.
 */
public class ShippingInfo {
	private Price shippingServiceCost = new Price();
	private String shippingType;

	public Price getShippingServiceCost() {
		return shippingServiceCost;
	}

	public void setShippingServiceCost(Price shippingServiceCost) {
		this.shippingServiceCost = shippingServiceCost;
	}

	public String getShippingType() {
		return shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}
}
