/*
 * Maps one bucket of an aspect histogram: the value named in its valueName attribute and a count
 * element read as a long.
 */
package com.ebay.services.finding;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "AspectValueHistogram")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class AspectValueHistogram {

    @Element(name = "count")
    public long count;

    @Attribute(name = "valueName")
    public String valueName;

    public List<Object> any;
}
