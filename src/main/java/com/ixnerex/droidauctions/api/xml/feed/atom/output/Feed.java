/*
 * Root feed model; getEntry returns the backing list of entries itself.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

import java.util.ArrayList;
import java.util.List;

public class Feed {

	private List entry = new ArrayList();

	public List getEntry() {
		return entry;
	}

}
