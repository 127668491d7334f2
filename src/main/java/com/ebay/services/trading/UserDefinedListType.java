/*
 * Describes one named list that can hold favorite searches, favorite sellers and an ItemArrayType
 * of items, each a separate field that may be null.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UserDefinedListType")
public class UserDefinedListType {
  @Element(name = "FavoriteSearches")
  public MyeBayFavoriteSearchListType favoriteSearches;
  @Element(name = "FavoriteSellers")
  public MyeBayFavoriteSellerListType favoriteSellers;
  @Element(name = "ItemArray")
  public ItemArrayType itemArray;
  /**
   * Plain string; no uniqueness or length rule is kept here.
   */
  @Element(name = "Name")
  public String name;
  public List<Object> any;
}
