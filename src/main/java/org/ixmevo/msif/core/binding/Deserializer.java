package org.ixmevo.msif.core.binding;

import java.io.InputStream;

import org.ixmevo.msif.core.ServiceClientException;

/**
 * This is the interface for the deserializer
 * 
 *
 */
public interface Deserializer {
	/**
	 * @param in - the input stream
	 * @param datatype - the datatype to which input stream needs to be deserialized
	 * @return - the deserialized object
	 * @throws ServiceClientException
	 */
	public Object deserialize(InputStream in, Class<?> datatype) throws ServiceClientException;
}
