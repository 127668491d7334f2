/*
 * Ties one suggested text for a unit of measurement to a list of alternate texts.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UnitOfMeasurementType")
public class UnitOfMeasurementType {
  /**
   * Each alternate is its own AlternateText entry; the list may hold any number, including none.
   */
  @ElementList(entry = "AlternateText")
  public List<String> alternateText;
  @Element(name = "SuggestedText")
  public String suggestedText;
  public List<Object> any;
}
