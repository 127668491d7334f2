package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         This container can be used to specify one or more specific Item Specifics name-value specifications.
 *
 */
@Root(name = "NameValueListArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NameValueListArrayType { 
   
  /**
     * Specifies the details of one or more name-value pair specifications.
     *
     */
    @ElementList(entry = "NameValueList")
    public List<NameValueListType> nameValueList;
  
    
}
