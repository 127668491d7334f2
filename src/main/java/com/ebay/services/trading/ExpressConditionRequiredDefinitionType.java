/*
 * Declares an XML-bound type with no mapped elements, only an untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ExpressConditionRequiredDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ExpressConditionRequiredDefinitionType {
    /**
     * Defaults to null.
     */
    public List<Object> any;
}
