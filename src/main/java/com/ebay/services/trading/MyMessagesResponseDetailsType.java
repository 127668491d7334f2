package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 *         Defines details of a user response to a message/request.
 *
 */
@Root(name = "MyMessagesResponseDetailsType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesResponseDetailsType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Whether the recipient can respond directly to the message.
     *
     */
    @Element(name = "ResponseEnabled")
    public Boolean responseEnabled;
  
  /**
     * URL to the reply form for the recipient to respond directly to the message.
     *
     */
    @Element(name = "ResponseURL")
    public String responseURL;
  
  /**
     * Date/time when the user submitted a response to the message.
     *
     */
    @Element(name = "UserResponseDate")
    public Date userResponseDate;
  
    
}
