/*
 * Represents the ClassifiedAdCounterOfferEnabledDefinitionType root element; a public list of
 * Objects is its only state.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Root name equals class name.
 */
@Root(name = "ClassifiedAdCounterOfferEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdCounterOfferEnabledDefinitionType {

    /**
     * Null until assigned.
     */
    public List<Object> any;

}
