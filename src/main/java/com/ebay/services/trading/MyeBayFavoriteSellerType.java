package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         Contains the account and store name of a favorite seller shown in My eBay.
 *
 */
@Root(name = "MyeBayFavoriteSellerType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyeBayFavoriteSellerType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * Name of the favorite seller's store.
     *
     */
    @Element(name = "StoreName")
    public String storeName;
  
  /**
     * The UserID of the favorite seller.
     *
     */
    @Element(name = "UserID")
    public String userID;
  
    
}
