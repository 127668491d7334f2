package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * This type consists of all the details of a currency.
 */
@Root(name = "CurrencyDetailsType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CurrencyDetailsType {

    /**
     * A three-letter code that represents an available currency. Possible values include 'USD', 'EUR', 'GBP', 'CAD', and so on.
     */
    @Element(name = "Currency")
    public CurrencyCodeType currency;

    /**
     * The description of a specific currency.
     */
    @Element(name = "Description")
    public String description;

    /**
     * The version number of the configuration data for this currency.
     */
    @Element(name = "DetailVersion")
    public String detailVersion;

    /**
     * Time when data for this currency was updated.
     */
    @Element(name = "UpdateTime")
    public Date updateTime;


    /**
     * Not annotated, so it is not bound to a named element, and it stays null until assigned.
     * Currency is an enum here, so it can only hold CurrencyCodeType constants.
     */
    public List<Object> any;
}
