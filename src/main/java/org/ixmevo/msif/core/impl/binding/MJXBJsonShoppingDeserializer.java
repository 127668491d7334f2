/*
 * Reads an object of the requested class from a JSON input stream using the shopping-style
 * unmarshaller created with each instance.
 */
package org.ixmevo.msif.core.impl.binding;

import com.ebay.jxb.core.JSONUnmarshaller4Shopping;

import java.io.InputStream;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Deserializer;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

public class MJXBJsonShoppingDeserializer implements Deserializer {

	private JSONUnmarshaller4Shopping unmarshaller = null;

	public MJXBJsonShoppingDeserializer() {
		this.unmarshaller = new JSONUnmarshaller4Shopping();
	}

	@Override
	public Object deserialize(InputStream is, Class<?> clazz)
			throws ServiceClientException {

		try {
			return unmarshaller.read(clazz, is);
		} catch (Exception e) {
			throw new ServiceClientException(new ErrorData(
					SystemErrors.DESER_ERROR, e.getMessage()));
		}
	}

}
