/*
 * Maps a Link to and from an element with type and href attributes; marshal writes no element text
 * and unmarshal reads none.
 */
package com.ixnerex.droidauctions.api.xml.feed.atom.output;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class LinkConverter implements Converter {
	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext marshallingContext) {
		Link entry = (Link)value;
		writer.addAttribute("type", entry.getType());
		// The URL goes under the attribute name href, not url.
		writer.addAttribute("href", entry.getUrl());
	}

	public Object unmarshal(HierarchicalStreamReader hierarchicalStreamReader, UnmarshallingContext unmarshallingContext) {
		Link entry = new Link();
		// Missing attributes come back as null and overwrite the empty defaults.
		entry.setType(hierarchicalStreamReader.getAttribute("type"));
		entry.setUrl(hierarchicalStreamReader.getAttribute("href"));
		return entry;
	}

	/**
	 * Exact class match, so subclasses of Link are not converted.
	 */
	public boolean canConvert(Class clazz) {
		return clazz.equals(Link.class);
	}
}
