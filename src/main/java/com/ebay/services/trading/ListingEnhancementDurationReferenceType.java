/*
 * Collects duration strings from repeated Duration entries, with no attribute alongside them, plus
 * an unannotated untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ListingEnhancementDurationReferenceType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingEnhancementDurationReferenceType {

    @ElementList(entry = "Duration")
    public List<String> duration;

    public List<Object> any;

}
