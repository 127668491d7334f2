/*
 * Holds the Country and PostalCode elements of an address, with the country restricted to the
 * trading CountryCodeType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

/**
 * A postal address.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "AddressType")
public class AddressType {

    @Element(name = "Country")
    public CountryCodeType country;

    @Element(name = "PostalCode")
    public String postalCode;

}
