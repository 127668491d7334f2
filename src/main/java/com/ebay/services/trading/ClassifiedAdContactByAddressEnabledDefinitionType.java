/*
 * Maps the ClassifiedAdContactByAddressEnabledDefinitionType root element to a class carrying only
 * a raw object list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * The namespace prefix is empty.
 */
@Root(name = "ClassifiedAdContactByAddressEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdContactByAddressEnabledDefinitionType {

    /**
     * Entries are untyped Objects.
     */
    public List<Object> any;

}
