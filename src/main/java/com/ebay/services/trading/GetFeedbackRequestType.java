/*
 * Extends AbstractRequestType with the user whose feedback is wanted and the paging settings; both
 * are references left null unless the caller sets them.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

/**
 * Asks for one page of a user's feedback.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetFeedbackRequest")
public class GetFeedbackRequestType extends AbstractRequestType {

    @Element(name = "UserID")
    public String userID;

    @Element(name = "Pagination")
    public PaginationType pagination;

}
