/*
 * Tells the service invoker how to reach the Shopping API: no user token is needed, XML is the
 * only binding, and there is one endpoint for each environment.
 */
package com.ebay.services.shopping.client;

import java.util.HashMap;
import java.util.Map;

import org.ixmevo.msif.core.ServiceAccessPolicy;

public class ShoppingAccessPolicy implements
		ServiceAccessPolicy {

	@Override
	public boolean requireAuthentication() {
		// The Shopping API takes no user token, so items can be viewed signed out.
		return false;
	}

	@Override
	public String[] getSupportedDataBindings() {
		// XML is the only data binding offered.
		return new String[] { "XML" };
	}

	@Override
	public Map<String, String> getServiceLocation() {
		// No trailing "?": the transport appends the callname query itself.
		Map<String, String> serviceEndPoint = new HashMap<String, String>();
		// The map is keyed by environment name and built anew on every call, so a caller's changes
		// to it are not kept.
		serviceEndPoint.put("production",
				"http://open.api.ebay.com/shopping");
		serviceEndPoint.put("sandbox",
				"http://open.api.sandbox.ebay.com/shopping");
		return serviceEndPoint;
	}
}
