/*
 * Request that updates messages: ids go into the MessageIDs made by the constructor, and the read
 * flag is set as a string through setRead.
 */
package com.ixnerex.droidauctions.api.trading.input;

import com.ixnerex.droidauctions.api.trading.AbstractRequest;

public class ReviseMyMessagesRequest extends AbstractRequest {
	private MessageIDs MessageIDs;
	private String Read;
	
	public ReviseMyMessagesRequest() {
		super();
		this.MessageIDs = new MessageIDs();
	}

	public MessageIDs getMessageIDs() {
		return MessageIDs;
	}

	public void setRead(String Read) {
		this.Read = Read;
	}
}
