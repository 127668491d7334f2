package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Describes an array of My Messages messages.
 *
 */
@Root(name = "MyMessagesMessageArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesMessageArrayType { 
   
  /**
     * A list of My Messages Messages.
     *
     */
    @ElementList(entry = "Message")
    public List<MyMessagesMessageType> message;
  
    
}
