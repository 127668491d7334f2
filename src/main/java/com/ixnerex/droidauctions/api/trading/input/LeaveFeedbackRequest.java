/*
 * Request for leaving feedback on a transaction: comment text and type, item, transaction and
 * target user, plus optional per-detail seller ratings. All fields start null until their setters
 * run.
 */
package com.ixnerex.droidauctions.api.trading.input;

import com.ixnerex.droidauctions.api.trading.AbstractRequest;

public class LeaveFeedbackRequest extends AbstractRequest {
	private String CommentText;
	private String CommentType;
	private String ItemID;
	private String OrderLineItemID;
	private SellerItemRatingDetailArray SellerItemRatingDetailArray;
	private String TargetUser;
	private String TransactionID;
	
	public void setCommentText(String CommentText) {
		this.CommentText = CommentText;
	}
	
	/**
	 * Takes plain text, so a constant such as CommentTypeCodeType.Positive must be turned into its
	 * string, e.g. via getCode, first.
	 */
	public void setCommentType(String CommentType) {
		this.CommentType = CommentType;
	}
	
	public void setItemID(String ItemID) {
		this.ItemID = ItemID;
	}
	
	public void setTargetUser(String TargetUser) {
		this.TargetUser = TargetUser;
	}
	
	/**
	 * Keeps the passed array object itself, so later additions to its list appear in this request.
	 */
	public void setSellerItemRatingDetailArray(SellerItemRatingDetailArray sellerItemRatingDetailArray) {
		SellerItemRatingDetailArray = sellerItemRatingDetailArray;
	}
	
	public void setTransactionID(String TransactionID) {
		this.TransactionID = TransactionID;
	}
}
