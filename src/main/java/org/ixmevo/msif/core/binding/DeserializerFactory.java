package org.ixmevo.msif.core.binding;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.ServiceClientException;

/**
 * This is the interface for creating a deserializer
 * 
 *
 */
public interface DeserializerFactory {
	/**
	 * @param ctx - the initialization context
	 * @throws ServiceClientException
	 */
	public void init(InitContext ctx) throws ServiceClientException;
	
	/**
	 * @return - an instance of deserializer is returned
	 */
	public Deserializer getDeserializer();
	
	/**
	 * @return - the data binding of deserializer is returned
	 */
	public String getDataBinding();
}
