/*
 * Binds an eBLBaseComponents root element to a class whose only member is an untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * The root name equals the class name.
 */
@Root(name = "ClassifiedAdCompanyNameEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdCompanyNameEnabledDefinitionType {

    /**
     * Null until set.
     */
    public List<Object> any;

}
