package org.ixmevo.msif.core;

import android.content.Context;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.RetryContext;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Carries everything about one service operation call: configuration, access policy, request and
 * response contexts, payloads and the endpoint URL. After construction, only the payloads, data
 * bindings, retry context, URL, application info and properties can change.
 */
public class MessageContext {

    private ServiceClientConfig serviceClientConfig = null;
    private ApplicationInfo     applicationInfo     = null;
    private ServiceAccessPolicy serviceAccessPolicy = null;
    private Context             applicationContext  = null;
    private RequestContext requestContext     = null;
	private ResponseContext  responseContext    = null;
	private RetryContext        retryContext        = null;

    private String  serviceName;
    private String  operationName;
    /**
     * The payloads stay null until setRequest or setResponse is called. They are typed Object, so
     * a payload of any binding fits.
     */
    private Object  request         = null;
    private Object  response        = null;
    /**
     * User-defined data for this call. Keys must not be null; values may be.
     */
    private Map<String, Object> properties      = new HashMap<String, Object>();
    /**
     * serviceUrl and the two data bindings have no default and stay null until their setters run.
     */
    private URL                serviceUrl;
    private String             requestDataBinding;
    private String             responseDataBinding;

    /**
     * constructor for MessageContext
     *
     * @param serviceClientConfig serviceClientConfig
     * @param serviceAccessPolicy serviceAccessPolicy
     * @param applicationContext  applicationContext
     */
    public MessageContext(String serviceName, String operationName, ServiceClientConfig serviceClientConfig,
                          ServiceAccessPolicy serviceAccessPolicy, Context applicationContext, RequestContext requestContext,
                          ResponseContext responseContext, ApplicationInfo applicationInfo) {
        // All arguments are stored as given, by reference, and none is checked for null.
        this.serviceName = serviceName;
        this.operationName = operationName;
        this.serviceClientConfig = serviceClientConfig;
        this.serviceAccessPolicy = serviceAccessPolicy;
        this.applicationContext = applicationContext;
        this.requestContext = requestContext;
        this.responseContext = responseContext;
        this.applicationInfo = applicationInfo;
    }

    /**
     * gets the value of the applicationContext property.
     *
     * @return the applicationContext
     */
    public Context getApplicationContext() {
        return applicationContext;
	}

    /**
     * gets the value of the applicationInfo property.
     *
     * @return the applicationInfo
     */
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /**
     * gets the value of the operation property.
     *
     * @return the operation
     */
    public String getOperationName() {
        return operationName;
    }

    /**
     * gets the value of all user defined properties.
     *
     * @return the properties
     */
    public Map<String, Object> getProperties() {
        // Returns the live map, so entries put through it skip the null-name check in setProperty.
        return properties;
    }

    /**
     * gets the value for the named property, null will be returned when no user defined data exists for the property name.
     *
     * @param name the property name
     * @return the value of the named property
     */
    public Object getProperty(String name) {
        // Returns null both when there is no entry and when the entry was stored with a null
        // value.
        return properties.get(name);
    }

    /**
     * gets the value of the request property.
     *
     * @return the request
     */
    public Object getRequest() {
        return request;
    }

    /**
     * gets the value of the requestContext property.
     *
     * @return the requestContext
     */
    public RequestContext getRequestContext() {
        return requestContext;
    }

    /**
     * gets the value of the requestDataBinding property.
     *
     * @return the requestDataBinding
     */
    public String getRequestDataBinding() {
        return requestDataBinding;
    }

    /**
     * gets the value of the response property.
     *
     * @return the response
     */
    public Object getResponse() {
        return response;
    }

    /**
     * gets the value of the responseContext property.
     *
     * @return the responseContext
     */
    public ResponseContext getResponseContext() {
        return responseContext;
    }

    /**
     * gets the value of the responseDataBinding property.
     *
     * @return the responseDataBinding
     */
    public String getResponseDataBinding() {
        return responseDataBinding;
    }

    /**
     * gets the value of the retryContext property.
     *
     * @return the retryContext
     */
    public RetryContext getRetryContext() {
        // Stays null until setRetryContext is called, because the constructor does not set it.
        return retryContext;
    }

    /**
     * gets the value of the serviceAccessPolicy property.
     *
     * @return the serviceAccessPolicy
     */
    public ServiceAccessPolicy getServiceAccessPolicy() {
        return serviceAccessPolicy;
	}

    /**
     * gets the value of the serviceClientConfig property.
     *
     * @return the serviceClientConfig
     */
    public ServiceClientConfig getServiceClientConfig() {
        return serviceClientConfig;
	}

    /** gets the value of the serviceName property.
     *
     * @return the serviceName
     */
    public String getServiceName() {
		return serviceName;
	}

    /** gets the value of the serviceURL property.
     *
     * @return the serviceURL
     */
    public URL getServiceURL() {
        return serviceUrl;
    }

    /**
     * sets the application info (contains the application id).
     *
     * @param applicationInfo as described above
     */
    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        // Replaces the info passed to the constructor; null is accepted.
        this.applicationInfo = applicationInfo;
    }

    /**
     * sets the named property
     *
     * @param name  the property name
     * @param value the property value
     */
    public void setProperty(String name, Object value) throws ServiceClientException {
        if (name == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.NULL_PROP_NAME));
        }
        this.properties.put(name, value);
    }

    /**
     * sets the request property.
     *
     * @param request the request
     */
    public void setRequest(Object request) {
        this.request = request;
    }

    /**
     * sets the requestDataBinding property.
     *
     * @param requestDataBinding the requestDataBinding
     */
    public void setRequestDataBinding(String requestDataBinding) {
        this.requestDataBinding = requestDataBinding;
    }

    /**
     * sets the response property.
     *
     * @param response the response
     */
    public void setResponse(Object response) {
        this.response = response;
    }

    /**
     * sets the responseDataBinding property.
     *
     * @param responseDataBinding the responseDataBinding
     */
    public void setResponseDataBinding(String responseDataBinding) {
        this.responseDataBinding = responseDataBinding;
    }

    /**
     * sets the retryContext property.
     *
     * @param retryContext the retryContext
     */
    public void setRetryContext(RetryContext retryContext) {
        this.retryContext = retryContext;
    }

    /**
     * sets the serviceURL property.
     *
     * @param serviceURL the URL of the endpoint
     */
    public void setServiceURL(URL serviceURL) {
        this.serviceUrl = serviceURL;
    }

}
