/*
 * Chooses the XML deserializer once, in init, from the parse-style property, then returns that
 * same instance from getDeserializer, which yields null until init has run.
 */
package org.ixmevo.msif.core.impl.binding;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Deserializer;
import org.ixmevo.msif.core.binding.DeserializerFactory;
import org.ixmevo.msif.util.Constants;

public class MJXBXmlDeserializerFactory implements DeserializerFactory {

	private Deserializer deserializer;
	
	@Override
	public String getDataBinding() {
		return Constants.DATABINDING_XML;
	}

	@Override
	public Deserializer getDeserializer() {
		return this.deserializer;
	}

	@Override
	public void init(InitContext initContext) throws ServiceClientException {

		String parseStyle = (String) initContext.getProperty("parse-style");
		// Only the exact value pull selects the pull parser; a missing property or any other value
		// falls back to the SAX-based deserializer.
		if (parseStyle != null && parseStyle.equals("pull")) {
			this.deserializer = new MJXBXmlPullDeserializer();
		} else {
			this.deserializer = new MJXBXmlSAXDeserializer();
		}

	}

}
