/*
 * Builds a multipart/form-data HTTP body from parts added with addBodyPart. writeTo frames each
 * part with the fixed boundary, its Content-Type and a form-data disposition, then writes the
 * closing boundary. getContentLength runs the same framing without part content to measure its
 * overhead and adds the parts' declared lengths. getContent is not supported, and the entity
 * reports itself as neither repeatable nor streaming.
 */
package org.ixmevo.msif.core.impl.multipart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.ixmevo.msif.core.mime.MultipartEntity;

public class MultipartFormEntity implements MultipartEntity {
	
	private static final String BOUNDARY = "eBay-MIME-Attachment-boundary";
	private List<HttpEntity> bodyParts = null;
	
	public MultipartFormEntity() {
		bodyParts = new ArrayList<HttpEntity>();		
	}
	
	/**
	 * Copies in 4096-byte chunks and flushes; the input is closed in finally even if a write
	 * fails, while the output stays open for the following parts.
	 */
	private static void copyStream(InputStream inStream, OutputStream outStream) throws IOException {
        if (outStream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.flush();
        	} finally {
        		inStream.close();
        	}
        }
	
	/**
	 * With hasContent false only boundaries and headers are written, which lets getContentLength
	 * count framing bytes apart from part data.
	 */
	private void writeBody(OutputStream outStream, boolean hasContent)
			throws IOException {
		
		for (HttpEntity part : bodyParts) {
			writeString("--", outStream);
			writeString(BOUNDARY, outStream);
			writeString("\r\n", outStream);

			// Only stream, file and string entities are accepted; any other part type aborts the
			// whole body with an IOException.
			if (part instanceof InputStreamEntity
					|| part instanceof FileEntity
					|| part instanceof StringEntity) {
				if(null == part.getContentType()){
					throw new IOException("No conetent type for the attachment specified");
				}
				writeString("Content-Type: " + part.getContentType().getValue(), outStream);
				writeString("\r\n", outStream);
				writeString("Content-Disposition: form-data", outStream);
				writeString("\r\n", outStream);
				writeString("\r\n", outStream);
				if (hasContent) {
					copyStream(part.getContent(), outStream);
				}
				writeString("\r\n", outStream);
			} else {
				throw new IOException("Unsupported MIME type");
			}
		}
		// Closing delimiter: the boundary followed by two dashes, with no trailing line break.
		writeString("--", outStream);
		writeString(BOUNDARY, outStream);
		writeString("--", outStream);
		outStream.flush();
	}
	
	private static void writeString(String s, OutputStream out)
			throws IOException {
		out.write(s.getBytes(), 0, s.length());
	}

	@Override
	public void addBodyPart(HttpEntity part) {
		this.bodyParts.add(part);
	}

	public void consumeContent() throws IOException {
        throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
    }

	@Override
	public List<HttpEntity> getBodyParts() {
		return bodyParts;
	}

	@Override
	public InputStream getContent() throws IOException, IllegalStateException {
		throw new UnsupportedOperationException("Multipart form entity does not implement #getContent()");
	}

	public Header getContentEncoding() {
		return null;
	}

	@Override
	public long getContentLength() {
		
		long partLengthSum = 0;
		for (HttpEntity part : bodyParts) {
			long partLength = part.getContentLength();
			// A single part of unknown (negative) length makes the total unknown, so -1 is
			// returned.
			if (partLength < 0) {
				return -1;
			}
			partLengthSum += partLength;
		}
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		long length = -1;
		try {
			this.writeBody(outstream, false);
			// Example: parts of 10 and 20 bytes give 30 plus the buffer size of the content-free
			// framing; if writeBody throws, for instance on a part with no content type, length
			// stays -1.
			length = partLengthSum + outstream.size();
		} catch (IOException e) {
			// ignore
		}
		return length;
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
	}

	public boolean isChunked() {
		return false;
	}

	public boolean isRepeatable() {
		return false;
	}

	public boolean isStreaming() {
		return false;
	}

	public void writeTo(OutputStream outstream) throws IOException {
		this.writeBody(outstream, true);		
	}

}
