/*
 * Chooses the JSON serializer once, in init, from the json-style property, then returns that same
 * instance from getSerializer, which yields null until init has run.
 */
package org.ixmevo.msif.core.impl.binding;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Serializer;
import org.ixmevo.msif.core.binding.SerializerFactory;
import org.ixmevo.msif.util.Constants;

public class MJXBJsonSerializerFactory implements SerializerFactory {

	private Serializer serializer;
	
	@Override
	public String getDataBinding() {
		return Constants.DATABINDING_JSON;
	}

	@Override
	public Serializer getSerializer() {
		return this.serializer;
	}

	@Override
	public void init(InitContext initContext) throws ServiceClientException {
		
		String jsonStyle = (String) initContext.getProperty("json-style");
		// Only the exact value shopping picks the shopping variant; a missing property or any
		// other value falls back to the SOA serializer, matching the deserializer factory's rule.
		if (jsonStyle != null && jsonStyle.equals("shopping")) {
			this.serializer = new MJXBJsonShoppingSerializer();
		} else {
			this.serializer = new MJXBJsonSOASerializer();
		}
		
	}

}
