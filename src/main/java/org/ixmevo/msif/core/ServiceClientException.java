package org.ixmevo.msif.core;

import java.util.ArrayList;
import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Carries one or more ErrorData entries. getMessage is built from these entries rather than from a
 * message passed to Exception.
 */
public class ServiceClientException extends Exception {

    private List<ErrorData> errorDataList = new ArrayList<ErrorData>();

    /**
     * Basic exception constructor
     *
     * @param message
     */
    public ServiceClientException(String message) {
        this.errorDataList.add(new ErrorData(SystemErrors.SYSTEM_ERROR, message));
    }

    /**
     * Basic exception constructor
     *
     * @param cause the root cause of this exception
     */
    public ServiceClientException(Throwable cause) {
        // Only the cause's text is kept. The cause itself is not set, so getCause returns null.
        this.errorDataList.add(new ErrorData(SystemErrors.SYSTEM_ERROR, cause.toString()));
    }

    /**
     * Exception constructor where a user can have all the errors wrapped inside one ServiceClientException instance.
     *
     * @param errors
     */
    public ServiceClientException(List<ErrorData> errors) {
        // Entries are appended in list order. A null list throws NullPointerException here.
        this.errorDataList.addAll(errors);
    }

    /**
     * main exception constructor
     *
     * @param errorData errors that caused this exception
     */
    public ServiceClientException(ErrorData errorData) {
        this.errorDataList.add(errorData);
    }

    /**
     * gets the errorData property in the form of a list of errorData objects.
     *
     * @return errorData that caused this exception
     */
    public List<ErrorData> getErrorDataList() {
        return this.errorDataList;
    }

    /**
     * overrides the getMessage() method of super class by building an error message out of the held errors.
     *
     * @return error message
     */
    @Override
    public String getMessage() {
        if (this.errorDataList == null) {
            return "Unhandled Exception!";
        }
        StringBuffer strbuf = new StringBuffer();
        for (ErrorData errorData : this.errorDataList) {
            // Every message ends with a newline, so errors "a" and "b" give "a\nb\n".
            strbuf.append(errorData.message).append("\n");
        }

        return strbuf.toString();
    }

}
