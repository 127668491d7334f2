/*
 * Pairs a listing type attribute with integer element text; value is a primitive int, so it reads
 * zero when never set.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

@Root(name = "ListingDurationReferenceType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingDurationReferenceType {

    @Attribute(name = "type")
    public ListingTypeCodeType type;
    @Text
    public int value;

}
