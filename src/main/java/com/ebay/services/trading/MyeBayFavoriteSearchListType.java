package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 *         A container for one or more favorite searches shown in My eBay.
 *
 */
@Root(name = "MyeBayFavoriteSearchListType")
@Namespace(namespaceURI="urn:ebay:apis:eBLBaseComponents", prefix="")
public class MyeBayFavoriteSearchListType { 
   
  /**
     * Array of any additional objects.
     *
     */
    public List<Object> any;
  
  /**
     * An array of FavoriteSearch containers for the favorite searches of the requestor.
     *
     */
    @ElementList(entry = "FavoriteSearch")
    public List<MyeBayFavoriteSearchType> favoriteSearch;
  
  /**
     * Indicates the number of favorite searches for the requesting user.
     *
     */
    @Element(name = "TotalAvailable")
    public Integer totalAvailable;
  
    
}
