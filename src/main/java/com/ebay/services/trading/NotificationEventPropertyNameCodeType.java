package com.ebay.services.trading;

/**
 *         Defines the property for which the customer is setting an event delivery preference.
 *
 */
public enum NotificationEventPropertyNameCodeType { 
    
 
  /**
     * The time left property.
     *
     */
      TimeLeft,
    
 
  /**
     * Reserved for internal or future use.
     *
     */
      CustomCode
   
}
