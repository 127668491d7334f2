/*
 * Gives Finding requests the Finding service namespace in place of the Trading default, keeping
 * the Trading base's naming and bot-block handling.
 */
package com.ixnerex.droidauctions.api.finding;

/**
 * Base of the Finding requests sent by POST: FindingClient sends the operation name in lower
 * camel case as a header.
 */
public abstract class AbstractRequest extends com.ixnerex.droidauctions.api.trading.AbstractRequest {

	public AbstractRequest() {
		super("http://www.ebay.com/marketplace/search/v1/services");
	}
}
