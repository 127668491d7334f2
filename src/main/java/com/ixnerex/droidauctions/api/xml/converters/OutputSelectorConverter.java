/*
 * An XStream converter that writes an OutputSelector as the plain text of its element and reads it
 * back the same way, with no attributes or child elements. Once registered, XStream uses it only
 * for OutputSelector itself, because canConvert requires an exact class match.
 */
package com.ixnerex.droidauctions.api.xml.converters;

import com.ixnerex.droidauctions.api.finding.input.OutputSelector;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class OutputSelectorConverter implements Converter {

    public OutputSelectorConverter() {}

    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        OutputSelector outputselector = (OutputSelector)source;
        // Only the value string is written; anything else the object holds is left out of the XML.
        writer.setValue(outputselector.getValue());
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        OutputSelector outputselector = new OutputSelector();
        outputselector.setValue(reader.getValue());
        return outputselector;
    }

    @SuppressWarnings("unchecked")
    public boolean canConvert(Class clazz) { return clazz.equals(OutputSelector.class); }
}
