package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * Contains end of auction email preferences.
 */
@Root(name = "EndOfAuctionEmailPreferencesType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class EndOfAuctionEmailPreferencesType {

    /**
     * Determines whether a copy of the end of auction email is sent to the seller.
     */
    @Element(name = "CopyEmail")
    public Boolean copyEmail;
    /**
     * Set to true if the seller has customized the end of auction email template.
     */
    @Element(name = "EmailCustomized")
    public Boolean emailCustomized;
    /**
     * Indicates whether the seller has customized their logo.
     */
    @Element(name = "LogoCustomized")
    public Boolean logoCustomized;
    /**
     * The logo associated with the email. A value of None means that no logo appears in the end of auction email.
     */
    @Element(name = "LogoType")
    public EndOfAuctionLogoTypeCodeType logoType;
    /**
     * The URL address for the end of auction email logo.
     */
    @Element(name = "LogoURL")
    public String logoURL;
    /**
     * The text of the end of auction email template.
     */
    @Element(name = "TemplateText")
    public String templateText;
    /**
     * Indicates whether the text has been customized.
     */
    @Element(name = "TextCustomized")
    public Boolean textCustomized;


    /**
     * Not annotated, so it is not bound to a named element. Like the Boolean flags above, which
     * stay null rather than false when unset, this list is null until assigned. A logoType of None
     * is a real constant, distinct from a null logoType.
     */
    public List<Object> any;
}
