package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Describes a list of Alert IDs.
 *
 */
@Root(name = "MyMessagesAlertIDArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesAlertIDArrayType { 
   
  /**
     * List of Alert IDs.
     *
     */
    @ElementList(entry = "AlertID")
    public List<String> alertID;
  
    
}
