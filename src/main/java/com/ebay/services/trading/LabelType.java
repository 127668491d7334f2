/*
 * Pairs a name, carried as an XML element, with a visibility flag carried as an XML attribute
 * rather than a child element.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "LabelType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class LabelType {

    @Element(name = "Name")
    public String name;

    @Attribute(name = "visible")
    public Boolean visible;

    public List<Object> any;

}
