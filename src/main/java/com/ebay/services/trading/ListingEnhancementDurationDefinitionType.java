/*
 * Contains only an unannotated untyped list, so the root element maps no named fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ListingEnhancementDurationDefinitionType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingEnhancementDurationDefinitionType {

    public List<Object> any;

}
