/*
 * A link made of a media type and a URL, both plain strings; TYPE_HTML holds the media type value
 * used for HTML pages.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

public class Link {

	public static final String TYPE_HTML = "text/html";

	private String url = "";
	private String type = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
