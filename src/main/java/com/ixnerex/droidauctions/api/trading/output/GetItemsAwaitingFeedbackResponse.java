/*
 * Response listing transactions awaiting feedback; the constructor builds an empty
 * ItemsAwaitingFeedback, so getItemsAwaitingFeedback().getTransactionArray().getTransactions()
 * yields an empty list instead of failing on null.
 */
package com.ixnerex.droidauctions.api.trading.output;

import com.ixnerex.droidauctions.api.trading.AbstractResponse;

public class GetItemsAwaitingFeedbackResponse extends AbstractResponse {
	private ItemsAwaitingFeedback ItemsAwaitingFeedback;
	
	public GetItemsAwaitingFeedbackResponse() {
		super();
		
		this.ItemsAwaitingFeedback = new ItemsAwaitingFeedback();
	}
	
	public ItemsAwaitingFeedback getItemsAwaitingFeedback() {
		return ItemsAwaitingFeedback;
	}
}
