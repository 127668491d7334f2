package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Defined type used when returning condition
 * information for a category. The fields
 * in this type identify the possible condition values
 * valid for items in the corresponding category.
 */
@Root(name = "ConditionValuesType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class ConditionValuesType {

    /**
     * This field is unannotated and starts null, apart from the Condition list below, which also
     * starts null.
     */
    public List<Object> any;

    /**
     * Provides the URL for a page in the Help portion of the
     * eBay site that can be provide additional
     * information on conditions for the corresponding category.
     */
    @Element(name = "ConditionHelpURL")
    public String conditionHelpURL;
    /**
     * Container for a Condition.
     */
    @ElementList(entry = "Condition")
    public List<ConditionType> condition;

}
