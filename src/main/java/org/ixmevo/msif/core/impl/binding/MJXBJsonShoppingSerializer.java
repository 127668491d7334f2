/*
 * Writes an object as JSON to an output stream using the shopping-style marshaller created with
 * each instance.
 */
package org.ixmevo.msif.core.impl.binding;

import com.ebay.jxb.core.JSONMarshaller4Shopping;

import java.io.OutputStream;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Serializer;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

public class MJXBJsonShoppingSerializer implements Serializer {

	private JSONMarshaller4Shopping marshaller = null;
	
	public MJXBJsonShoppingSerializer() {
		this.marshaller = new JSONMarshaller4Shopping();
	}
	
	@Override
	public void serialize(Object objectToBeSerialized, OutputStream os)
			throws ServiceClientException {
		try {
			marshaller.write(objectToBeSerialized, os);
		} catch (Exception e) {
			throw new ServiceClientException(new ErrorData(
					SystemErrors.SER_ERROR, e.getMessage()));
		}

	}

}
