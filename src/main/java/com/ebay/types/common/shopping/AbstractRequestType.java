package com.ebay.types.common.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * <p>
 * Abstract request type from which other base request data structures inherit.
 * </p>
 */
@Root(name = "AbstractRequestType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public abstract class AbstractRequestType {

    /**
     * Only MessageID is mapped here; the element name comes from the annotation, so keep its case.
     */
    @Element(name = "MessageID")
    public String messageID;

    /**
     * Unlike messageID, this list carries no binding annotation.
     */
    public List<Object> any;

}
