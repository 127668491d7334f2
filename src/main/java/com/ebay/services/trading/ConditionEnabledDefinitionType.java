/*
 * Maps the ConditionEnabledDefinitionType root element to a class with one untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * The prefix is empty.
 */
@Root(name = "ConditionEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ConditionEnabledDefinitionType {

    /**
     * Null until set.
     */
    public List<Object> any;

}
