/*
 * Wraps a TransactionArray created empty by the constructor, so getTransactionArray is non-null on
 * a new object.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class ItemsAwaitingFeedback {
	private TransactionArray TransactionArray;

	public ItemsAwaitingFeedback() {
		super();

		this.TransactionArray = new TransactionArray();
	}

	public TransactionArray getTransactionArray() {
		return TransactionArray;
	}
}
