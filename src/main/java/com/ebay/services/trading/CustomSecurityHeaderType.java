package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type is used to define eBay's header for SOAP.
 */
@Root(name = "RequesterCredentials")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CustomSecurityHeaderType {

    /**
     * eBay authorization token for the current transaction.
     */
    @Element(name = "eBayAuthToken")
    public String eBayAuthToken;

    /**
     * Contains a warning if the user session is about to expire.
     */
    @Element(name = "HardExpirationWarning")
    public String hardExpirationWarning;

    /**
     * Signature of a notification.
     */
    @Element(name = "NotificationSignature")
    public String notificationSignature;

    /**
     * Used to specify the credentials for a user.
     */
    @Element(name = "Credentials")
    public UserIdPasswordType credentials;


    /**
     * Not annotated and null until assigned. The root element here is RequesterCredentials rather
     * than the class name, unlike most types in this package, so keep the two separate.
     */
    public List<Object> any;
}
