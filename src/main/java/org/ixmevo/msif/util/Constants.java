/*
 * String constants: one property key and the names of two data-binding formats, XML and JSON.
 */
package org.ixmevo.msif.util;

public interface Constants {
	public final static String PROP_RUNTIME_URL_OVERWRITE = "PROP-RUNTIME-URL-OVERWRITE";

	public final static String DATABINDING_XML = "XML";

	public final static String DATABINDING_JSON = "JSON";
}
