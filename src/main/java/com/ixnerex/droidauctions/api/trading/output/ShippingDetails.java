/*
 * Holds two lists of shipping service options, one international; neither list is created here, so
 * both start null.
 */
package com.ixnerex.droidauctions.api.trading.output;

import java.util.List;

public class ShippingDetails {
	private List<InternationalShippingServiceOption> InternationalShippingServiceOption;
	private List<ShippingServiceOptions> ShippingServiceOptions;
}
