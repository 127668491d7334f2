package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Type defining the detailed delivery URL information.
 */
@Root(name = "DeliveryURLDetailType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class DeliveryURLDetailType {

    /**
     * The URL string to use for delivery.
     */
    @Element(name = "DeliveryURL")
    public String deliveryURL;
    /**
     * The name of the delivery URL.
     */
    @Element(name = "DeliveryURLName")
    public String deliveryURLName;
    /**
     * Status of the delivery URL. Indicates whether it is enabled or disabled.
     */
    @Element(name = "Status")
    public EnableCodeType status;


    /**
     * Not annotated and null until assigned. Status uses EnableCodeType, so besides Enable and
     * Disable it may also hold CustomCode.
     */
    public List<Object> any;
}
