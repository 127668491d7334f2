/*
 * Describes one attribute characteristic: a numeric ID, display details, a label, a sort order and
 * a list of ValType values; CharacteristicsSetType keeps lists of these.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "CharacteristicType")
public class CharacteristicType {

    public java.util.List<Object> any;

    /**
     * Unlike the boxed numbers elsewhere this is a primitive int, so a missing AttributeID leaves
     * it at 0 and zero cannot be told from absent.
     */
    @Element(name = "AttributeID")
    public int attributeID;

    @Element(name = "DateFormat")
    public String dateFormat;

    @Element(name = "DisplaySequence")
    public String displaySequence;

    @Element(name = "DisplayUOM")
    public String displayUOM;

    @Element(name = "Label")
    public LabelType label;

    @Element(name = "SortOrder")
    public SortOrderCodeType sortOrder;

    @ElementList(entry = "ValueList")
    public java.util.List<ValType> valueList;

}
