/*
 * Data object mapped to a ReviewType element in the eBLBaseComponents namespace. Each annotated
 * public field binds to one child element, and the empty constructor leaves every field null.
 */
package com.ebay.services.shopping;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Namespace(
    namespaceURI = "urn:ebay:apis:eBLBaseComponents",
    prefix       = ""
)
@Root(name = "ReviewType")
public class  ReviewType {

    @Element(name = "CreationTime")
    public Date creationTime;
    /**
     * Integer rather than int, so a missing Rating stays null instead of 0.
     */
    @Element(name = "Rating")
    public Integer rating;
    @Element(name = "Text")
    public String text;
    @Element(name = "Title")
    public String title;
    @Element(name = "URL")
    public String url;
    @Element(name = "UserID")
    public String userID;

    /**
     * Customized any content
     *
     */
    public List<Object> any;

    public ReviewType() {
    }

}
