/*
 * One thumbnail: a URL plus width and height, kept as unparsed strings. The setters let
 * GmthumbnailConverter fill it field by field.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

public class Gmthumbnail {
	private String url = "";
	private String width = "";
	private String height = "";

	public String getHeight() {
		return height;
	}

	public String getUrl() {
		return url;
	}

	public String getWidth() {
		return width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setWidth(String width) {
		this.width = width;
	}
}
