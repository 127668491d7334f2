/*
 * Holds only an untyped list with no binding annotation, so the mapped root element defines no
 * named child fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ItemSpecificsEnabledDefinitionType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ItemSpecificsEnabledDefinitionType {

    public List<Object> any;

}
