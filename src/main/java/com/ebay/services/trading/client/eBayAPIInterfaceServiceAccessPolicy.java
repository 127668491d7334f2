/*
 * Access policy for the eBay trading service client: authentication is always required, XML is the
 * only data binding, and endpoints are keyed by environment name ("production" or "sandbox").
 */
package com.ebay.services.trading.client;

import java.util.HashMap;
import java.util.Map;

import org.ixmevo.msif.core.ServiceAccessPolicy;

public class eBayAPIInterfaceServiceAccessPolicy implements
		ServiceAccessPolicy {

	@Override
	public boolean requireAuthentication() {
		return true;
	}

	@Override
	public String[] getSupportedDataBindings() {
		return new String[] { "XML" };
	}

	@Override
	public Map<String, String> getServiceLocation() {
		// A fresh map is built on every call, so changes a caller makes to it never reach later
		// calls.
		Map<String, String> serviceEndPoint = new HashMap<String, String>();
		serviceEndPoint.put("production",
				"https://api.ebay.com/ws/api.dll");
		serviceEndPoint.put("sandbox",
				"https://api.sandbox.ebay.com/ws/api.dll");
		return serviceEndPoint;
	}
}
