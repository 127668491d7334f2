package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

/**
 * Type defining the details for DispatchTimeMax. This type contains information on the seller's maximum dispatch time.
 */
@Root(name = "DispatchTimeMaxDetailsType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class DispatchTimeMaxDetailsType {

    /**
     * A text description of the maximum estimated days for the time it takes to dispatch by the seller.
     */
    @Element(name = "Description")
    public String description;

    /**
     * The version number of the configuration data for this dispatch time.
     */
    @Element(name = "DetailVersion")
    public String detailVersion;

    /**
     * The maximum estimated days for the time it takes to dispatch by the seller.
     */
    @Element(name = "DispatchTimeMax")
    public Integer dispatchTimeMax;


    /**
     * Time when data for this dispatch time was updated.
     */
    @Element(name = "UpdateTime")
    public Date updateTime;

    /**
     * Not annotated, so Description, DetailVersion, DispatchTimeMax and UpdateTime never land
     * here. It is null until assigned, like the boxed dispatchTimeMax, so check before use.
     */
    public List<Object> any;
}
