/*
 * Binds the ClassifiedAdContactByEmailEnabledDefintionType root element, spelled as here, to a
 * class with one list field.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Root name keeps the class's spelling.
 */
@Root(name = "ClassifiedAdContactByEmailEnabledDefintionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdContactByEmailEnabledDefintionType {

    /**
     * Null by default.
     */
    public List<Object> any;

}
