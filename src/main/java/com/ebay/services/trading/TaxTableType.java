/*
 * Wraps a list of tax jurisdiction entries, each tagged with the entry name TaxJurisdiction; the
 * class adds no logic and leaves the list null until assigned.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "TaxTableType")
public class TaxTableType {
  @ElementList(entry = "TaxJurisdiction")
  public List<TaxJurisdictionType> taxJurisdiction;
}
