package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Combined payment preferences may include whether to
 * offer combined shipping, if so, what type of discount to
 * extend, and how long the discount should be valid for.
 */
@Root(name = "CombinedPaymentPreferencesType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CombinedPaymentPreferencesType {

    /**
     * Indicates whether a combined shipping
     * discount will be offered to buyers who
     * purchase additional item(s) from this seller
     * within the time frame specified via
     * CombinedPaymentPeriod.
     */
    @Element(name = "CombinedPaymentOption")
    public CombinedPaymentOptionCodeType combinedPaymentOption;
    /**
     * Calculated and flat shipping preferences are separate fields. No code here requires or
     * forbids setting both.
     */
    @Element(name = "CalculatedShippingPreferences")
    public CalculatedShippingPreferencesType calculatedShippingPreferences;
    @Element(name = "FlatShippingPreferences")
    public FlatShippingPreferencesType flatShippingPreferences;
    /**
     * This period sets the time frame named by CombinedPaymentOption above, for example Days_7 for
     * seven days.
     */
    @Element(name = "CombinedPaymentPeriod")
    public CombinedPaymentPeriodCodeType combinedPaymentPeriod;

    /**
     * This field is unannotated and starts null, so callers must create the list before adding.
     */
    public List<Object> any;

}
