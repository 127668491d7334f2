package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "VariationsType")
public class  VariationsType {

    /**
     * Pictures and variation are separate lists; nothing here links an entry in one to an entry in
     * the other by index.
     */
    @ElementList(entry = "Pictures")
    public List<PicturesType> pictures;
    @ElementList(entry = "Variation")
    public List<VariationType> variation;
    /**
     * Used to define attributes such as color, size, and style that are varying among
     * the given stock-keeping units (SKUs).
     *
     */
    @Element(name = "VariationSpecificsSet")
    public NameValueListArrayType variationSpecificsSet;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    /**
     * Leaves both lists and variationSpecificsSet null until assigned.
     */
    public VariationsType() {
    }

}
