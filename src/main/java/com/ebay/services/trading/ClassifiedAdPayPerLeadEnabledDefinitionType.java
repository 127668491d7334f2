/*
 * Binds the ClassifiedAdPayPerLeadEnabledDefinitionType root element to a class whose sole field
 * is an untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * The prefix is left empty.
 */
@Root(name = "ClassifiedAdPayPerLeadEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdPayPerLeadEnabledDefinitionType {

    /**
     * Starts null.
     */
    public List<Object> any;

}
