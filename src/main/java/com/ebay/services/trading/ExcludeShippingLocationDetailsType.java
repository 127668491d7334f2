package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * A type that contains details of excluded shipping location details.
 */
@Root(name = "ExcludeShippingLocationDetailsType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ExcludeShippingLocationDetailsType {

    /**
     * A full-text description of the excluded shipping location.
     */
    @Element(name = "Description")
    public String description;
    /**
     * The version of the excluded shipping location details.
     */
    @Element(name = "DetailVersion")
    public String detailVersion;
    /**
     * This field indicates the actual excluded shipping location.
     */
    @Element(name = "Location")
    public String location;
    /**
     * One of the eBay regions.
     */
    @Element(name = "Region")
    public String region;
    /**
     * The time the data for the excluded shipping location was updated.
     */
    @Element(name = "UpdateTime")
    public Date updateTime;


    /**
     * Not annotated, unlike Description, DetailVersion, Location, Region and UpdateTime, and it is
     * null until assigned. Location and Region are plain strings, so no enum limits their values.
     */
    public List<Object> any;
}
