package org.ixmevo.msif.core;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.core.impl.ServiceResponseImpl;
import org.ixmevo.msif.core.impl.instrumentation.PerfDataCollector;
import org.ixmevo.msif.util.LOGUtil;

/**
 * <em> This is an internal implementation class. Application code should never directly
 * call into it.</em>
 * 
 * ServiceInvokeTask is a specialized AsyncTask. Its responsibilities are:
 * <li> invoking the service request on the background thread </li>
 * <li> firing an onResponse callback when the response is available from the background
 * thread. </li>
 * 
 */
public class ServiceInvokeTask extends AsyncTask {
	private ServiceCallback<?> callback = null;
	private MessageContext messageContext = null;

	ServiceInvokeTask(ServiceCallback<?> callback, MessageContext mc) {
		this.callback = callback;
		this.messageContext = mc;
	}

	/**
	 * Failures inside the call become error entries on the returned response instead of
	 * exceptions.
	 */
	private ServiceResponse<?> invokeService(Object... params) {
		Object param = null;
		Throwable t = null;
		Object response = null;

		// Holds the start time until the perf block turns it into a duration in nanoseconds.
		long elapsedTime = System.nanoTime();

		// Only the first argument is sent as the request; any others are ignored.
		param = params[0];

		List<ErrorData> errorList = null;
		try {
			this.messageContext.setRequest(param);
			InvocationExecutor.getInstance().invoke(this.messageContext);
			response = this.messageContext.getResponse();
		} catch (ServiceClientException sce) {
			errorList = sce.getErrorDataList();
		} catch (Throwable T) {
			t = T;
			T.printStackTrace();

			LOGUtil.e(((t.getMessage() != null) ? t.getMessage() : "exception in doInBackground"));

			errorList = new ArrayList<ErrorData>();
			errorList.add(new ErrorData(SystemErrors.SYSTEM_ERROR, t.getMessage()));
		}

		// Built even on failure, with a null result, so the callback still receives the errors.
		ServiceResponseImpl<?> srimpl = new ServiceResponseImpl(response, this.messageContext.getResponseContext());
		// set the errors
		if (errorList != null && errorList.size() > 0) {
			srimpl.addErrors(errorList);
		}

		if (PerfDataCollector.isPerfLogEnabled()) {
			elapsedTime = System.nanoTime() - elapsedTime;

			// send the perf data to the collector
			try {
				PerfDataCollector.getInstance(this.getClass(), "doInBackground").collect(this.getClass(),
						"doInBackground", elapsedTime);
			} catch (ServiceClientException sce) {
				List<ErrorData> errors = sce.getErrorDataList();
				for (ErrorData ed : errors) {
					LOGUtil.e(ed.message);
				}
			}
		}

		return srimpl;

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return invokeService(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		ServiceResponse sr = (ServiceResponse) result;
		// AsyncTask runs this on the main thread after doInBackground returns.
		this.callback.onResponse(sr);
	}
}
