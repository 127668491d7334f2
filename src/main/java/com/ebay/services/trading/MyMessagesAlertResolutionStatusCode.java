package com.ebay.services.trading;

/**
 *         Describes the resolution status of an alert.
 *
 */
public enum MyMessagesAlertResolutionStatusCode { 
    
 
  /**
     * The Alert is Unresolved.
     *
     */
      Unresolved,
    
 
  /**
     * The Alert was Resolved by Auto Resolution.
     *
     */
      ResolvedByAutoResolution,
    
 
  /**
     * The Alert was Resolved by User.
     *
     */
      ResolvedByUser,
    
 
  /**
     * Internal use only.
     *
     */
      CustomCode
   
}
