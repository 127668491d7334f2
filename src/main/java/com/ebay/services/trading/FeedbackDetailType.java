/*
 * Holds one feedback entry: who left it and their score, the text, when it was left, its kind and
 * the role.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;

/**
 * One feedback entry left for the user.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "FeedbackDetailType")
public class FeedbackDetailType {

    @Element(name = "CommentingUser")
    public String commentingUser;

    @Element(name = "CommentingUserScore")
    public Integer commentingUserScore;

    @Element(name = "CommentText")
    public String commentText;

    /**
     * The time is read into a java.util.Date.
     */
    @Element(name = "CommentTime")
    public Date commentTime;

    /**
     * The CommentType and Role elements are read into enums of this package.
     */
    @Element(name = "CommentType")
    public CommentTypeCodeType commentType;

    @Element(name = "Role")
    public TradingRoleCodeType role;

}
