/*
 * Holds the items found by a search, kept in the order addItem receives them.
 */
package com.ixnerex.droidauctions.api.finding.output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResult {

	private String count;

	private List<Item> item = new ArrayList<>();

	public Iterator<Item> iterateItems() {
		return item.iterator();
	}

	public void addItem(Item newItem) {
		this.item.add(newItem);
	}



}
