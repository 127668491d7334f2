/*
 * Constant names for building multipart form-data requests: header names grouped in HEADER and
 * content-type values grouped in TYPE.
 */
package org.ixmevo.msif.core.mime;

public class MIMEPART {

	public class HEADER {
		public static final String CONTENT_DISP = "Content-Disposition";

		public static final String CONTENT_TYPE = "Content-Type";
	}

	public class TYPE {
		public static final String FORM_DATA = "form-data";

		public static final String IMAGE_GIF = "image/gif";

		public static final String IMAGE_JPEG = "image/jpeg";

		/**
		 * Ends with "boundary=" so that callers append the boundary string directly to form a
		 * complete Content-Type value.
		 */
		public static final String MULTIPART = "multipart/form-data; boundary=";

		public static final String TEXT = "text/plain";

		public static final String XML = "text/xml";

		public static final String BINARY = "application/octet-stream";
	}

}
