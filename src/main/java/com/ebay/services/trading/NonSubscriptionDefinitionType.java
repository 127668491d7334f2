package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Container consisting of the fields that are required to define a standard (non-subscription) listing.
 *
 */
@Root(name = "NonSubscriptionDefinitionType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NonSubscriptionDefinitionType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
    
}
