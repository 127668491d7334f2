/*
 * Data holder for limits on item specifics and their version; each field is bound by annotation to
 * an XML element in the eBay base components namespace.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Root(name = "ItemSpecificDetailsType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ItemSpecificDetailsType {

    @Element(name = "DetailVersion")
    public String detailVersion;
    /**
     * Boxed Integer, so an unset cap stays null instead of reading as zero.
     */
    @Element(name = "MaxCharactersPerName")
    public Integer maxCharactersPerName;
    @Element(name = "MaxCharactersPerValue")
    public Integer maxCharactersPerValue;
    @Element(name = "MaxItemSpecificsPerItem")
    public Integer maxItemSpecificsPerItem;
    @Element(name = "MaxValuesPerName")
    public Integer maxValuesPerName;
    @Element(name = "UpdateTime")
    public Date updateTime;

    public List<Object> any;

}
