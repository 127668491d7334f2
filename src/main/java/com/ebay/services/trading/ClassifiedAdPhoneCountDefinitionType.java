package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Type defined for ClassifiedAdPhoneCount which
 * specifies how many phone numbers can be listed for ClassifiedAd listings.
 */
@Root(name = "ClassifiedAdPhoneCountDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ClassifiedAdPhoneCountDefinitionType {

    /**
     * Holds no count field of its own. Any value sits untyped in this list, which starts null.
     */
    public List<Object> any;

}
