/*
 * Mapped picture set tied to one variation-specific value, holding a gallery image URL and a list
 * of picture URLs.
 */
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
@Root(name = "VariationSpecificPictureSetType")
public class  VariationSpecificPictureSetType {

    @Element(name = "GalleryURL")
    public String galleryURL;
    /**
     * Each repeated PictureURL element becomes one String in this list, and the list stays null if
     * never assigned.
     */
    @ElementList(entry = "PictureURL")
    public List<String> pictureURL;
    @Element(name = "VariationSpecificValue")
    public String variationSpecificValue;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public VariationSpecificPictureSetType() {
    }

}
