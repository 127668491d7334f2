/*
 * Describes one duration set: its numeric ID arrives as the durationSetID attribute, while each
 * duration string is a repeated Duration entry collected into a list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ListingDurationDefinitionType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingDurationDefinitionType {

    @Attribute(name = "durationSetID")
    public Integer durationSetID;

    @ElementList(entry = "Duration")
    public List<String> duration;

    public List<Object> any;

}
