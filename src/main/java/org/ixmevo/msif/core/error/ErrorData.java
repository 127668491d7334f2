/*
 * Carries one error as plain public fields; the ErrorDesc constructor copies a predefined
 * description and expands its MessageFormat pattern with the caller's arguments, and toString
 * joins all four fields for logging.
 */
package org.ixmevo.msif.core.error;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Root;

import java.text.MessageFormat;

/**
 * Object holding error.
 * 
 */

@Root(name = "ErrorData")
public class ErrorData {
	@Element(name = "errorId")
	public long errorId;

	@Element(name = "message")
	public String message;

	@Element(name = "severity")
	public ErrorSeverity severity;

	public ErrorCategory category;

	public ErrorData() {

	}

	/**
	 * Placeholders are filled by position: the pattern "http connection error : {0}" with the
	 * argument "timeout" gives "http connection error : timeout", while with no arguments the {0}
	 * stays in the text.
	 */
	public ErrorData(long errorId, String msg, ErrorSeverity severity, ErrorCategory category, Object... params) {
		this.errorId = errorId;
		this.message = msg;
		try {
			this.message = MessageFormat.format(msg, params);
		} catch (IllegalArgumentException ex) {/* use default message when error format is bad */
			this.message = msg;
		}

		this.severity = severity;
		this.category = category;
	}

	public ErrorData(ErrorDesc desc, Object... params) {
		this(desc.errorId, desc.message, desc.severity, desc.category, params);
	}

	@Override
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("ErrorId: " + this.errorId).append(", ErrorMsg: " + this.message)
				.append(", Severity: " + this.severity).append(", Category: " + this.category);
		return sbuf.toString();
	}
}
