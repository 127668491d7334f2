package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Specifies the parent of an Item Specific in a parent-child relationship among Item Specifics.
 *
 */
@Root(name = "NameValueRelationshipType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NameValueRelationshipType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Parent name
     *
     */
    @Element(name = "ParentName")
    public String parentName;
  
  /**
     * Parent name value
     *
     */
    @Element(name = "ParentValue")
    public String parentValue;
  
    
}
