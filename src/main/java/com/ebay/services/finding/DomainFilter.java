package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 * This type is used to express a domain preference in a search.
 * 
 */
@Root(name = "DomainFilter")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class DomainFilter
{
    /**
     * Names of the domains to filter on.
     */
    @ElementList(entry = "domainName")
    public List<String> domainName;

    /**
     * Delimiter used for multiple values.
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * Unlike domainName and delimiter, this list has no binding annotation and starts as null.
     */
    public List<Object> any;
}
