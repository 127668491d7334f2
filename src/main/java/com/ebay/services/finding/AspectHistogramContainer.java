/*
 * Groups the aspect histograms for a search, with one Aspect for each aspect child element,
 * together with the domain's name, its display name and a delimiter for multiple values.
 */
package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "AspectHistogramContainer")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class AspectHistogramContainer {

    @ElementList(entry = "aspect")
    public List<Aspect> aspect;

    @Element(name = "delimiter")
    public String delimiter;

    @Element(name = "domainDisplayName")
    public String domainDisplayName;

    @Element(name = "domainName")
    public String domainName;

    public List<Object> any;
}
