package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "VariationType")
public class  VariationType {

    /**
     * Boxed Integer, so it is null when unset, and a negative value is not rejected.
     */
    @Element(name = "Quantity")
    public Integer quantity;
    /**
     * Held apart from sellingStatus.quantitySold; nothing here keeps the two in step.
     */
    @Element(name = "QuantitySold")
    public Integer quantitySold;
    @Element(name = "SellingStatus")
    public SellingStatusType sellingStatus;
    @Element(name = "SKU")
    public String sku;
    @Element(name = "StartPrice")
    public AmountType startPrice;
    /**
     * The combination of attributes such as color, size, and style that distinguish a variation from other variations within a listing.
     *
     */
    @Element(name = "VariationSpecifics")
    public NameValueListArrayType variationSpecifics;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public VariationType() {
    }

}
