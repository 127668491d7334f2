/*
 * One error entry inside ErrorMessage, giving a numeric id, domain and subdomain, severity,
 * category, message text, an exception id and named parameters.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ErrorData")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
public class ErrorData {

    /**
     * A primitive long, so it reads 0 when never set rather than null.
     */
    @Element(name = "errorId")
    public long errorId;

    @Element(name = "domain")
    public String domain;

    @Element(name = "subdomain")
    public String subdomain;

    @Element(name = "severity")
    public ErrorSeverity severity;

    @Element(name = "category")
    public ErrorCategory category;

    @Element(name = "message")
    public String message;

    @Element(name = "exceptionId")
    public String exceptionId;

    /**
     * Each entry is an ErrorParameter.
     */
    @ElementList(entry = "parameter")
    public List<ErrorParameter> parameter;

}
