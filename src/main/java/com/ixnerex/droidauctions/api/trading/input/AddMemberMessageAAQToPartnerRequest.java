/*
 * Request carrying an item id and a member message; the constructor builds an empty MemberMessage
 * that callers fill through getMemberMessage.
 */
package com.ixnerex.droidauctions.api.trading.input;

import com.ixnerex.droidauctions.api.trading.AbstractRequest;

public class AddMemberMessageAAQToPartnerRequest extends AbstractRequest {
	private String ItemID;
	private MemberMessage MemberMessage;

	public AddMemberMessageAAQToPartnerRequest() {
		super();
		this.MemberMessage = new MemberMessage();
	}

	public void setItemID(String itemID) {
		ItemID = itemID;
	}

	/**
	 * Returns the held object itself, so edits made on it change this request.
	 */
	public MemberMessage getMemberMessage() {
		return MemberMessage;
	}
}
