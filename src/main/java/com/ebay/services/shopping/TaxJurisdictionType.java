/*
 * Mapped tax entry for one jurisdiction, identified by a string ID, with a sales tax percentage
 * and a flag for whether shipping is included in the tax.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "TaxJurisdictionType")
public class  TaxJurisdictionType {

    @Element(name = "JurisdictionID")
    public String jurisdictionID;
    /**
     * Boxed types here and below, so unset values stay null instead of 0 or false.
     */
    @Element(name = "SalesTaxPercent")
    public Float salesTaxPercent;
    @Element(name = "ShippingIncludedInTax")
    public Boolean shippingIncludedInTax;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public TaxJurisdictionType() {
    }

}
