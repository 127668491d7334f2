package org.ixmevo.msif.core.error;

/**
 * ErrorData has 2 severities - Error -
 * error must be handled before proceed. eg. authentication required. Warning -
 * warning error (or information). Application may want to check but will be
 * able to be handled. eg. performance warning.
 * 
 * 
 */
public enum ErrorSeverity {
	/**
	 * Every entry in SystemErrors uses Error; none uses Warning.
	 */
	Error, Warning
}
