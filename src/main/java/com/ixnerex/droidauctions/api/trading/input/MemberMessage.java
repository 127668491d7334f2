/*
 * Builds a message to one or more recipients: ids accumulate in a list the constructor creates
 * empty, while body, subject and question type are set one by one.
 */
package com.ixnerex.droidauctions.api.trading.input;

import java.util.ArrayList;
import java.util.List;

public class MemberMessage {
	private List<String> RecipientIDHolder;
	private String Body;
	private String EmailCopyToSender;
	private String QuestionType;
	private String Subject;
	
	public MemberMessage() {
		super();
		this.RecipientIDHolder = new ArrayList<String>();
	}
	
	/**
	 * Appends without checks, so null or repeated ids are kept, in call order.
	 */
	public void addRecipientID(String RecipientID) {
		this.RecipientIDHolder.add(RecipientID);
	}
	
	public void setBody(String Body) {
		this.Body = Body;
	}
	
	public void setQuestionType(String QuestionType) {
		this.QuestionType = QuestionType;
	}
	
	public void setSubject(String Subject) {
		this.Subject = Subject;
	}
}
