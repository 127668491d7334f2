package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Type defining the distance that an object is located from a point.
 */
@Root(name = "DistanceType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class DistanceType {

    /**
     * The distance measurement for the object.
     */
    @Element(name = "DistanceMeasurement")
    public int distanceMeasurement;

    /**
     * The unit to use for distance measurement for the object.
     */
    @Element(name = "DistanceUnit")
    public String distanceUnit;


    /**
     * Not annotated and null until assigned, whereas the primitive distanceMeasurement defaults to
     * 0, so absent and zero look the same.
     */
    public List<Object> any;
}
