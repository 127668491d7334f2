/*
 * Adds to the common reply fields the page of feedback details, the summary counts, the score and
 * the paging result.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

/**
 * One page of a user's feedback with the summary counts.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "GetFeedbackResponse")
public class GetFeedbackResponseType extends AbstractResponseType {

    @Element(name = "FeedbackDetailArray")
    public FeedbackDetailArrayType feedbackDetailArray;

    @Element(name = "FeedbackSummary")
    public FeedbackSummaryType feedbackSummary;

    /**
     * Integer rather than int, so it can be null when not filled in.
     */
    @Element(name = "FeedbackScore")
    public Integer feedbackScore;

    /**
     * Also boxed; check for null before unboxing, or a NullPointerException follows.
     */
    @Element(name = "PageNumber")
    public Integer pageNumber;

    @Element(name = "PaginationResult")
    public PaginationResultType paginationResult;

}
