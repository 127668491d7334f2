package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Describes a list of Message IDs.
 *
 */
@Root(name = "MyMessagesMessageIDArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesMessageIDArrayType { 
   
  /**
     * List of Message IDs.
     *
     */
    @ElementList(entry = "MessageID")
    public List<String> messageID;
  
    
}
