/*
 * Mapped selling status record: a current price and a converted current price, both AmountType,
 * plus a count of units sold. The empty constructor leaves all fields null.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "SellingStatusType")
public class  SellingStatusType {

    @Element(name = "ConvertedCurrentPrice")
    public AmountType convertedCurrentPrice;
    @Element(name = "CurrentPrice")
    public AmountType currentPrice;
    /**
     * Integer rather than int, so an absent QuantitySold stays null instead of 0.
     */
    @Element(name = "QuantitySold")
    public Integer quantitySold;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public SellingStatusType() {
    }

}
