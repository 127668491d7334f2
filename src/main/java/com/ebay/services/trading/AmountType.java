/*
 * A Trading price. It matches the Shopping AmountType but uses the trading CurrencyCodeType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

/**
 * A price: the element text is the value, the currencyID attribute its currency.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "AmountType")
public class AmountType {

    /**
     * A primitive double, so the value cannot be null.
     */
    @Text
    public double value;

    @Attribute(name = "currencyID")
    public CurrencyCodeType currencyID;

}
