package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Defines an array of My Messages alerts.
 *
 */
@Root(name = "MyMessagesAlertArrayType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyMessagesAlertArrayType { 
   
  /**
     * A list of My Messages Alerts.
     *
     */
    @ElementList(entry = "Alert")
    public List<MyMessagesAlertType> alert;
  
    
}
