/*
 * Mapped wrapper whose only field collects repeated Item elements as SimpleItemType objects.
 * Unlike its sibling types it has no any list, and the list is null until assigned.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "SimpleItemArrayType")
public class  SimpleItemArrayType {

    @ElementList(entry = "Item")
    public List<SimpleItemType> item;

    public SimpleItemArrayType() {
    }

}
