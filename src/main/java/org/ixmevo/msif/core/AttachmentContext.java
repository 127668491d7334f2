/*
 * Collects the parts of a multipart request as HTTP entities in the order they are added, each
 * with a content type fixed by the add method used. Files must exist as regular files, streams
 * need a non-null source and a positive length, and text must be non-empty. A failed check throws
 * ServiceClientException with ATTACH_ERROR and adds nothing.
 */
package org.ixmevo.msif.core;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

public class AttachmentContext {
	
	/**
	 * Selects the content type of a file part: image/jpeg, image/gif, application/octet-stream for
	 * binary files, or text/plain.
	 */
	public static enum PartType {
		JPG_IMAGE,
		GIF_IMAGE,
		BIN_FILE,
		TEXT_FILE
	}

	/**
	 * The list of parts of the MIME multipart message held by this service
	 * request, in the order they were added.
	 */
	public List<HttpEntity> parts = null;
	
	public AttachmentContext() {
		this.parts = new ArrayList<HttpEntity>();
	}
	
	public void addFileAttachment(File file, PartType type) throws ServiceClientException {
		// Rejects missing paths and directories before an entity is built; a null file throws
		// NullPointerException here rather than the service exception.
		if (file.exists() == false || file.isFile() == false) {
			throw new ServiceClientException(new ErrorData(SystemErrors.ATTACH_ERROR, 
					"The file " + file.getName() + " does not exist"));
		}
		
        switch (type) {
        case JPG_IMAGE:
            FileEntity fe = new FileEntity(file, "image/jpeg");
            this.parts.add(fe);
            break;
        case GIF_IMAGE:
            fe = new FileEntity(file, "image/gif");
            this.parts.add(fe);
            break;
        case BIN_FILE:
            fe = new FileEntity(file, "application/octet-stream");
            this.parts.add(fe);
            break;
        case TEXT_FILE:
            fe = new FileEntity(file, "text/plain");
            this.parts.add(fe);
            break;
        default:
            fe = new FileEntity(file, "application/octet-stream");
            this.parts.add(fe);
            break;
        }
	}

	public void addInputStreamPart(InputStream strm, long contentLength) throws ServiceClientException {
		if (strm == null) {
			throw new ServiceClientException(new ErrorData(SystemErrors.ATTACH_ERROR, 
					"InputStream can not be null"));
		}
		// The length is required up front; zero or negative values, including the -1 that the
		// entity uses for an unknown length, are refused.
		if (contentLength <= 0) {
			throw new ServiceClientException(new ErrorData(SystemErrors.ATTACH_ERROR, 
					"InputStream content length not given"));
		}
        InputStreamEntity ie = new InputStreamEntity(strm, contentLength);
        ie.setContentType(new BasicHeader("Content-Type", "application/octet-stream"));
        this.parts.add(ie);
	}
	
	public void addTextPart(String str) throws ServiceClientException {
		if (str == null || str.length() == 0) {
			throw new ServiceClientException(new ErrorData(SystemErrors.ATTACH_ERROR, 
					"text part can not be null or empty"));
		}
		try {
			// StringEntity encodes with the library's default charset; its checked encoding
			// exception is rewrapped so callers handle a single exception type.
			StringEntity te = new StringEntity(str);
			te.setContentType(new BasicHeader("Content-Type", "text/plain"));
			this.parts.add(te);
		} catch (UnsupportedEncodingException e) {
			throw new ServiceClientException(new ErrorData(SystemErrors.ATTACH_ERROR, 
					e.getMessage()));
		}
	}
	
}
