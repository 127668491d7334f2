package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * This type is used to control the Checkout status of a
 * single listing.
 */
@Root(name = "CheckoutStatusType")
@Namespace(prefix = "", namespaceURI = "urn:ebay:apis:eBLBaseComponents")
public class CheckoutStatusType {

    /**
     * A boxed Boolean, so an absent value stays null and is kept apart from false.
     */
    @Element(name = "IntegratedMerchantCreditCardEnabled")
    public Boolean integratedMerchantCreditCardEnabled;
    /**
     *  This field is used to return the time that the checkout process
     * 							was last modified
     */
    @Element(name = "LastModifiedTime")
    public java.util.Date lastModifiedTime;
    /**
     * This element name starts with a lowercase letter, unlike its neighbours. Keep it exactly as
     * written.
     */
    @Element(name = "eBayPaymentStatus")
    public PaymentStatusCodeType eBayPaymentStatus;
    /**
     *  This field is used to indicate the status of the item's Checkout
     */
    @Element(name = "Status")
    public CompleteStatusCodeType status;
    @Element(name = "PaymentMethod")
    public BuyerPaymentMethodCodeType paymentMethod;

    /**
     * This field has no annotation and no initializer, so it starts out null rather than empty.
     */
    public List<Object> any;

}
