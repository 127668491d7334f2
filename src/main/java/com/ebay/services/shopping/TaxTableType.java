/*
 * Mapped wrapper that gathers repeated TaxJurisdiction elements into a list of TaxJurisdictionType
 * entries. The list is null until assigned.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "TaxTableType")
public class  TaxTableType {

    @ElementList(entry = "TaxJurisdiction")
    public List<TaxJurisdictionType> taxJurisdiction;

    public TaxTableType() {
    }

}
