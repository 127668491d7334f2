/*
 * Wraps a list of duration definitions, each a repeated ListingDuration entry, under a Version
 * attribute; unlike the definition type it holds, it has no untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ListingDurationDefinitionsType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingDurationDefinitionsType {

    @Attribute(name = "Version")
    public Integer version;

    @ElementList(entry = "ListingDuration")
    public List<ListingDurationDefinitionType> listingDuration;

}
