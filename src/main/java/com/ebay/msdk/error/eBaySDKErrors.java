/*
 * Defines the SDK's own error descriptors on top of the framework's SystemErrors, each pairing a
 * numeric id with a message, a severity and a category. Ids are grouped by range: 13000s for
 * sign-in and token problems, 14000s for bad or missing input, and 15000s for application and
 * encoding failures. The resolver compares errorId values against these constants to pick retry
 * behaviour, so ids must stay distinct from each other and from the SystemErrors ids.
 */
package com.ebay.msdk.error;

import org.ixmevo.msif.core.error.ErrorCategory;
import org.ixmevo.msif.core.error.ErrorDesc;
import org.ixmevo.msif.core.error.ErrorSeverity;
import org.ixmevo.msif.core.error.SystemErrors;

public class eBaySDKErrors extends SystemErrors {
	// Authentication
	public static final ErrorDesc AUTH_ERROR = new ErrorDesc(13000L, "User has not been authorized to access",
			ErrorSeverity.Error, ErrorCategory.Server);
	
	/**
	 * The resolver maps raw Trading code 21916984 here, marks it retryable and allows it one
	 * retry.
	 */
	public static final ErrorDesc IAF_TOKEN_INVALID = new ErrorDesc(13001L, "IAF token invalid",
			ErrorSeverity.Error, ErrorCategory.Server);
	/**
	 * Raw Trading code 21917053 maps here and, like IAF_TOKEN_INVALID, gets a single retry.
	 */
	public static final ErrorDesc IAF_TOKEN_EXPIRED = new ErrorDesc(13002L, "IAF token has expired",
		    ErrorSeverity.Error, ErrorCategory.Server);
	
	public static final ErrorDesc SAVE_TOKEN_PROBLEM = new ErrorDesc(13003L, "Token is not saved",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public static final ErrorDesc USER_ABORTED_SIGNIN = new ErrorDesc(13004L, "User has aborted sign in.",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public static final ErrorDesc SIGNIN_SERVER_ERROR = new ErrorDesc(13005L, "Server is not available.",
			ErrorSeverity.Error, ErrorCategory.Server);
	
	public static final ErrorDesc ENCRYPTION_ERROR = new ErrorDesc(13006L, "Encryption error : {0}",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	
	public static final ErrorDesc REDIRECT_URI_ERROR = new ErrorDesc(13007L, "Redirect URI not specified.",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public static final ErrorDesc REDIRECT_URL_ERROR = new ErrorDesc(13008L, "Redirect URL verification error",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public static final ErrorDesc SEARCH_RESULT_INVALID_INPUT = new ErrorDesc(
			14000L, "Must be valid one of following - Keyword, Seller ID or Category ID",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public final static ErrorDesc INVALID_INPUT = new ErrorDesc(14001L, "Invalid input.",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public final static ErrorDesc MISSING_DEVID = new ErrorDesc(14002L, "Missing developer ID",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public final static ErrorDesc MISSING_CERT = new ErrorDesc(14003L, "Missing application certificate",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	public final static ErrorDesc MISSING_APPID = new ErrorDesc(14004L, "Missing application ID",
			ErrorSeverity.Error, ErrorCategory.Client);

	/**
	 * The resolver assigns this id when a raw error code cannot be parsed as a number; it is not
	 * in the retryable set.
	 */
	public static final ErrorDesc APP_ERROR = new ErrorDesc(15000L, "Application error : {0}",
			ErrorSeverity.Error, ErrorCategory.Server);

	public static final ErrorDesc UNSUPPORTED_ENCODING = new ErrorDesc(
			15001L, "Unsupported encoding {0} for url",
			ErrorSeverity.Error, ErrorCategory.Client);
	
	/**
	 * Shared target for Trading code 10007, Shopping code 1.11 and any SystemError-classified
	 * entry, and retryable up to three times.
	 */
	public static final ErrorDesc APP_INT_SYS_ERROR = new ErrorDesc(
			15002L, "Internal Application Error : {0}",
			ErrorSeverity.Error, ErrorCategory.Server);
}
