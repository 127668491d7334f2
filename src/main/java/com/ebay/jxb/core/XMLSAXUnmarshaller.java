/*
 * Adapts SAX callbacks to ObjectBuilder: the handler forwards each start tag with its attributes,
 * every run of characters and each end tag. A new factory, parser and builder are made for every
 * read, and the result is taken once parsing ends.
 */
package com.ebay.jxb.core;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads XML with a namespace-aware SAX parser; elements and attributes match by local name.
 */
public class XMLSAXUnmarshaller implements IUnmarshaller {
    private static class Handler extends DefaultHandler {
        private final ObjectBuilder builder;

        Handler(ObjectBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            try {
                // localName is used, so the prefix does not affect matching.
                builder.startElement(localName);
                for (int i = 0; i < attributes.getLength(); i++) {
                    // The return value is ignored; unbound attributes are dropped.
                    builder.attribute(attributes.getLocalName(i), attributes.getValue(i));
                }
            } catch (Exception e) {
                // Handler methods may throw only SAXException, so the cause is wrapped and leaves
                // through parse.
                throw new SAXException(e);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // SAX may split one run of text over several calls; the builder appends, so the pieces
            // join.
            builder.text(new String(ch, start, length));
        }

        /**
         * Nothing outside the document is read: external entities and DTDs resolve to nothing.
         */
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            try {
                builder.endElement();
            } catch (Exception e) {
                throw new SAXException(e);
            }
        }
    }

    private <T> T read(Class<? extends T> targetClass, InputSource source) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        ObjectBuilder builder = new ObjectBuilder(targetClass);
        // parse returns only after the last end tag or throws, so the builder's result is complete
        // when read.
        factory.newSAXParser().parse(source, new Handler(builder));
        return targetClass.cast(builder.getResult());
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, Reader reader) throws Exception {
        return read(targetClass, new InputSource(reader));
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, String xml) throws Exception {
        // A String goes through the Reader form, so its characters are used as given and a
        // declared encoding plays no part.
        return read(targetClass, new StringReader(xml));
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, InputStream in) throws Exception {
        // The parser finds the encoding from the declaration.
        return read(targetClass, new InputSource(in));
    }
}
