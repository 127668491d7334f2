/*
 * Maps a Gmthumbnail to and from a single element whose width and height attributes carry the
 * dimensions and whose text content is the URL.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class GmthumbnailConverter implements Converter {
	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		Gmthumbnail entry = (Gmthumbnail)value;
		writer.addAttribute("width", entry.getWidth());
		writer.addAttribute("height", entry.getHeight());
		writer.setValue(entry.getUrl());
	}

	public Object unmarshal(HierarchicalStreamReader hierarchicalStreamReader, UnmarshallingContext context) {
		Gmthumbnail entry = new Gmthumbnail();
		// getAttribute returns null for a missing attribute, so width or height can end up null
		// instead of the empty default.
		entry.setWidth(hierarchicalStreamReader.getAttribute("width"));
		entry.setHeight(hierarchicalStreamReader.getAttribute("height"));
		entry.setUrl(hierarchicalStreamReader.getValue());
		return entry;
	}

	/**
	 * Exact class match, so subclasses of Gmthumbnail are not handled here.
	 */
	public boolean canConvert(Class clazz) {
		return clazz.equals(Gmthumbnail.class);
	}
}
