/*
 * Holds the comment type of feedback already left, as a string.
 */
package com.ixnerex.droidauctions.api.trading.output;

public class FeedbackLeft {
	private String CommentType;
}
