/*
 * Read-only model of an entry's author, holding just a name.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

public class Author {
	private String name = "";

	public String getName() {
		return name;
	}
}
