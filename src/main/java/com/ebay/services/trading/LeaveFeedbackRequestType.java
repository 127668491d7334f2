/*
 * The root element LeaveFeedbackRequest drops the Type suffix that the plain holders keep; the
 * class extends the shared abstract request and adds comment, item, rating, target user and
 * transaction fields.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

@Root(name = "LeaveFeedbackRequest")
@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
public class LeaveFeedbackRequestType extends AbstractRequestType {

    @Element(name = "CommentText")
    public String commentText;

    /**
     * Typed as an enum, so only its declared constants fit here.
     */
    @Element(name = "CommentType")
    public CommentTypeCodeType commentType;
    @Element(name = "ItemID")
    public String itemID;
    @Element(name = "SellerItemRatingDetailArray")
    public ItemRatingDetailArrayType sellerItemRatingDetailArray;
    @Element(name = "TargetUser")
    public String targetUser;
    @Element(name = "TransactionID")
    public String transactionID;

}
