package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Provides a way for customers to customize event delivery preferences for certain events.
 *
 */
@Root(name = "NotificationEventPropertyType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class NotificationEventPropertyType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * The notification event that the delivery preference is set for.
     *
     */
    @Element(name = "EventType")
    public NotificationEventTypeCodeType eventType;
  
  /**
     * The property for which the customer specifies a value.
     *
     */
    @Element(name = "Name")
    public NotificationEventPropertyNameCodeType name;
  
  /**
     * A value for the specified property. The supported values depend on the property that is specified.
     *
     */
    @Element(name = "Value")
    public String value;
  
}
