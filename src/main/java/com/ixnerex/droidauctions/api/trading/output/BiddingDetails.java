/*
 * Holds bid data for an item: maximum bid as a Price, and quantities bid and won as text.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class BiddingDetails {
	private Price MaxBid;
	private String QuantityBid;
	private String QuantityWon;
}
