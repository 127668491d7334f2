/*
 * Groups a list of TaxDetails entries with a single total amount; nothing here computes the total
 * from the entries, so the two are set independently.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TaxesType")
public class TaxesType {
  @ElementList(entry = "TaxDetails")
  public List<TaxDetailsType> taxDetails;
  @Element(name = "TotalTaxAmount")
  public AmountType totalTaxAmount;
  public List<Object> any;
}
