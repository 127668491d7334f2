/*
 * Base list item holding an id and a title; the id stays -1 and the title stays empty until a
 * subclass sets the protected fields.
 */
package com.ixnerex.droidauctions.list.adapter;

import com.ixnerex.droidauctions.list.ListItem;

public class ListItemConcrete implements ListItem {

	protected long itemId = -1;
	protected String title = "";
	
	@Override
	public long getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}
}
