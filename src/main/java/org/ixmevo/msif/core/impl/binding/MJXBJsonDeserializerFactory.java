/*
 * Chooses the JSON deserializer once, in init, from the json-style property, then returns that
 * same instance from getDeserializer, which yields null until init has run.
 */
package org.ixmevo.msif.core.impl.binding;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Deserializer;
import org.ixmevo.msif.core.binding.DeserializerFactory;
import org.ixmevo.msif.util.Constants;

public class MJXBJsonDeserializerFactory implements DeserializerFactory {

	private Deserializer deserializer;
	
	@Override
	public String getDataBinding() {
		return Constants.DATABINDING_JSON;
	}

	@Override
	public Deserializer getDeserializer() {
		return this.deserializer;
	}

	@Override
	public void init(InitContext initContext) throws ServiceClientException {

		String jsonStyle = (String) initContext.getProperty("json-style");
		// Only the exact value shopping selects the shopping variant; a missing property or any
		// other value, including another letter case, falls back to the SOA deserializer.
		if (jsonStyle != null && jsonStyle.equals("shopping")) {
			this.deserializer = new MJXBJsonShoppingDeserializer();
		} else {
			this.deserializer = new MJXBJsonSOADeserializer();
		}

	}

}
