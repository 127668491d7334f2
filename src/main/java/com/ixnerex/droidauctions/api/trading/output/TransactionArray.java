/*
 * Wraps the transaction list, created empty in the constructor; getTransactions returns that list
 * itself, so callers read and add entries directly.
 */
package com.ixnerex.droidauctions.api.trading.output;

import java.util.ArrayList;
import java.util.List;

public class TransactionArray {
	private List<Transaction> Transactions;

	public TransactionArray() {
		super();

		this.Transactions = new ArrayList<Transaction>();
	}

	public List<Transaction> getTransactions() {
		return Transactions;
	}
}
