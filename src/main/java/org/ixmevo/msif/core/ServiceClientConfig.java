/*
 * Holds what a service client needs for each call: a transport, serializer and deserializer
 * factories and request and response type classes keyed by data binding name, request and response
 * handler lists, and an error resolver. The constructor copies each given map and list into a new
 * collection and turns null arguments into empty ones. As a result, later changes to the caller's
 * collections do not reach this object, and no lookup meets a null collection. Lookups by binding
 * name return null for an unknown name.
 */
package org.ixmevo.msif.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixmevo.msif.core.binding.DeserializerFactory;
import org.ixmevo.msif.core.binding.SerializerFactory;
import org.ixmevo.msif.core.error.ErrorResolver;
import org.ixmevo.msif.core.handler.Handler;
import org.ixmevo.msif.core.transport.Transport;

public class ServiceClientConfig {

	private Transport                                        transport;
	private Map<String, SerializerFactory>                   serializerFactories;
	private Map<String, DeserializerFactory>                 deserializerFactories;
	private List<Handler>                                    reqHandlers;
	private List<Handler>                                    respHandlers;
	private Map<String, Class<?>>                            reqTypeClasses;
	private Map<String, Class<?>>                            respTypeClasses;
	private ErrorResolver                                    errorResolver;

	/**
	 * constructor for ServiceClientConfig
	 * 
	 * @param defaultTransport
	 *            sets the default transport property
	 * @param serializerFactories
	 *            sets the serializerFactories property
	 * @param reqHandlers
	 *            sets the reqHandlers property
	 * @param respHandlers
	 *            sets the respHandlers property
	 * @param reqTypeClasses
	 *            sets the reqTypeClasses property
	 * @param respTypeClasses
	 *            sets the respTypeClasses property
	 */
	public ServiceClientConfig(
                Transport defaultTransport,
                Map<String, SerializerFactory> serializerFactories,
                Map<String, DeserializerFactory> deserializerFactories,
                List<Handler> reqHandlers,
                List<Handler> respHandlers,
                Map<String, Class<?>> reqTypeClasses,
                Map<String, Class<?>> respTypeClasses,
                ErrorResolver errorResolver)
	{

		// The transport and the error resolver are stored as given and may be null.
		this.transport = defaultTransport;

		this.serializerFactories = new HashMap<String, SerializerFactory>();
		// putAll copies the entries, so a binding added to the caller's map after construction is
		// not seen here.
		if (serializerFactories != null) this.serializerFactories.putAll(serializerFactories);

		this.deserializerFactories = new HashMap<String, DeserializerFactory>();
		if (deserializerFactories != null) this.deserializerFactories.putAll(deserializerFactories);

		this.reqHandlers = new ArrayList<Handler>();
		if (reqHandlers != null) this.reqHandlers.addAll(reqHandlers);

		this.respHandlers = new ArrayList<Handler>();
		if (respHandlers != null) this.respHandlers.addAll(respHandlers);

		this.reqTypeClasses = new HashMap<String, Class<?>>();
		if (reqTypeClasses != null) this.reqTypeClasses.putAll(reqTypeClasses);

		this.respTypeClasses = new HashMap<String, Class<?>>();
		if (respTypeClasses != null) this.respTypeClasses.putAll(respTypeClasses);

		this.errorResolver = errorResolver;
	}

	public DeserializerFactory getDeserializerFactory(String dataBinding) {
		return this.deserializerFactories.get(dataBinding);
	}

	public ErrorResolver getErrorResolver() {
		return this.errorResolver;
	}

	/**
	 * Returns the internal list itself, so a caller's changes alter the handlers this config hands
	 * out later.
	 */
	public List<Handler> getReqHandlers() {
		return this.reqHandlers;
	}

	/**
	 * An absent binding name yields null rather than an exception.
	 */
	public Class<?> getReqTypeClz(String dataBinding) {
		return this.reqTypeClasses.get(dataBinding);
	}

	public List<Handler> getRespHandlers() {
		return this.respHandlers;
	}

	public Class<?> getRespTypeClz(String dataBinding) {
		return this.respTypeClasses.get(dataBinding);
	}

	/**
	 * The same null-on-absent rule applies to serializer factory lookup, so callers must check the
	 * result before use.
	 */
	public SerializerFactory getSerializerFactory(String dataBinding) {
		return this.serializerFactories.get(dataBinding);
	}

	public Transport getTransport() {
		return this.transport;
	}

}
