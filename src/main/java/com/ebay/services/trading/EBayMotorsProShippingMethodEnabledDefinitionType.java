/*
 * Binds a root element to a type with just an untyped object list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "eBayMotorsProShippingMethodEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class EBayMotorsProShippingMethodEnabledDefinitionType {

    /**
     * Null until assigned.
     */
    public List<Object> any;
}
