package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Type containing information about a shipping carrier calculated shipping discount profile.
 */
@Root(name = "DiscountProfileType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class DiscountProfileType {

    /**
     * Additional discount per additional item based on flat price.
     */
    @Element(name = "EachAdditionalAmount")
    public AmountType eachAdditionalAmount;
    /**
     * Mirrors DiscountNameCodeType.EachAdditionalAmountOff and is held apart from
     * eachAdditionalAmount, though both are AmountType.
     */
    @Element(name = "EachAdditionalAmountOff")
    public AmountType eachAdditionalAmountOff;
    /**
     * Additional discount per additional item as a percentage.
     */
    @Element(name = "EachAdditionalPercentOff")
    public Float eachAdditionalPercentOff;
    /**
     * ID of the discount profile.
     */
    @Element(name = "DiscountProfileID")
    public String discountProfileID;
    /**
     * Held as MeasureType rather than an amount, and pairs with DiscountNameCodeType.WeightOff.
     */
    @Element(name = "WeightOff")
    public MeasureType weightOff;
    /**
     * ID to which the discount profile is mapped.
     */
    @Element(name = "MappedDiscountProfileID")
    public String mappedDiscountProfileID;
    /**
     * The name of the discount profile.
     */
    @Element(name = "DiscountProfileName")
    public String discountProfileName;


    /**
     * Not annotated and null until assigned. Boxed eachAdditionalPercentOff is likewise null, not
     * 0, when unset.
     */
    public List<Object> any;
}
