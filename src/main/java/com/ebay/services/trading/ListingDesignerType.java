/*
 * Holds layout and theme IDs as boxed Integers and an optimal-picture-size Boolean, so each can
 * stay null when unset, plus an unannotated untyped list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ListingDesignerType")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class ListingDesignerType {

    @Element(name = "LayoutID")
    public Integer layoutID;
    @Element(name = "OptimalPictureSize")
    public Boolean optimalPictureSize;
    @Element(name = "ThemeID")
    public Integer themeID;

    public List<Object> any;

}
