/*
 * Adapts Trading, Shopping and SOA service responses to the framework's ErrorResolver contract.
 * hasSystemError and hasApplicationError detect errors, from a response header and from the
 * decoded response's error list respectively; mapSystemError and mapApplicationError turn the raw
 * service errors into framework ErrorData with ids taken from eBaySDKErrors. isErrorRetryable and
 * getRetryCount then decide, by errorId alone, whether and how often a call is repeated. The class
 * keeps no instance state; its only shared data are the static code lists from ErrorCodes.
 */
package com.ebay.msdk.error;

import com.ebay.types.common.soa.BaseResponse;
import com.ebay.types.common.soa.BaseServiceResponse;
import com.ebay.types.common.soa.ErrorMessage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorCategory;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.ErrorResolver;
import org.ixmevo.msif.core.error.ErrorSeverity;
import org.ixmevo.msif.core.error.SystemErrors;

public class eBaySvcErrorResolverImpl implements ErrorResolver {
	/**
	 * These are references to the ErrorCodes lists, not copies, so changes there apply here.
	 */
	private static final List<String> iafCodes = ErrorCodes.IafErrorCodes.codes;
	private static final List<String> systemCodes = ErrorCodes.SystemErrorCodes.codes;
		
	public eBaySvcErrorResolverImpl() {
	}
	
	/**
	 * IAF token related errors
	 * SystemError is treated as a SDK system error
	 **/
	private static void mapTradingErrors(
			com.ebay.types.common.trading.AbstractResponseType resp,
			List<ErrorData> errors) throws ServiceClientException {
		// A null errors list throws NullPointerException in the loop, which mapApplicationError
		// wraps as SYSTEM_ERROR.
		List<com.ebay.types.common.trading.ErrorType> errorTypes = resp.errors;
		for (com.ebay.types.common.trading.ErrorType eType : errorTypes) {
			// Only listed token codes and SystemError-classified entries are mapped; all other
			// entries are skipped, so a list without them yields no ErrorData.
			if (iafCodes.contains(eType.errorCode) 
					|| eType.errorClassification == com.ebay.types.common.trading.ErrorClassificationCodeType.SystemError) {
				ErrorData data = new ErrorData();
				data.category = ErrorCategory.Server;
				data.severity = ErrorSeverity.Error;
				try {
					// Specific codes are tested before the classification, so code 21916984
					// becomes IAF_TOKEN_INVALID even when it is also classed SystemError.
					if ("21916984".equalsIgnoreCase(eType.errorCode)) {
						data.errorId = eBaySDKErrors.IAF_TOKEN_INVALID.errorId;
					} else if ("21917053".equalsIgnoreCase(eType.errorCode))	{
						data.errorId = eBaySDKErrors.IAF_TOKEN_EXPIRED.errorId;
					} else if ("10007".equalsIgnoreCase(eType.errorCode))	{
						data.errorId = eBaySDKErrors.APP_INT_SYS_ERROR.errorId;
					} else if (eType.errorClassification == com.ebay.types.common.trading.ErrorClassificationCodeType.SystemError)	{
						data.errorId = eBaySDKErrors.APP_INT_SYS_ERROR.errorId;
					} else {
						data.errorId = Long.parseLong(eType.errorCode);
					}
				} catch (NumberFormatException e) {
					// A non-numeric code reaching parseLong falls back to the APP_ERROR id.
					data.errorId = eBaySDKErrors.APP_ERROR.errorId;
				}
				// The long message becomes the ErrorData message; the short one is dropped.
				data.message = eType.longMessage;
				errors.add(data);
			}
		}
	}
	
	private static void mapShoppingErrors(
			com.ebay.types.common.shopping.AbstractResponseType resp,
			List<ErrorData> errors) throws ServiceClientException {
		List<com.ebay.types.common.shopping.ErrorType> errorTypes = resp.errors;
		for (com.ebay.types.common.shopping.ErrorType eType : errorTypes) {
			// Same scheme as mapTradingErrors but against the system code list: code 1.11 or any
			// SystemError entry maps to APP_INT_SYS_ERROR.
			if (systemCodes.contains(eType.errorCode) 
					|| eType.errorClassification == com.ebay.types.common.shopping.ErrorClassificationCodeType.SystemError) {
				ErrorData data = new ErrorData();
				data.category = ErrorCategory.Server;
				data.severity = ErrorSeverity.Error;
				try {
					if ("1.11".equalsIgnoreCase(eType.errorCode)) {
						data.errorId = eBaySDKErrors.APP_INT_SYS_ERROR.errorId;
					} else if (eType.errorClassification == com.ebay.types.common.shopping.ErrorClassificationCodeType.SystemError)	{
						data.errorId = eBaySDKErrors.APP_INT_SYS_ERROR.errorId;
					} else {
						data.errorId = Long.parseLong(eType.errorCode);
					}
				} catch (NumberFormatException e) {
					data.errorId = eBaySDKErrors.APP_ERROR.errorId;
				}
				data.message = eType.longMessage;
				errors.add(data);
			}
		}
	}
	
	
	@Override
	public int getRetryCount(ErrorData errorData) {
		// Token errors allow one retry and every other error three; for example, errorId 13002
		// gives 1 and HTTP_ERROR gives 3. Whether a retry happens at all is decided by
		// isErrorRetryable.
		if (errorData.errorId == eBaySDKErrors.IAF_TOKEN_EXPIRED.errorId
				|| errorData.errorId == eBaySDKErrors.IAF_TOKEN_INVALID.errorId) {
			return 1;
		}
		return 3;
	}

	@Override
	public Class<?> getSystemErrorClz() {
		// Error bodies are decoded as ErrorMessage, the only type mapSystemError accepts.
		return ErrorMessage.class;
	}

	@Override
	public boolean hasApplicationError(Object resp, MessageContext msgCtx)
			throws ServiceClientException {
		boolean hasError = false;
		try {
			String serviceName = msgCtx.getServiceName(); 
			String className = resp.getClass().getName();
			// The service name, matched case-insensitively, fixes the expected response type; a
			// Shopping or eBayAPIInterfaceService response of another class is rejected with
			// NOT_INSTANCE rather than reported as error-free.
			if (serviceName.equalsIgnoreCase("Shopping")) {
				if (resp instanceof com.ebay.types.common.shopping.AbstractResponseType) {
					List<com.ebay.types.common.shopping.ErrorType> errorTypes = ((com.ebay.types.common.shopping.AbstractResponseType) resp).errors;
					// A null or empty error list counts as success.
					if (errorTypes != null && errorTypes.size() > 0) {
						hasError = true;
					}
				} else {
					throw new ServiceClientException(new ErrorData(
							SystemErrors.NOT_INSTANCE, className,
							com.ebay.types.common.shopping.AbstractResponseType.class.getName()));
				}
			} else if (serviceName.equalsIgnoreCase("eBayAPIInterfaceService")) {
				if (resp instanceof com.ebay.types.common.trading.AbstractResponseType) {
					List<com.ebay.types.common.trading.ErrorType> errorTypes = ((com.ebay.types.common.trading.AbstractResponseType) resp).errors;
					if (errorTypes != null && errorTypes.size() > 0) {
						hasError = true;
					}
				} else {
					throw new ServiceClientException(new ErrorData(
							SystemErrors.NOT_INSTANCE, className,
							com.ebay.types.common.trading.AbstractResponseType.class.getName()));
				}
			} else if (resp instanceof BaseServiceResponse) {
				BaseServiceResponse response = (BaseServiceResponse) resp;
				ErrorMessage msg = response.errorMessage;
				if (msg != null) {
					List<com.ebay.types.common.soa.ErrorData> errors = msg.error;
					if (errors != null && errors.size() > 0) {
						hasError = true;
					}
				}
			} else if (resp instanceof BaseResponse) {
				BaseResponse response = (BaseResponse) resp;
				ErrorMessage msg = response.errorMessage;
				if (msg != null) {
					List<com.ebay.types.common.soa.ErrorData> errors = msg.error;
					if (errors != null && errors.size() > 0) {
						hasError = true;
					}
				}
			} else {
				throw new ServiceClientException(new ErrorData(
						SystemErrors.NOT_INSTANCE, className,
						BaseServiceResponse.class.getName()));
			}
			return hasError;
		} catch (ServiceClientException e) {
			// Rethrowing unchanged keeps the NOT_INSTANCE id intact.
			throw e;
		} catch (Exception e) {
			// Any other failure, such as a null service name, surfaces as ERR_RESP_RETRIEVAL_ERROR
			// naming the response class.
			throw new ServiceClientException(new ErrorData(
					SystemErrors.ERR_RESP_RETRIEVAL_ERROR,
					resp.getClass().getName()));
		}
	}

	@Override
	public boolean hasSystemError(Map<String, String> httpRespHdrs,
			InputStream respStream, MessageContext msgCtx) throws ServiceClientException {
		// Only the presence of this header is checked; the response stream is left unread.
		return httpRespHdrs.containsKey("X-EBAY-SOA-ERROR-RESPONSE");
	}

	@Override
	public void init(InitContext initCtx) throws ServiceClientException {
		// nothing to do at this moment
		
	}

	@Override
	public boolean isErrorRetryable(ErrorData errorData, MessageContext msgCtx)
			throws ServiceClientException {
		// Connection-level failures plus token and internal-system errors are retryable; for
		// example, IAF_TOKEN_EXPIRED returns true, while APP_ERROR or a raw numeric code returns
		// false.
		if (errorData.errorId == SystemErrors.HTTP_CONN_ERROR.errorId
				|| errorData.errorId == SystemErrors.HTTP_PROTO_ERROR.errorId
				|| errorData.errorId == SystemErrors.NETWORK_UNAVAILABLE.errorId
				|| errorData.errorId == SystemErrors.HTTP_ERROR.errorId
				|| errorData.errorId == eBaySDKErrors.IAF_TOKEN_INVALID.errorId
				|| errorData.errorId == eBaySDKErrors.IAF_TOKEN_EXPIRED.errorId
				|| errorData.errorId == eBaySDKErrors.APP_INT_SYS_ERROR.errorId) {
			return true;
		}
		return false;
	}

	@Override
	public List<ErrorData> mapApplicationError(Object resp, MessageContext msgCtx)
			throws ServiceClientException {
		List<ErrorData> errors = new ArrayList<ErrorData>();
		try {
			// Dispatch goes by runtime type, not by service name as in hasApplicationError.
			if (resp instanceof com.ebay.types.common.shopping.AbstractResponseType) {
				com.ebay.types.common.shopping.AbstractResponseType r = (com.ebay.types.common.shopping.AbstractResponseType) resp;
				mapShoppingErrors(r, errors);
			} else if (resp instanceof com.ebay.types.common.trading.AbstractResponseType) {
				com.ebay.types.common.trading.AbstractResponseType r = (com.ebay.types.common.trading.AbstractResponseType) resp;
				mapTradingErrors(r, errors);
			} else if (resp instanceof BaseServiceResponse || resp instanceof BaseResponse) {
				// SOA responses are supported but yield no mapped application errors
			} else {
				// Unrecognised response types are reported as SYSTEM_ERROR naming the service.
				throw new ServiceClientException(new ErrorData(
						SystemErrors.SYSTEM_ERROR, "service "
								+ msgCtx.getServiceName() + " not supported"));
			}
			return errors;
		} catch (ServiceClientException e) {
			throw e;
		} catch (Exception e) {
			// Unexpected failures, such as a null errors list inside a mapper, become SYSTEM_ERROR
			// carrying the original exception message.
			ServiceClientException ex = new ServiceClientException(
					new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
			throw ex;
		}
	}

	@Override
	public List<ErrorData> mapSystemError(Object systemError, MessageContext msgCtx)
			throws ServiceClientException {
		if (systemError instanceof ErrorMessage) {
			List<ErrorData> errors = new ArrayList<ErrorData>();
			ErrorMessage errorMsg = (ErrorMessage) systemError;
			if (errorMsg.error != null) {
				for (com.ebay.types.common.soa.ErrorData e : errorMsg.error) {
					ErrorData sdkEError = new ErrorData();
					sdkEError.category = ErrorCategory.Server;
					sdkEError.severity = ErrorSeverity.Error;
					// The SOA id and message are copied as given, so isErrorRetryable compares
					// that raw id directly against the framework and SDK ids.
					sdkEError.errorId = e.errorId;
					sdkEError.message = e.message;

					errors.add(sdkEError);
				}
			}

			// A null error list also ends here, so a flagged response never yields an empty
			// result.
			if (errors.size() == 0) {
				// invalid, an exception should be thrown out
				throw new ServiceClientException(new ErrorData(
						SystemErrors.SYSTEM_ERROR,
						"response indicated errors but no error information found within the response"));
			}

			return errors;
		} else {
			// Any other decoded type is rejected with NOT_INSTANCE, naming both the actual and the
			// expected class.
			throw new ServiceClientException(new ErrorData(
					SystemErrors.NOT_INSTANCE, systemError.getClass().getName(),
					ErrorMessage.class.getName()));
		}
	}
	

}
