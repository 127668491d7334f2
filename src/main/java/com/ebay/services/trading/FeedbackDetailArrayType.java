/*
 * Wraps the FeedbackDetail entries of a reply and reads each one into a FeedbackDetailType.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

/**
 * A list of FeedbackDetail elements.
 */
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "FeedbackDetailArrayType")
public class FeedbackDetailArrayType {

    /**
     * Each FeedbackDetail element becomes one entry in the list.
     */
    @ElementList(entry = "FeedbackDetail")
    public List<FeedbackDetailType> feedbackDetail;

}
