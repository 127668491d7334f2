package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         A name and its values, used for Item Specifics.
 *
 */
@Root(name = "NameValueListType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NameValueListType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Name of the Item Specific.
     *
     */
    @Element(name = "Name")
    public String name;
  
  /**
     * The source where the value assigned to <b>Name</b> comes from.
     *
     */
    @Element(name = "Source")
    public ItemSpecificSourceCodeType source;
  
  /**
     * The values associated with the specified Item Specific name (<b>Name</b>).
     *
     */
    @ElementList(entry = "Value")
    public List<String> value;
  
    
}
