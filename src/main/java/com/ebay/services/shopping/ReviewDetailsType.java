/*
 * Mapped holder for review details in the urn:ebay:apis:eBLBaseComponents namespace: an average
 * rating plus a list that collects repeated Review elements as ReviewType objects.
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
@Root(name = "ReviewDetailsType")
public class  ReviewDetailsType {

    /**
     * Boxed Float, so an unset rating stays null instead of 0.
     */
    @Element(name = "AverageRating")
    public Float averageRating;
    @ElementList(entry = "Review")
    public List<ReviewType> review;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public ReviewDetailsType() {
    }

}
