package org.ixmevo.msif.core.error;

/**
 * This is the error description class used for defining new Error.
 * 
 *
 */
public class ErrorDesc {
	public long errorId;
	/**
	 * ErrorData formats this with MessageFormat, so an apostrophe must be doubled to appear in the
	 * text.
	 */
	public String message;				// use MessageFormat pattern
	public ErrorSeverity severity;
	public ErrorCategory category;
	
	public ErrorDesc(long errorId,
			String message,			// use MessageFormat pattern
			ErrorSeverity severity,
			ErrorCategory category) {
		this.errorId = errorId;
		this.message = message;
		this.severity = severity;
		this.category = category;
	}
	
}
