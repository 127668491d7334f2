/*
 * Data holder pairing a product code with its kind, optional alternate codes and a duplicates
 * flag.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ExternalProductIDType")
public class ExternalProductIDType {
    /**
     * The enum constant names the kind of code held in value.
     */
    @Element(name = "Type")
    public ExternalProductCodeType type;
    @Element(name = "Value")
    public String value;
    @ElementList(entry = "AlternateValue")
    public List<String> alternateValue;
    @Element(name = "ReturnSearchResultOnDuplicates")
    public Boolean returnSearchResultOnDuplicates;
    /**
     * Carries no annotation, unlike the other fields, and holds untyped objects.
     */
    public List<java.lang.Object> any;
}
