/*
 * Holds the items of one page; PaginatedItemArrayType reaches them through its itemArray field.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * A list of items, one Item element each.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ItemArrayType")
public class ItemArrayType {

    /**
     * Null until set or filled; check before iterating.
     */
    @ElementList(entry = "Item")
    public List<ItemType> item;

}
