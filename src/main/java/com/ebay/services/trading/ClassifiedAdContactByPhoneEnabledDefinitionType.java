/*
 * Maps the ClassifiedAdContactByPhoneEnabledDefinitionType root element to a class holding just
 * one untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Uses the shared eBLBaseComponents namespace.
 */
@Root(name = "ClassifiedAdContactByPhoneEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdContactByPhoneEnabledDefinitionType {

    /**
     * Not annotated and starts null.
     */
    public List<Object> any;

}
