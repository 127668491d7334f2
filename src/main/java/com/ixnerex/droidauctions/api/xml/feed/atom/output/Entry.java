/*
 * Read-only model of one feed entry: title, price text, thumbnail images, author and links. It has
 * no setters, so its values come from field-level population such as XStream's.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

import java.util.ArrayList;
import java.util.List;

public class Entry {
	private String id = "";
	private String title = "";
	private String gprice = "";

	private Gimagelink gimagelink = new Gimagelink();

	private Author author = new Author();

	/**
	 * Raw List, so callers cast each element themselves.
	 */
	private List links = new ArrayList();

	public String getTitle() {
		return title;
	}

	public String getGprice() {
		return gprice;
	}

	public Gimagelink getGimagelink() {
		return gimagelink;
	}

	public Author getAuthor() {
		return author;
	}

	public List getLinks() {
		return links;
	}

}
