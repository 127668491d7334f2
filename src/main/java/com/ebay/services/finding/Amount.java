/*
 * Maps an XML amount element: its text content becomes the numeric value, and its currencyId
 * attribute becomes the currency code.
 */
package com.ebay.services.finding;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

@Root(name = "Amount")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class Amount {

    @Text
    public double value;

    @Attribute(name = "currencyId")
    public String currencyId;
}
