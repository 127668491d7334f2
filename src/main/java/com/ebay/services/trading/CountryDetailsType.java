package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Country details type
 */
@Root(name = "CountryDetailsType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CountryDetailsType {

    /**
     * The country code.
     */
    @Element(name = "Country")
    public CountryCodeType country;
    /**
     * A plain String with no conversion. It is null when the element is absent.
     */
    @Element(name = "Description")
    public String description;
    /**
     * Typically used by eBay to indicate when significant changes to the data returned
     * by eBay in response to a particular call
     * have taken place.
     */
    @Element(name = "DetailVersion")
    public String detailVersion;
    /**
     * java.util.Date is mutable. Assigning it shares the caller's object rather than a copy.
     */
    @Element(name = "UpdateTime")
    public java.util.Date updateTime;

    /**
     * This field is unannotated and starts null until a list is assigned.
     */
    public List<Object> any;

}
