/*
 * Binds the ConditionValuesDefinitionType root element to a class holding only a list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Same namespace as ConditionValuesType.
 */
@Root(name = "ConditionValuesDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ConditionValuesDefinitionType {

    /**
     * Null by default.
     */
    public List<Object> any;

}
