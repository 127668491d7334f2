package org.ixmevo.msif.core;

import java.util.Map;

/**
 * ServiceAccessPolicy defines the service location and supported data bindings used when invoking a service.
 *
 * <p>It provides two information for the service client instance which is going to dispatch service operation calls.</p>
 *
 * <p>
 *     <ol>
 *       <li>Type of data bindings supported by the actual web service provider.</li>
 *       <li>Where to access the actual web service provider.</li>
 *     </ol>
 * </p>
 */
public interface ServiceAccessPolicy {

    /**
     * API for providing the location of the service as key-value pairs.
     *
     * @return map describing the service location.
     */
    public Map<String, String> getServiceLocation();

    /**
     * API for providing a String array containing supported data bindings.
     *
     * @return an array of String with each value representing data binding.
     */
    public String[] getSupportedDataBindings();

    /**
     * API to determine whether an application needs the user to be authenticated to make service calls.
     *
     * @return boolean value that indicate if user authentication is required.
     */
    public boolean requireAuthentication();
}
