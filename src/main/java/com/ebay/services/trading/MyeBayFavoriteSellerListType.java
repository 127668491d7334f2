package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         A container for one or more favorite sellers shown in My eBay.
 *
 */
@Root(name = "MyeBayFavoriteSellerListType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyeBayFavoriteSellerListType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * An array of FavoriteSeller containers.
     *
     */
    @ElementList(entry = "FavoriteSeller")
    public List<MyeBayFavoriteSellerType> favoriteSeller;
  
  /**
     * Indicates the number of favorite sellers for the user.
     *
     */
    @Element(name = "TotalAvailable")
    public Integer totalAvailable;
  
    
}
