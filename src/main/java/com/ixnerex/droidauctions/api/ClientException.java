/*
 * Checked failure for API calls that carries one of the three numeric error constants along with a
 * message.
 */
package com.ixnerex.droidauctions.api;

public class ClientException extends Exception{

	public static int PROTOCOL_ERROR = 0;
	public static int ENCODING_ERROR = 1;
	public static int IO_ERROR = 2;
	
	private int errorCode;	
	
	public ClientException(Exception e, int error, String msg) {
		super(msg);
		errorCode = error;
	}

	public int getErrorCode(){
		return errorCode;
	}
}
