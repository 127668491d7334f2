/*
 * Maps one aspect in the search response: a name attribute, a delimiter element and one histogram
 * entry for each valueHistogram child.
 */
package com.ebay.services.finding;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "Aspect")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class Aspect
{

    @Element(name = "delimiter")
    public String delimiter;

    @ElementList(entry = "valueHistogram")
    public List<AspectValueHistogram> valueHistogram;

    @Attribute(name = "name")
    public String name;

    public List<Object> any;
}
