/*
 * Holds the result of a service call: the typed response data and response context fixed at
 * construction, plus an error list that starts empty and grows through addError and addErrors.
 */
package org.ixmevo.msif.core.impl;

import java.util.ArrayList;
import java.util.List;

import org.ixmevo.msif.core.ResponseContext;
import org.ixmevo.msif.core.ServiceResponse;
import org.ixmevo.msif.core.error.ErrorData;

public class ServiceResponseImpl<T> implements ServiceResponse<T> {

	private T responseData;
	private ResponseContext responseContext;
	private List<ErrorData> errors;

	public ServiceResponseImpl(T responseData, ResponseContext responseContext) {
		this.responseData = responseData;
		this.responseContext = responseContext;
		// The list is created here so hasErrors and both add methods work even when no error is
		// ever added.
		this.errors = new ArrayList<ErrorData>();
	}
	
	public void addErrors(List<ErrorData> errors) {
		this.errors.addAll(errors);
	}
	
	public void addError(ErrorData error) {
		this.errors.add(error);
	}
	
	@Override
	public List<ErrorData> getErrors() {
		return this.errors;
	}

	@Override
	public ResponseContext getResponseContext() {
		return this.responseContext;
	}

	@Override
	public T getResponseData() {
		return this.responseData;
	}

	@Override
	public boolean hasErrors() {
		return this.errors.size() > 0;
	}

}
