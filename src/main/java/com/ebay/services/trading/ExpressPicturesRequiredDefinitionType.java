/*
 * Plain data holder in the urn:ebay:apis:eBLBaseComponents namespace that carries nothing but a
 * list of untyped objects.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "ExpressPicturesRequiredDefinitionType")
public class ExpressPicturesRequiredDefinitionType {
    
    public List<java.lang.Object> any;
    
}
