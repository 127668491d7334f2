/*
 * Data holder of four boxed Boolean eligibility flags plus an untyped object list, in the eBL base
 * components namespace.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "FeatureEligibilityType")
public class FeatureEligibilityType {
    /**
     * All four flags are boxed Boolean, so each can also be null besides true or false.
     */
    @Element(name = "QualifiesForBuyItNow")
    public Boolean qualifiesForBuyItNow;
    @Element(name = "QualifiesForBuyItNowMultiple")
    public Boolean qualifiesForBuyItNowMultiple;
    @Element(name = "QualifiesForVariations")
    public Boolean qualifiesForVariations;
    /**
     * Its element name starts with Qualified rather than QualifiesFor, as in the three flags
     * above.
     */
    @Element(name = "QualifiedForFixedPriceOneDayDuration")
    public Boolean qualifiedForFixedPriceOneDayDuration;
    public List<java.lang.Object> any;
}
