/*
 * Binds the ClassifiedAdShippingMethodEnabledDefinitionType root element to a class holding only a
 * raw list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * The root name matches the class.
 */
@Root(name = "ClassifiedAdShippingMethodEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdShippingMethodEnabledDefinitionType {

    /**
     * Null by default.
     */
    public List<Object> any;

}
