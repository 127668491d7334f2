/*
 * Drives ObjectBuilder from pull-parser events: each start tag becomes startElement followed by
 * one attribute call per attribute, text is appended, and each end tag closes the element. A new
 * namespace-aware parser is made for every read, so the unmarshaller holds no state.
 */
package com.ebay.jxb.core;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads XML with the platform's pull parser, namespace-aware; elements and attributes match by
 * local name.
 */
public class XMLPullUnmarshaller implements IUnmarshaller {
    private <T> T read(Class<? extends T> targetClass, XmlPullParser parser) throws Exception {
        ObjectBuilder builder = new ObjectBuilder(targetClass);
        // Starts from the current event, START_DOCUMENT on a fresh parser; next() folds CDATA into
        // TEXT and does not report comments.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // With namespace awareness on, getName is the local name, so a prefix does not
                // change which binding matches.
                builder.startElement(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    // The result is ignored; an unbound attribute is dropped.
                    builder.attribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            } else if (event == XmlPullParser.TEXT) {
                builder.text(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                builder.endElement();
            }
        }
        // Null when the document contained no element.
        return targetClass.cast(builder.getResult());
    }

    private static XmlPullParser newParser() throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newPullParser();
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, Reader reader) throws Exception {
        XmlPullParser parser = newParser();
        parser.setInput(reader);
        return read(targetClass, parser);
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, String xml) throws Exception {
        return read(targetClass, new StringReader(xml));
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, InputStream in) throws Exception {
        XmlPullParser parser = newParser();
        // A null encoding lets the parser take it from the declaration.
        parser.setInput(in, null);
        return read(targetClass, parser);
    }
}
