/*
 * Enumerates three comment kinds, each pairing a numeric id with a string code; fromId turns a
 * stored number back into its constant so its code can be read.
 */
package com.ixnerex.droidauctions.api.trading.codetype;

public enum CommentTypeCodeType {
	Positive(1,"Positive"),
	Neutral(2,"Neutral"),
	Negative(3,"Negative");
	
	private int typeId;
	private String code;
	
	private CommentTypeCodeType(int typeId, String code) {
		this.typeId = typeId;
		this.code = code;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getCode() {
		return code;
	}
	
	/**
	 * Returns null for any id other than 1, 2 or 3, e.g. fromId(0) or fromId(4), so check the
	 * result before calling getCode.
	 */
	public static CommentTypeCodeType fromId(int typeId) {
		CommentTypeCodeType type = null;
		switch (typeId) {
		case 1: type = CommentTypeCodeType.Positive; break;
		case 2: type = CommentTypeCodeType.Neutral; break;
		case 3: type = CommentTypeCodeType.Negative; break;
		}
		
		return type;
	}
}
