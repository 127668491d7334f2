/*
 * Detects a failed service response, sends the first error's text to the messenger through
 * DroidService, and returns whether any error was found.
 */
package com.ixnerex.droidauctions;

import android.os.Message;
import android.os.Messenger;

import com.ebay.types.common.trading.AbstractResponseType;
import com.ebay.types.common.trading.AckCodeType;
import com.ixnerex.droidauctions.service.DroidService;

import org.ixmevo.msif.core.ServiceResponse;

public class ErrorHandler {

	public static boolean reportErrors(
			ServiceResponse<? extends AbstractResponseType> resp, Messenger serviceMessenger, Message msg) {

		boolean errors = false;

		// Service-level errors are checked first and the body's ack is read only when there are
		// none; an empty error list still returns true but sends no message.
		if (resp.hasErrors()) {

			errors = true;

			// ServiceError occurred
			if (resp.getErrors()!=null && resp.getErrors().size()>0) {
				DroidService.sendErrorMessage(serviceMessenger, msg, resp.getErrors().get(0).message);
			}

		} else if (resp.getResponseData().ack == AckCodeType.Failure) {

			errors = true;

			// API_ERROR occurred
			if (resp.getResponseData().errors!=null && resp.getResponseData().errors.size()>0)
			DroidService.sendErrorMessage(serviceMessenger, msg, resp.getResponseData().errors.get(0).shortMessage);
		}

		return errors;
	}
}
