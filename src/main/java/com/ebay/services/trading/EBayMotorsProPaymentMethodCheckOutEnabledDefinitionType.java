/*
 * Declares an XML-bound type whose only content is an untyped object list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "eBayMotorsProPaymentMethodCheckOutEnabledDefinitionType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class EBayMotorsProPaymentMethodCheckOutEnabledDefinitionType {

    /**
     * Has no element annotation and starts as null until assigned.
     */
    public List<Object> any;
}
