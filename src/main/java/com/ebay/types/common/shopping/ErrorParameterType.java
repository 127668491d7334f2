package com.ebay.types.common.shopping;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type is used to return error parameter information. Contains information to identify which part of the request caused the error.  
 */
@Root(name = "ErrorParameterType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ErrorParameterType {

    /**
     * This list has no annotation. ParamID below is mapped as an attribute, while Value is a child
     * element.
     */
    public List<Object> any;

    /**
     * The identification of the parameter that is related to an error. This is
     * an identifier assigned by eBay. 
     * <br/><br/>
     * Attribute: ParamID
     * <br/>
     * Applied to: <code>ParamID</code>
     */
    @Attribute(name = "ParamID")
    public String paramID;

    /**
     * The value of the parameter that is related to an error. The value is specific to each call. 
     */
    @Element(name = "Value")
    public String value;

}
