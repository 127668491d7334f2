package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ConditionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ConditionType {

    /**
     * This field is unannotated and starts null. The typed fields below carry the condition data.
     */
    public List<Object> any;

    /**
     * A boxed Integer, so a missing ID stays null instead of defaulting to 0.
     */
    @Element(name = "ID")
    public Integer id;

    /**
     * A very short description of a couple words that would uniquely identify this condition. For example, "New", or "Refurbished".
     */
    @Element(name = "DisplayName")
    public String displayName;

}
