/*
 * Runs one service call on a MessageContext through request handlers, serialization, transport,
 * error detection, deserialization and response handlers. invoke calls attemptInvoke once. When
 * the configured ErrorResolver marks a failure retryable, it surfaces as a RetryException, and
 * retry reruns attemptInvoke up to the resolver's count. All per-call state lives in the
 * MessageContext, so the single shared instance keeps nothing between calls. Each stage is timed
 * with System.nanoTime, logged at debug level and, when enabled, recorded by PerfDataCollector.
 */
package org.ixmevo.msif.core;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.ixmevo.msif.core.binding.Deserializer;
import org.ixmevo.msif.core.binding.DeserializerFactory;
import org.ixmevo.msif.core.binding.Serializer;
import org.ixmevo.msif.core.binding.SerializerFactory;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.ErrorResolver;
import org.ixmevo.msif.core.error.RetryContext;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.core.handler.Handler;
import org.ixmevo.msif.core.impl.instrumentation.PerfDataCollector;
import org.ixmevo.msif.core.transport.Transport;
import org.ixmevo.msif.util.LOGUtil;
import org.ixmevo.msif.util.MetricsUtil;

public class InvocationExecutor {
	/**
	 * Created eagerly at class load. It has no per-call fields, so one object serves every call.
	 */
	private static InvocationExecutor instance = new InvocationExecutor();
	
	/**
	 * Serializes the context's request into memory and returns it as a byte-array stream, which
	 * debug logging can read and replace. A null factory or serializer throws before the try, so
	 * that failure is not timed or logged; any other outcome is timed in the finally block.
	 */
	private InputStream serializeRequest(MessageContext messageContext,
		SerializerFactory factory) throws ServiceClientException {
		long t1 = System.nanoTime();
		long t2 = 0;

		if (factory == null)
			throw new ServiceClientException(new ErrorData(
				SystemErrors.NO_SER_FACTORY));
		Serializer serializer = factory.getSerializer();
		if (serializer == null)
			throw new ServiceClientException(new ErrorData(
				SystemErrors.NO_SERIALIZER, factory.getClass().getName()));

		InputStream serializedPayload = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			serializer.serialize(messageContext.getRequest(), bos);
			serializedPayload = new ByteArrayInputStream(bos.toByteArray());
			bos.flush();
			bos.close();
		} catch (IOException e) {
			throw new ServiceClientException(new ErrorData(
				SystemErrors.SER_ERROR, e.getMessage()));
		} finally {
			t2 = System.nanoTime();
			if(LOGUtil.isLoggable(Log.DEBUG)){
				LOGUtil.d("serializeRequest:"+MetricsUtil.calculateProcessTime(t1, t2));
			}

			if(PerfDataCollector.isPerfLogEnabled()){
				PerfDataCollector collector = PerfDataCollector.getInstance(this.getClass(), "serializeRequest");
				collector.collect(this.getClass(), "serializeRequest", t2 - t1);
			}
		}

		return serializedPayload;
	}

	/**
	 * Reads the stream into an instance of clz, which attemptInvoke picks as either the resolver's
	 * system error class or the operation's response type. Timing is recorded whether the
	 * deserializer returns or throws.
	 */
	private Object deserializeResponse(InputStream is, Class<?> clz,
		DeserializerFactory factory) throws ServiceClientException {
		long t1 = System.nanoTime();
		long t2 = 0;

		if (factory == null)
			throw new ServiceClientException(new ErrorData(
				SystemErrors.NO_DESER_FACTORY));
		Deserializer deserializer = factory.getDeserializer();
		if (deserializer == null)
			throw new ServiceClientException(new ErrorData(
				SystemErrors.NO_DESERIALIZER, factory.getClass().getName()));

		try {
			return deserializer.deserialize(is, clz);
		} catch (ServiceClientException e) {
			throw e;
		} finally {
			t2 = System.nanoTime();
			if(LOGUtil.isLoggable(Log.DEBUG)){
				LOGUtil.d("deserializeResponse:"+MetricsUtil.calculateProcessTime(t1, t2));
			}

			if(PerfDataCollector.isPerfLogEnabled()){
				PerfDataCollector collector = PerfDataCollector.getInstance(this.getClass(), "deserializeResponse");
				collector.collect(this.getClass(), "deserializeResponse", t2 - t1);
			}
		}
	}
	
	/**
	 * Reruns attemptInvoke up to re.getRetryCount() times and returns the first response obtained,
	 * or null if every attempt fails. For example, a count of 3 allows attempts 1 to 3 after the
	 * original call, while a count of 0 or less runs none. A retryable failure during a retry is
	 * caught as an ordinary ServiceClientException and just uses up an attempt.
	 */
	private Object retry(RetryException re, MessageContext mc) {
		int retryCount = re.getRetryCount();
		Object retryResult = null;
		int i = 0;
		
		// The triggering errors and the current attempt number are put on the context. The context
		// is cleared only after an attempt succeeds.
		RetryContext rc = new RetryContext();
		rc.errorData = re.getErrorDataList();
		mc.setRetryContext(rc);
		
		for (; i<retryCount; ) {
			try {
				i++;
				LOGUtil.i("attempting a retry..." + Integer.toString(i));
				// The response must be null again before each attempt, because isRequestPhase
				// treats a null response as the request phase.
				mc.setResponse(null);
				mc.getResponseContext().reset();
				mc.getRetryContext().currentRetryCount = i;
				attemptInvoke(mc);
				// Reached whenever attemptInvoke returns normally, including when an application
				// error was not marked retryable.
				retryResult = mc.getResponse();
				mc.setRetryContext(null);
				break;
			} catch (ServiceClientException e1) {
				String preface = new StringBuilder().append("exception during retry attempt:")
						.append(Integer.toString(i)).append(" - ").toString();
				for (ErrorData ed : e1.getErrorDataList())
					LOGUtil.e(preface + ed.message);
			} catch (Throwable e) {
				String preface = "exception during retry attempt:" 
						+ Integer.toString(i) 
						+ " - ";
				final String message = e.getMessage();
				LOGUtil.e(preface + (message == null ? "null error message in the exception" : message));
			}
		}		

		if (retryResult == null) 
			LOGUtil.e("Exceeded max retry attempts : " + retryCount + ", giving up...");
		else
			LOGUtil.i("attempted retries..." + Integer.toString(i));
		return retryResult;
	}
	
	/**
	 * Returns the shared instance of the {@link InvocationExecutor}
	 */
	public static InvocationExecutor getInstance() {
		return instance;
	}
	
	/**
	 * Throws a RetryException with the whole error list as soon as any one error is retryable,
	 * using the retry count for that first retryable error. It returns normally for a null list,
	 * no resolver, or no retryable error.
	 */
	private static void checkRetryable(final List<ErrorData> errors, final MessageContext context) throws ServiceClientException {
		if (errors == null)
			return;
		ErrorResolver errorResolver = context.getServiceClientConfig().getErrorResolver();
		// no resolver configured: nothing can be retried
		if (errorResolver == null)
			return;
		for (ErrorData error : errors) {
			if (errorResolver.isErrorRetryable(error, context)) {
				int retryCount = errorResolver.getRetryCount(error); 
				throw new RetryException(retryCount, errors);
			} 
		}
	}    
	
	/**
	 * Calls the handlers in list order, timing each one and the whole pipeline. A throwing handler
	 * stops the rest and skips the total. s2 starts at the current time, so an empty list gives a
	 * total near zero.
	 */
	private void runHandlers(final MessageContext messageContext, final List<Handler> handlers) throws ServiceClientException {
		long t1 = System.nanoTime();
		long t2 = 0;

		long s1 = t1;
		long s2 = System.nanoTime();		
		for(Handler handler: handlers){
			s1 = System.nanoTime();
			handler.invoke(messageContext);
			s2 = System.nanoTime();
			if(PerfDataCollector.isPerfLogEnabled()){				
				String op = handler.getClass().getName()+":invoke";
				PerfDataCollector collector = PerfDataCollector.getInstance(this.getClass(), op);				
				collector.collect(this.getClass(), op, s2-s1);
			}
			if(LOGUtil.isLoggable(Log.DEBUG)){
				String handlerName = handler.getClass().getName();
				String processType;
				// The phase is inferred from whether a response is set; a null deserialized
				// response therefore counts as the request phase.
				if (isRequestPhase(messageContext))
					processType = "request";
				else
					processType = "response";

				LOGUtil.d(processType+"Pipeline:"+handlerName+": "+MetricsUtil.calculateProcessTime(s1,s2));
			}
		}
		t2 = s2;
		if(PerfDataCollector.isPerfLogEnabled()){
			String operation;
			if (isRequestPhase(messageContext))
				operation = "requestPipeline";
			else
				operation = "responsePipeline";
			PerfDataCollector collector = PerfDataCollector.getInstance(this.getClass(), operation);
			collector.collect(this.getClass(), operation, t2-t1);
		}
	}

	/**
	 * Runs one attempt in a fixed order: request handlers, serialize, transport, system-error
	 * check, deserialize, response handlers, application-error check. A ServiceClientException,
	 * including a mapped system error, is rethrown as a RetryException when retryable. Any other
	 * throwable becomes SYSTEM_ERROR without a retry check.
	 */
	private void attemptInvoke(final MessageContext messageContext) throws ServiceClientException, RetryException {

		try{
			final ServiceClientConfig scc = messageContext.getServiceClientConfig();
	
			final List<Handler> reqHandlers = scc.getReqHandlers();
			runHandlers(messageContext, reqHandlers);	
			
			final SerializerFactory sFactory = scc.getSerializerFactory(messageContext.getRequestDataBinding());
			InputStream request = serializeRequest(messageContext,sFactory);
			// logPayload may return a replacement stream, and that reassigned stream is what the
			// transport sends.
			if(LOGUtil.isLoggable(Log.DEBUG)){
				LOGUtil.logTransportHeaders(messageContext.getRequestContext().getTransportHeaders());
				request = LOGUtil.logPayload(request);		
			}		
			Transport transport = scc.getTransport();
			final long t1 = System.nanoTime();
			InputStream respStream = transport.invoke(messageContext, request);
			
			long t2 = System.nanoTime();
			if(LOGUtil.isLoggable(Log.DEBUG)){
				LOGUtil.d("invokeTransport:"+MetricsUtil.calculateProcessTime(t1, t2));
			}
			if(PerfDataCollector.isPerfLogEnabled()){
			    PerfDataCollector collector = PerfDataCollector.getInstance(this.getClass(), "invokeTransport");
			    
			    collector.collect(this.getClass(), "invokeTransport", t2 - t1);
			}
			if(LOGUtil.isLoggable(Log.DEBUG)){
				LOGUtil.logTransportHeaders(messageContext.getResponseContext().getTransportHeaders());
				respStream = LOGUtil.logPayload(respStream);
			}
			DeserializerFactory desFactory = scc.getDeserializerFactory(messageContext.getResponseDataBinding());
			ErrorResolver errorResolver = scc.getErrorResolver();
			// The system-error check runs before normal deserialization. On a match, the body is
			// read as the resolver's system error class and mapped to ErrorData. The exception
			// thrown then passes the retry check below.
			if (errorResolver != null
					&& errorResolver.hasSystemError(messageContext.getResponseContext().getTransportHeaders(), respStream, messageContext)) {
				Object systemErrorObj = deserializeResponse(respStream, errorResolver.getSystemErrorClz(), desFactory);
				List<ErrorData> errorDatas = errorResolver.mapSystemError(
					systemErrorObj,
					messageContext);
				throw new ServiceClientException(errorDatas);
			} 
			Object rtn = deserializeResponse(respStream,scc.getRespTypeClz(messageContext.getOperationName()),desFactory
			);
	
			// Set before the response handlers, so they see the response and isRequestPhase
			// reports the response phase.
			messageContext.setResponse(rtn);
			final List<Handler> respHandlers = scc.getRespHandlers();
			runHandlers(messageContext, respHandlers);	
	
			// Application errors are checked after the response handlers. If none is retryable,
			// the call returns normally with the response set.
			if (errorResolver != null 
					&& errorResolver.hasApplicationError(rtn, messageContext)) {
				List<ErrorData> errors = errorResolver.mapApplicationError(rtn, messageContext);
				checkRetryable(errors, messageContext);
			}
		} catch (ServiceClientException e) {
			checkRetryable(e.getErrorDataList(), messageContext);
			throw e;
		} catch (Throwable e) {
			LOGUtil.e(e.toString());
			throw new ServiceClientException(new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}
	}
	
	private static boolean isRequestPhase(final MessageContext messageContext) {
		return (messageContext.getResponse() == null);
	} 	
	
	/*
	 * Runs the invocation once and, if it failed with a retryable error,
	 * retries it up to the count given by the error resolver.
	 */
	public final void invoke(final MessageContext messageContext)   
	throws ServiceClientException {
		// RetryException extends ServiceClientException, and attemptInvoke wraps every other
		// throwable, so both casts hold. After a successful retry the method returns normally with
		// the response on the context. Otherwise the original failure's errors are thrown.
		try {
			this.attemptInvoke(messageContext);
		} catch (Throwable t) {
			LOGUtil.logError(t);
			if (t instanceof RetryException) {
				Object retryResult = retry((RetryException) t, messageContext);
				if (retryResult == null) 
					throw new ServiceClientException(((ServiceClientException) t).getErrorDataList());
			} else {
				throw (ServiceClientException) t;
			}
		} 
	}
}
