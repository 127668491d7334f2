package com.ixnerex.droidauctions.api.trading.input;

/**
 * Wraps the auth token as a single private field.
 */
public class RequesterCredentials {
	/**
	 * The Auth token to use.
	 */
	private String eBayAuthToken;
}
