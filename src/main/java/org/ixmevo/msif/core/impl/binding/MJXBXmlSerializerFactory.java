/*
 * Supplies a single XML serializer built in init without reading any init property; getSerializer
 * returns null until init runs, then the same instance every time.
 */
package org.ixmevo.msif.core.impl.binding;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Serializer;
import org.ixmevo.msif.core.binding.SerializerFactory;
import org.ixmevo.msif.util.Constants;

public class MJXBXmlSerializerFactory implements SerializerFactory {

	private Serializer serializer;

	@Override
	public String getDataBinding() {
		return Constants.DATABINDING_XML;
	}

	@Override
	public Serializer getSerializer() {
		return this.serializer;
	}

	@Override
	public void init(InitContext initContext) throws ServiceClientException {
		this.serializer = new MJXBXmlSerializer();
	}

}
