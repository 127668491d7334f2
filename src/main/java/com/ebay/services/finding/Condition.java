package com.ebay.services.finding;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type defines the data values that identify an item condition and give
 * its representation in the results data.
 * 
 */
@Root(name = "Condition")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class Condition {

    /**
     * The integer identifier for a condition.
     * 
     */
    @Element(name = "conditionId")
    public Integer conditionId;

    /**
     * The display name of the condition.
     * 
     */
    @Element(name = "conditionDisplayName")
    public String conditionDisplayName;

    /**
     * Delimiter used when multiple condition values are given.
     * 
     */
    @Element(name = "delimiter")
    public String delimiter;

    /**
     * This list has no binding annotation. Note that conditionId is an Integer, so an unset id
     * reads null rather than 0.
     */
    public List<Object> any;
}
