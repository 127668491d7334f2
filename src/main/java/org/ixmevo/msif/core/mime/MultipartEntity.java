/*
 * An HTTP entity that holds a list of other HTTP entities as its body parts.
 */
package org.ixmevo.msif.core.mime;

import java.util.List;

import org.apache.http.HttpEntity;

public interface MultipartEntity extends HttpEntity {

	void addBodyPart(HttpEntity part);

	List<HttpEntity> getBodyParts();

}
