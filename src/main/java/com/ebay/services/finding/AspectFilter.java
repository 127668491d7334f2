package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * 
 * This type is used to express the search for items that have an <i>aspect</i>.
 * An aspect is a name/value pair that describes certain characteristics of an
 * item.
 * 
 */
@Root(name = "AspectFilter")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class AspectFilter
{
    /**
     * Name of the aspect that will be used in a search expression. For example, "Brand". 
     */
    @Element(name = "aspectName")
    public String aspectName;

    /**
     * The values of the aspect that are being searched for.
     */
    @ElementList(entry = "aspectValueName")
    public List<String> aspectValueName;

    /**
     * Delimiter used for multiple values.
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * Unlike the annotated fields above, this list has no binding annotation. It is not mapped to
     * a named element and starts as null.
     */
    public List<Object> any;
}
