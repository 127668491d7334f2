/*
 * One sale record: creation date, transaction id, item, buyer, total price and feedback left. The
 * constructor creates only Buyer and the total Price, so getItem and getFeedbackLeft return null
 * until set.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class Transaction {
	private String CreatedDate;
	private String TransactionID;
	private Item Item;
	private Buyer Buyer;
	private Price TotalTransactionPrice;
	private FeedbackLeft FeedbackLeft;
	
	public Transaction() {
		super();
		
		this.Buyer = new Buyer();
		this.TotalTransactionPrice = new Price();
	}
	
	public Item getItem() {
		return Item;
	}

	public Buyer getBuyer() {
		return Buyer;
	}
	
	public FeedbackLeft getFeedbackLeft() {
		return FeedbackLeft;
	}

	public String getTransactionID() {
		return TransactionID;
	}
	
}
