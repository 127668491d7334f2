/*
 * Builds a new namespace-aware SAX XMLReader for each call, with an entity resolver that answers
 * every external entity with empty input.
 */
package com.ixnerex.droidauctions.api;

import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Sax {

	/**
	 * The reader is namespace-aware, as the handlers match elements by local name.
	 */
	public static XMLReader createXmlReader() throws SAXException, ParserConfigurationException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// Each call returns its own reader, so callers can set their own content handler without
		// affecting another parse.
		XMLReader reader = factory.newSAXParser().getXMLReader();
		// Nothing outside the document is read: external entities and DTDs resolve to nothing.
		reader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				// An empty reader makes each external entity or DTD expand to no text rather than
				// being fetched.
				return new InputSource(new StringReader(""));
			}
		});
		return reader;
	}
}
