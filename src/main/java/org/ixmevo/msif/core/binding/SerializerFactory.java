package org.ixmevo.msif.core.binding;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.ServiceClientException;

/**
 * This is the interface for creating a serializer
 *  
 *
 */
public interface SerializerFactory {
	/**
	 * @param ctx - the initialization context
	 * @throws ServiceClientException
	 */
	public void init(InitContext ctx) throws ServiceClientException;
	
	/**
	 * @return - an instance of serializer
	 */
	public Serializer getSerializer();
	
	/**
	 * @return - the data binding for the given serializer
	 */
	public String getDataBinding();
}
