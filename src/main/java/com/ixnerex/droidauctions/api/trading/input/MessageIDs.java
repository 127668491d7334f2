/*
 * Collects message ids in insertion order in a list that starts empty; the only operation is
 * adding.
 */
package com.ixnerex.droidauctions.api.trading.input;

import java.util.ArrayList;
import java.util.List;

public class MessageIDs {
	private List<String> MessageIDHolder;

	public MessageIDs() {
		super();	
		this.MessageIDHolder = new ArrayList<String>();
	}

	/**
	 * Null and duplicate ids are stored exactly as passed.
	 */
	public void addMessageID(String MessageID) {
		this.MessageIDHolder.add(MessageID);
	}
}
