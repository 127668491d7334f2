/*
 * Groups an entry's thumbnails; getGmthumbnail returns the mutable backing list.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

import java.util.ArrayList;
import java.util.List;

public class Gimagelink {
	private List gmthumbnail = new ArrayList();

	public List getGmthumbnail() {
		return gmthumbnail;
	}
}
