/*
 * Subclass of XStream that parses through a DOM driver with UTF-8 and wraps the default mapper, so
 * the feed model classes need declare only the fields they read.
 */
package com.ixnerex.droidauctions.api.xml.feed;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

public class XStreamDecode extends XStream {
	public XStreamDecode() {
		super(new DomDriver("UTF-8"));
	}

	/**
	 * XStream calls this hook so that subclasses can chain their own mapper behaviour.
	 */
	protected MapperWrapper wrapMapper(MapperWrapper next) {
		return new MapperWrapper(next) {
			// Members not found on the target class resolve to Object; skip them so unknown elements are ignored.
			public boolean shouldSerializeMember(Class definedIn, String fieldName) {
				return definedIn == Object.class ? false : super.shouldSerializeMember(definedIn, fieldName);
			}
		};
	}
}
