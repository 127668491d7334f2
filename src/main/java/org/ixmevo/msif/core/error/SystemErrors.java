/*
 * Defines each predefined system error as a shared ErrorDesc constant that combines a numeric ID,
 * a pattern from SystemErrorFormats, a severity and a category. Callers pass a constant plus
 * pattern arguments to ErrorData, as ServiceInvokeTask does with SYSTEM_ERROR. IDs are grouped in
 * ranges by area, every constant here has severity Error, and only HTTP_ERROR and
 * ERR_RESP_RETRIEVAL_ERROR are in the Server category.
 */
package org.ixmevo.msif.core.error;

/**
 * Identifies the error data for all predefined system error codes.
 * 
 */
public class SystemErrors {
	// Basic client platform errors
	public static final ErrorDesc SVC_URL_NULL = new ErrorDesc(2000, SystemErrorFormats.SVC_URL_NULL_FORMAT,
			ErrorSeverity.Error, ErrorCategory.Client);
	/**
	 * ErrorDesc fields are public and non-final, and each ErrorData built from a constant reads
	 * those fields when it is constructed, so a change to a shared instance affects every error
	 * built after it.
	 */
	public static final ErrorDesc HTTP_PROTO_ERROR = new ErrorDesc(2001, SystemErrorFormats.HTTP_PROTO_ERROR_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc HTTP_CONN_ERROR = new ErrorDesc(2002, SystemErrorFormats.HTTP_CONN_ERROR_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NETWORK_UNAVAILABLE = new ErrorDesc(2003,
			SystemErrorFormats.NETWORK_UNAVAILABLE_FORMAT, ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc HEADER_NOT_ALLOWED = new ErrorDesc(2004, SystemErrorFormats.HEADER_NOT_ALLOWED_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NO_HEADER_NAME = new ErrorDesc(2005, SystemErrorFormats.NO_HEADER_NAME_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	/**
	 * The only Server-category entry in the 2000 range; {0} takes whatever the caller passes, so
	 * "500" gives "HTTP error - 500".
	 */
	public static final ErrorDesc HTTP_ERROR = new ErrorDesc(2006, SystemErrorFormats.HTTP_ERROR_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Server);
	
	public static final ErrorDesc ATTACH_ERROR = new ErrorDesc(2007, SystemErrorFormats.ATTACH_ERROR_FORMAT,
			ErrorSeverity.Error, ErrorCategory.Client);
	
	// Databinding errors
	public static final ErrorDesc DESER_ERROR = new ErrorDesc(3000, SystemErrorFormats.DESER_ERROR_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	/**
	 * IDs 3000 to 3005 cover serialization and the lookup of serializer and deserializer
	 * factories; their patterns take zero or one argument.
	 */
	public static final ErrorDesc SER_ERROR = new ErrorDesc(3001, SystemErrorFormats.SER_ERROR_FORMAT, ErrorSeverity.Error, ErrorCategory.Client);
	public static final ErrorDesc NO_SER_FACTORY = new ErrorDesc(3002, SystemErrorFormats.NO_SER_FACTORY_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NO_SERIALIZER = new ErrorDesc(3003, SystemErrorFormats.NO_SERIALIZER_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NO_DESER_FACTORY = new ErrorDesc(3004, SystemErrorFormats.NO_DESER_FACTORY_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NO_DESERIALIZER = new ErrorDesc(3005, SystemErrorFormats.NO_DESERIALIZER_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);

	// service invocation errors
	public static final ErrorDesc NULL_PROXY_CLZ = new ErrorDesc(5000, SystemErrorFormats.NULL_PROXY_CLZ_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);

	/**
	 * The 5000 range is declared before the 1000 range, so IDs are not in declaration order, and
	 * nothing here checks that they stay distinct; a new constant must take an unused number.
	 */
	public static final ErrorDesc NOT_DOC_LIT_STYLE = new ErrorDesc(5001, SystemErrorFormats.NOT_DOC_LIT_STYLE_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NO_APP_CTX = new ErrorDesc(5002, SystemErrorFormats.NO_APP_CTX_FORMAT, ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NO_APP_NAME = new ErrorDesc(5003, SystemErrorFormats.NO_APP_NAME_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NULL_APP_CTX = new ErrorDesc(5004, SystemErrorFormats.NULL_APP_CTX_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	
	/////////////////    config file format errors   //////////////////////

	public static final ErrorDesc EMPTY_REQ_DATA_BINDING = new ErrorDesc(1000,
			SystemErrorFormats.EMPTY_REQ_DATA_BINDING_FORMAT,
			ErrorSeverity.Error, ErrorCategory.Client);
	/**
	 * This pattern needs two arguments in order, the class kind for {0} and the service name for
	 * {1}; passing only one leaves {1} unexpanded in the message.
	 */
	public static final ErrorDesc NO_CLASS_SPECIFIED = new ErrorDesc(1001,
			SystemErrorFormats.NO_CLASS_SPECIFIED_FORMAT, ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NOT_INSTANCE = new ErrorDesc(1002, SystemErrorFormats.NOT_INSTANCE_FORMAT,
			ErrorSeverity.Error, ErrorCategory.Client);
	public static final ErrorDesc NO_DATABINDING_NAME = new ErrorDesc(1003,
			SystemErrorFormats.NO_DATABINDING_NAME_FORMAT,
			ErrorSeverity.Error, ErrorCategory.Client);
	public static final ErrorDesc NULL_SERVICE_NAME = new ErrorDesc(1004,
			SystemErrorFormats.NULL_SERVICE_NAME_FORMAT, ErrorSeverity.Error,
			ErrorCategory.Client);

	public static final ErrorDesc MALFORMED_URL = new ErrorDesc(1005, SystemErrorFormats.MALFORMED_URL_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc UNKNOWN_ENV = new ErrorDesc(1006, SystemErrorFormats.UNKNOWN_ENV_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc NULL_PROP_NAME = new ErrorDesc(1007, SystemErrorFormats.NULL_PROP_NAME_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	
	/**
	 * A Server-category error in its own 7000 range, whose pattern takes one argument for the
	 * detail.
	 */
	public static final ErrorDesc ERR_RESP_RETRIEVAL_ERROR = new ErrorDesc(7000, SystemErrorFormats.ERR_RESP_RETRIEVAL_ERROR_FORMAT,
			ErrorSeverity.Error, ErrorCategory.Server);
	// system error
	public static final ErrorDesc SYSTEM_ERROR = new ErrorDesc(10000, SystemErrorFormats.SYSTEM_ERROR_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
		
	/**
	 * Together with SYSTEM_ERROR above, this forms the 10000 range. ServiceInvokeTask attaches
	 * SYSTEM_ERROR when the invocation throws anything other than ServiceClientException, so a
	 * thrown "timeout" yields ID 10000, the message "Unexpected system error : timeout", severity
	 * Error and category Client.
	 */
	public static final ErrorDesc CLASS_NOT_FOUND = new ErrorDesc(10001, SystemErrorFormats.CLASS_NOT_FOUND_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	public static final ErrorDesc SYS_PROP_NOT_SET = new ErrorDesc(10002, SystemErrorFormats.SYS_PROP_NOT_SET_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	
	
	// security provider errors
	public static final ErrorDesc NO_SUCH_ALGO = new ErrorDesc(6000, SystemErrorFormats.NO_SUCH_ALGO_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
	/**
	 * BAD_HASH and APP_KEYS_ERROR take no arguments, unlike NO_SUCH_ALGO above, whose {0} takes
	 * the algorithm name.
	 */
	public static final ErrorDesc BAD_HASH = new ErrorDesc(6001, SystemErrorFormats.BAD_HASH_FORMAT, ErrorSeverity.Error, ErrorCategory.Client);
	
	public static final ErrorDesc APP_KEYS_ERROR = new ErrorDesc(6002, SystemErrorFormats.APP_KEYS_ERROR_FORMAT,
			ErrorSeverity.Error,
			ErrorCategory.Client);
}
