/*
 * Base of the request objects that are encoded to XML: it holds the namespace, an optional
 * bot-block answer and the operation name. Subclasses pick the namespace through the protected
 * constructor; the public one gives the Trading namespace.
 */
package com.ixnerex.droidauctions.api.trading;

import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.input.BotBlock;

/**
 * Base of the Trading requests, and of the Finding ones with their own namespace. XStreamEncode
 * writes xmlns as an attribute of the root element, which is named after the request class; the
 * operation name goes in a header, not the body.
 */
public abstract class AbstractRequest implements Request {
	private String xmlns;
	/**
	 * Created when a bot-block answer is attached, so it is sent only then.
	 */
	private BotBlock BotBlock;
	/**
	 * Field initializers run before the constructor body, and getClass gives the runtime subclass,
	 * so GetItemRequest yields GetItem; a class name without a trailing Request is kept whole.
	 * Being transient, the field is left out of the encoded XML.
	 */
	private transient String operationName = getServiceName().replaceFirst("Request$", "");

	public AbstractRequest() {
		this("urn:ebay:apis:eBLBaseComponents");
	}

	protected AbstractRequest(String xmlns) {
		this.xmlns = xmlns;
	}

	public String getServiceName() {
		return getClass().getSimpleName();
	}

	public BotBlock getBotBlock() {
		// Lazy creation: the field stays null, and is left out of the request, until a caller asks
		// for it.
		if (BotBlock == null) {
			BotBlock = new BotBlock();
		}
		return BotBlock;
	}

	public String getOperationName() {
		return operationName;
	}

	/**
	 * Replaces the name derived from the class, for a class whose name does not give the
	 * operation.
	 */
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
}
