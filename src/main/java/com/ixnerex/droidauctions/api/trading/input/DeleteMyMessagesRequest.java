/*
 * Request naming messages to delete; the constructor makes an empty MessageIDs that callers fill
 * through getMessageIDs and addMessageID.
 */
package com.ixnerex.droidauctions.api.trading.input;

import com.ixnerex.droidauctions.api.trading.AbstractRequest;

public class DeleteMyMessagesRequest extends AbstractRequest {
	private MessageIDs MessageIDs;

	public DeleteMyMessagesRequest() {
		super();
		this.MessageIDs = new MessageIDs();
	}

	public MessageIDs getMessageIDs() {
		return MessageIDs;
	}
}
