/*
 * Builds, once per invoker, the configuration that every call shares, then creates a
 * MessageContext per invocation. The constructor reads operation types from the proxy interface
 * and loads the service's client configuration and application keys. It then instantiates the
 * transport, binding factories, handler pipelines and error resolver by class name, initialising
 * each from its configured options. invoke combines that shared ServiceClientConfig with the
 * pending RequestContext and runtime URL, and hands the context and request to ServiceInvokeTask.
 * Unexpected exceptions while building are wrapped as SYSTEM_ERROR.
 */
package org.ixmevo.msif.core;

import android.content.Context;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixmevo.msif.core.binding.DeserializerFactory;
import org.ixmevo.msif.core.binding.SerializerFactory;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.ErrorResolver;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.core.handler.Handler;
import org.ixmevo.msif.core.impl.binding.MJXBJsonDeserializerFactory;
import org.ixmevo.msif.core.impl.binding.MJXBJsonSerializerFactory;
import org.ixmevo.msif.core.impl.binding.MJXBXmlDeserializerFactory;
import org.ixmevo.msif.core.impl.binding.MJXBXmlSerializerFactory;
import org.ixmevo.msif.core.impl.transport.HTTPTransportImpl;
import org.ixmevo.msif.core.transport.Transport;
import org.ixmevo.msif.util.AppKeyConfigLoader;
import org.ixmevo.msif.util.Constants;
import org.ixmevo.msif.util.LOGUtil;
import org.ixmevo.msif.util.ServiceClientConfigLoader;

/**
 * Holder of the client configuration information.
 * The service client user typically does not instantiate directly. But rather gets an instance through {@link ServiceInvokerFactory}
 */
public class ServiceInvoker {
	/**
	 * Read again on every call for the service location and default data bindings.
	 */
	private ServiceClientConfigHolder configHolder;
	private ApplicationKeysConfigHolder appKeysHolder;
	/**
	 * Built once and passed to every MessageContext, so all calls share the same transport,
	 * factories, handlers and resolver instances.
	 */
	private ServiceClientConfig clientConfig;
	private Context androidContext;
	/**
	 * Runtime URL override. It stays null until setServiceLocation is called, then applies to
	 * every later call.
	 */
	private URL serviceLocation;
	/**
	 * Pending context for the next call. getRequestContext creates it on demand, and the next
	 * invoke consumes it.
	 */
	private RequestContext requestContext;
	private ApplicationInfo applicationInfo;
	private String serviceName;
	private ServiceAccessPolicy accessPolicy;
	
	/**
	 * Constructor parses the proxy class and loads the client configuration
	 * 
	 * @param  svcName service name
	 * @param  proxy proxy class
	 * @param  accesPolicy service access policy
	 * @param  appCtx Android context
	 * @throws ServiceClientException if anything goes wrong during the configuration parsing  
	 */
	ServiceInvoker(String svcName, Class<?> proxy, ServiceAccessPolicy accesPolicy, Context appCtx)
	throws ServiceClientException {
		serviceName = svcName;
		androidContext = appCtx;
		accessPolicy = accesPolicy;
		Map<String, Class<?>> reqToTypes = new HashMap<String, Class<?>>();
		Map<String, Class<?>> opToResps = new HashMap<String, Class<?>>();
		Map<String, SerializerFactory> serializerFactories = new HashMap<String, SerializerFactory>();
		Map<String, DeserializerFactory> deserializerFactories = new HashMap<String, DeserializerFactory>();
		List<Handler> reqHandlers = new ArrayList<Handler>();
		List<Handler> respHandlers = new ArrayList<Handler>();
		// The proxy is checked before any configuration is loaded, so an unsupported proxy fails
		// first.
		collectMethodTypes(proxy, reqToTypes, opToResps);
		// configHolder must be loaded before the transport, bindings, handlers and resolver,
		// because each of them reads it.
		ServiceClientConfigLoader loader = new ServiceClientConfigLoader(androidContext);
		configHolder = loader.load(this.serviceName);
		appKeysHolder = AppKeyConfigLoader.getInstance(androidContext).load();
		Transport transport = createTransport();
		initBindings(serializerFactories, deserializerFactories);
		initHandlers(reqHandlers, configHolder.reqPipeline.reqHandlerClzList);
		initHandlers(respHandlers, configHolder.respPipeline.respHandlerClzList);
		ErrorResolver errorResolver = createErrorResolver();
		// Checked only after every component has been instantiated, so a bad component class is
		// reported before a missing request binding.
		if (configHolder.defaultReqBinding == null)
		throw new ServiceClientException(
			new ErrorData(SystemErrors.EMPTY_REQ_DATA_BINDING, serviceName));
		clientConfig = new ServiceClientConfig(
			transport, 
			serializerFactories, 
			deserializerFactories, 
			reqHandlers, 
			respHandlers, 
			reqToTypes, 
			opToResps, 
			errorResolver);
		applicationInfo = new ApplicationInfo(appKeysHolder);
	}
	
	/**
	 * Builds the context for one call and detaches the pending RequestContext. Headers added
	 * through getRequestContext therefore apply to exactly one invoke.
	 */
	private MessageContext createMessageContext(String operation)  throws ServiceClientException {
		MessageContext mc = new MessageContext(
			serviceName,
			operation, 
			clientConfig, 
			accessPolicy,
			androidContext, 
			getRequestContext(), 
			new ResponseContext(),
			applicationInfo); // put the context and init that will be made visible to handlers    		
		
		// double check requestContext is cleaned
		requestContext = null; 

		try {
			
			// A URL from setServiceLocation wins and is flagged with PROP_RUNTIME_URL_OVERWRITE.
			// Otherwise the configured location is used, but only if the context carries no URL
			// yet.
			if (serviceLocation != null) {
				mc.setServiceURL(serviceLocation);
				mc.setProperty(Constants.PROP_RUNTIME_URL_OVERWRITE, true);
			} else if (mc.getServiceURL() == null) {
				if (configHolder.svcLocation != null) {
					mc.setServiceURL(new URL(configHolder.svcLocation));
				}
			} 
		} catch (MalformedURLException e) {
			// Only the configured location is parsed here; the runtime URL was already parsed by
			// setServiceLocation.
			throw new ServiceClientException(
				new ErrorData(SystemErrors.MALFORMED_URL, serviceLocation));
		}
		
		mc.setRequestDataBinding(configHolder.defaultReqBinding);
		mc.setResponseDataBinding(configHolder.defaultRespBinding);
		
		// With no response binding configured, responses are read with the request binding.
		if (mc.getResponseDataBinding() == null) {
			mc.setResponseDataBinding(mc.getRequestDataBinding());
		}
		return mc;
	}
	
	/**
	 * With no transport section, HTTPTransportImpl is used with an empty InitContext. Otherwise
	 * the named class is loaded and gets the section's options. It needs an accessible no-argument
	 * constructor and must implement Transport. Failures other than a missing class become
	 * SYSTEM_ERROR.
	 */
	private Transport createTransport() throws ServiceClientException {
		InitContext initContext = new InitContext();
		try {
			Transport transport = null;
			if (configHolder.transport == null) {
				transport = new HTTPTransportImpl();
			} else {
				if (configHolder.transport.className == null)
				throw new ServiceClientException(
					new ErrorData(SystemErrors.NO_CLASS_SPECIFIED
							, Transport.class.getSimpleName()
							, serviceName));
				Class<?> transportClz = null;
				try {
					transportClz = Class.forName(configHolder.transport.className);
					Object tmp = transportClz.newInstance();
					if (tmp instanceof Transport) 
						transport = (Transport) tmp;
					else {
						throw new ServiceClientException(
							new ErrorData(SystemErrors.NOT_INSTANCE,
								configHolder.transport.className,
								Transport.class.getName()));
					}
				} catch (ClassNotFoundException e) {
					throw new ServiceClientException(
						new ErrorData(SystemErrors.CLASS_NOT_FOUND, configHolder.transport.className));
				} 
				applyOptions(initContext, configHolder.transport.optionList);
			}
			transport.init(initContext);
			return transport;
		} catch (ServiceClientException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}
	}
	
	/**
	 * Maps each method declared directly on the proxy, by name, to its single parameter type and
	 * its return type; inherited methods are not read. One method with zero or several parameters
	 * rejects the whole proxy. Methods sharing a name collapse into one entry, and the one kept
	 * depends on the unspecified order of getDeclaredMethods.
	 */
	private static void collectMethodTypes(
			Class<?> proxy, 
			Map<String, Class<?>> reqToTypes, 
			Map<String, Class<?>> opToResps)
	throws ServiceClientException {
		try {
			Method[] methods = proxy.getDeclaredMethods();
			for (int i=0; i<methods.length; i++) {
				Method method = methods[i];
				Class<?> context = methods[i].getReturnType();
				if (method.getParameterTypes().length != 1) {					
					String msg = "Unsupported invocation style : method either has none or more than 1 input parameters. Only DOC/LIT style is supported";
					LOGUtil.e(msg);
					throw new ServiceClientException(new ErrorData(SystemErrors.NOT_DOC_LIT_STYLE, method.getName()));
				}
				Class<?> data = methods[i].getParameterTypes()[0];
				if (data == null || context == null) {
					String msg = "Unsupported invocation style : One of the request or response is null. Only DOC/LIT style is supported";
					LOGUtil.e(msg);
					throw new ServiceClientException(new ErrorData(SystemErrors.NOT_DOC_LIT_STYLE, msg));
				}
				reqToTypes.put(method.getName(), data);
				opToResps.put(method.getName(), context);
			}
		} catch (ServiceClientException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}		
	}

	/**
	 * Instantiates the configured handler classes in configuration order and appends them to list,
	 * which is the order runHandlers calls them. A null configuration leaves list empty. One
	 * InitContext is reused for every handler and is not cleared between them.
	 */
	private void initHandlers(List<Handler> list, List<ServiceClientConfigHolder.Handler> confHandlers) 
	throws ServiceClientException {
		InitContext initContext = new InitContext();
		if (confHandlers == null) 
			return;			
		Iterator<ServiceClientConfigHolder.Handler> iter = confHandlers.iterator();
		try {
			while (iter.hasNext()) {
				ServiceClientConfigHolder.Handler h = iter.next();
				String className = h.className;
				if (className == null)
				throw new ServiceClientException(
					new ErrorData(SystemErrors.NO_CLASS_SPECIFIED
							, Handler.class.getSimpleName()
							, serviceName));
				Class<?> clz = null;
				Object tmp = null;
				try {
					clz = Class.forName(className);
					tmp = clz.newInstance();
					// The instance is created before the type check, so the class's constructor
					// runs even when it is not a Handler.
					if (!(tmp instanceof Handler)) {
						throw new ServiceClientException(
							new ErrorData(SystemErrors.NOT_INSTANCE
								, className
								, Handler.class.getName()));
					}
				} catch (ClassNotFoundException e) {
					throw new ServiceClientException(
						new ErrorData(SystemErrors.CLASS_NOT_FOUND, className));
				}
				applyOptions(initContext, h.optionList);
				
				((Handler) tmp).init(initContext);
				list.add((Handler) tmp);
			}
		} catch (ServiceClientException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}
	}
	
	/**
	 * Registers a serializer and deserializer factory per configured binding, keyed by binding
	 * name, so a later binding with the same name replaces an earlier one. Both factory classes
	 * and the name are validated before anything is loaded. One InitContext is reused across all
	 * factories, including the defaults.
	 */
	private void initBindings(Map<String, SerializerFactory> serializerFactories, Map<String, DeserializerFactory> deserializerFactories) 
	throws ServiceClientException {
		Class<?> clz = null;
		InitContext initContext = new InitContext();
		try {		
			if (configHolder.binding != null) {
				for (ServiceClientConfigHolder.Binding b : configHolder.binding) {
					String key = b.name;
					if (b.serFactory == null || b.serFactory.className == null)
					throw new ServiceClientException(
						new ErrorData(SystemErrors.NO_CLASS_SPECIFIED
							, SerializerFactory.class.getSimpleName()
							, serviceName));
					if (b.deserFactory == null || b.deserFactory.className == null)
					throw new ServiceClientException(
						new ErrorData(SystemErrors.NO_CLASS_SPECIFIED
							, DeserializerFactory.class.getSimpleName()
							, serviceName));				
					if (key == null)
					throw new ServiceClientException(
						new ErrorData(SystemErrors.NO_DATABINDING_NAME, serviceName));
					
					Object serTmp = null;
					try {
						clz = Class.forName(b.serFactory.className);
						serTmp = clz.newInstance();
						if (!(serTmp instanceof SerializerFactory)) {
							throw new ServiceClientException(
								new ErrorData(SystemErrors.NOT_INSTANCE
									, b.serFactory.className
									, SerializerFactory.class.getSimpleName()));
						}
					} catch (ClassNotFoundException e) {
						throw new ServiceClientException(
							new ErrorData(SystemErrors.CLASS_NOT_FOUND, b.serFactory.className));
					}
					applyOptions(initContext, b.serFactory.optionList);
					((SerializerFactory) serTmp).init(initContext);
					serializerFactories.put(key, (SerializerFactory) serTmp);
					
					Object deserTmp = null;
					try {
						clz = Class.forName(b.deserFactory.className);
						deserTmp = clz.newInstance();
						if (!(deserTmp instanceof DeserializerFactory)) {
							throw new ServiceClientException(
								new ErrorData(SystemErrors.NOT_INSTANCE
									, b.deserFactory.className
									, DeserializerFactory.class.getSimpleName()));
						}
					} catch (ClassNotFoundException e) {
						throw new ServiceClientException(
							new ErrorData(SystemErrors.CLASS_NOT_FOUND, b.deserFactory.className));
					}
					applyOptions(initContext, b.deserFactory.optionList);
					((DeserializerFactory) deserTmp).init(initContext);
					deserializerFactories.put(key, (DeserializerFactory) deserTmp);
				}
			}
			
			// give defaults
			if (deserializerFactories.get(Constants.DATABINDING_XML) == null || serializerFactories.get(Constants.DATABINDING_XML) == null) {
				// If either XML factory is missing, both built-in XML factories are created and
				// registered under the names they report through getDataBinding.
				DeserializerFactory deserFactory = new MJXBXmlDeserializerFactory();
				deserFactory.init(initContext);
				deserializerFactories.put(deserFactory.getDataBinding(), deserFactory);
				SerializerFactory serFactory = new MJXBXmlSerializerFactory();
				serFactory.init(initContext);				
				serializerFactories.put(serFactory.getDataBinding(), serFactory);
			}
			if (deserializerFactories.get(Constants.DATABINDING_JSON) == null || serializerFactories.get(Constants.DATABINDING_JSON) == null) {
				// Same rule for the JSON pair.
				DeserializerFactory deserFactory = new MJXBJsonDeserializerFactory();
				deserFactory.init(initContext);
				deserializerFactories.put(deserFactory.getDataBinding(), deserFactory);
				SerializerFactory serFactory = new MJXBJsonSerializerFactory();
				serFactory.init(initContext);				
				serializerFactories.put(serFactory.getDataBinding(), serFactory);
			}
		} catch (ServiceClientException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}
	}
	
	/**
	 * Copies each configured name/value pair into initContext; a null list adds nothing.
	 */
	private static void applyOptions(InitContext initContext, List<ServiceClientConfigHolder.NameValue> list) throws ServiceClientException {
		if (list != null) {
			for (ServiceClientConfigHolder.NameValue opt : list) {
				initContext.setProperty(opt.name, opt.value);
			}
		}
	}	
		
	/**
	 * Returns null when no resolver is configured, which InvocationExecutor treats as no error
	 * mapping and no retries. A section without a class name, an unknown class, or a class that is
	 * not an ErrorResolver fails construction.
	 */
	private ErrorResolver createErrorResolver() throws ServiceClientException {
		ErrorResolver resolver = null;
		Class<?> clz = null;
		
		InitContext initContext = new InitContext();
		try {
			if (configHolder.errorResolver != null) {
				if (configHolder.errorResolver.className == null)
					throw new ServiceClientException(
						new ErrorData(SystemErrors.NO_CLASS_SPECIFIED
							, ErrorResolver.class.getSimpleName()
							, serviceName));

				clz = Class.forName(configHolder.errorResolver.className);
				Object tmp = clz.newInstance();
				if (tmp instanceof ErrorResolver) 
					resolver = (ErrorResolver) tmp;
				else {
					throw new ServiceClientException(
						new ErrorData(SystemErrors.NOT_INSTANCE
							, configHolder.errorResolver.className
							, ErrorResolver.class.getName()));
				}
				
				applyOptions(initContext, configHolder.errorResolver.optionList);
				resolver.init(initContext);
			}
		} catch (ClassNotFoundException e) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.CLASS_NOT_FOUND, configHolder.errorResolver.className));
		} catch (ServiceClientException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceClientException(
				new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}

		return resolver;
	}
	
	/**
	 * Returns RequestContext object associated with this invoker. You can retrieve the 
	 * context and add headers and message logical handlers into the request 
	 * 
	 * @return Request context
	 */
	public RequestContext getRequestContext() {
		// Created lazily, so repeated calls before invoke return the same object.
		if (requestContext == null)  {
			requestContext = new RequestContext();
		}
		return requestContext;
	}

	/**
	 * Get the URL of the service set through setServiceLocation, or null if none was set.
	 *  
	 * @return URL of the service
	 */
	public URL getServiceLocation() {
		return this.serviceLocation;
	}

	/**
	 * Invoke the service. This method calls appropriate methods on the provided instance of 
	 * {@link ServiceCallback}
	 * 
	 * @param operation - operation name
	 * @param request - request data to be serialized
	 * @param callback - callback
	 * @throws ServiceClientException - If there are errors running the client
	 */
	public void invoke(String operation, Object request, ServiceCallback<?> callback) throws ServiceClientException {
		// The context is built here, so a malformed configured URL is thrown from this method, and
		// the pending RequestContext is consumed now.
		MessageContext context = createMessageContext(operation);
		new ServiceInvokeTask(callback, context).execute(request);
	}	
	
	/**
	 * Set the URL of the service that will be called. This will override 
	 * the value provided on the client configuration. 
	 *  
	 * @throws MalformedURLException - if the URL provided is malformed
	 */
	public void setServiceLocation(String serviceURL) throws MalformedURLException {
		// Parsed immediately, so a malformed URL throws here and leaves any earlier override
		// unchanged.
		this.serviceLocation = new URL(serviceURL);
	}	
	
	
}
