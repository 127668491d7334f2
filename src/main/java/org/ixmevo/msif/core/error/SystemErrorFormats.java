/*
 * Holds the MessageFormat patterns that SystemErrors pairs with numeric error IDs. ErrorData fills
 * each {n} placeholder with the n-th argument passed to its constructor, so the number and order
 * of placeholders here fix what callers must pass. Patterns with no placeholder, such as the
 * network one, ignore any arguments given.
 */
package org.ixmevo.msif.core.error;

/**
 * Identifies the error message format definitions for all predefined system
 * error codes.
 * 
 */
public class SystemErrorFormats {
	
	// Basic client platform errors
	public static final String HTTP_PROTO_ERROR_FORMAT = "http protocol error : {0}";
	public static final String HTTP_CONN_ERROR_FORMAT = "http connection error : {0}";
	public static final String NETWORK_UNAVAILABLE_FORMAT = "Network unavailable";
	/**
	 * The two literals are joined at compile time into one pattern, and {0} lands right after "The
	 * header"; "X-Id" gives "The header X-Id is a system header and can not be set by
	 * application".
	 */
	public static final String HEADER_NOT_ALLOWED_FORMAT = "The header {0} is a system header and can not be set by "
			+ "application";
	public static final String NO_HEADER_NAME_FORMAT = "No http header name set";
	public static final String HTTP_ERROR_FORMAT = "HTTP error - {0}";
	public static final String ATTACH_ERROR_FORMAT = "Error creating http entity {0}";
	public static final String DESER_ERROR_FORMAT = "Deserialization error : {0}";
	public static final String SER_ERROR_FORMAT = "Serialization error : {0}";
	public static final String ERR_RESP_RETRIEVAL_ERROR_FORMAT = "Error retrieving error infromation from the response object : {0}"; 
	
	// service configuration errors
	public static final String EMPTY_REQ_DATA_BINDING_FORMAT = "Empty request data binding in config file for the service {0}";
	public static final String SVC_URL_NULL_FORMAT = "Missing service URL"; 
	public static final String MALFORMED_URL_FORMAT = "Malformed URL : {0}";
	public static final String UNKNOWN_ENV_FORMAT = "Unknown environment specified : {0}";
	public static final String NULL_PROP_NAME_FORMAT = "Null property name";
	
	// service invocation errors
	public static final String NULL_PROXY_CLZ_FORMAT = "Missing service proxy class in service {0}";
	/**
	 * This pattern has no placeholder, unlike the serializer pattern below, so any argument passed
	 * with it does not appear in the message.
	 */
	public static final String NO_SER_FACTORY_FORMAT = "No serializer factory configured for data binding";
	public static final String NO_SERIALIZER_FORMAT = "No serializer configured for data binding in serializer factory {0}";
	public static final String NO_DESER_FACTORY_FORMAT = "No deserializer factory configured for data binding";
	public static final String NO_DESERIALIZER_FORMAT = "No deserializer configured for data binding in deserializer "
			+ "factory {0}";
	public static final String NOT_DOC_LIT_STYLE_FORMAT = "Unsupported invocation style : method '{0}' either has none "
			+ "or more than 1 input parameters. Only DOC/LIT style is supported";
	public static final String NO_APP_CTX_FORMAT = "Missing application context in service {0}";
	public static final String NULL_APP_CTX_FORMAT = "Null application context";
	public static final String NO_APP_NAME_FORMAT = "The application name is missing for service {0}";
	
	// service config file format errors
	public static final String NO_CLASS_SPECIFIED_FORMAT = "{0} class name not specified for service {1}";
	/**
	 * Also takes two arguments: {0} names the class and {1} the type it was checked against.
	 */
	public static final String NOT_INSTANCE_FORMAT = "class {0} is not an instance of {1}";
	public static final String NO_DATABINDING_NAME_FORMAT = "Data binding name not specified for service {0}";
	public static final String NULL_SERVICE_NAME_FORMAT = "Service name not specified for the service invoker "
			+ "invocation";
	
	// system errors	
	public static final String SYS_PROP_NOT_SET_FORMAT = "System property {0} is not set";
	public static final String CLASS_NOT_FOUND_FORMAT = "Could not find the Class {0}";
	/**
	 * ServiceInvokeTask formats this with the caught throwable's message, so a failure message
	 * "boom" becomes "Unexpected system error : boom"; MessageFormat renders a null message as
	 * "null".
	 */
	public static final String SYSTEM_ERROR_FORMAT = "Unexpected system error : {0}";
	
	// security provider errors
	public static final String NO_SUCH_ALGO_FORMAT = "No such algorithm found {0}";
	public static final String BAD_HASH_FORMAT = "Bad hash produced computing device id";
	/**
	 * The two literals join into one fixed message with no placeholder.
	 */
	public static final String APP_KEYS_ERROR_FORMAT = "ApplicationKeys.xml error : Please check for any missing attributes/"
			+ "elements or incorrect env attribute value";
	
	
}
