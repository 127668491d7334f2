/*
 * One parameter of a trading ErrorType: a Value element and a ParamID attribute, plus an
 * unannotated any list.
 */
package com.ebay.types.common.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ErrorParameterType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ErrorParameterType {

    @Element(name = "Value")
    public String value;

    /**
     * Bound as an attribute, not as a child element like Value.
     */
    @Attribute(name = "ParamID")
    public String paramID;

    public List<Object> any;

}
