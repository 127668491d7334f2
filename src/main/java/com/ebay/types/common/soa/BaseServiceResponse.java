/*
 * Abstract base for responses in the search services namespace with the same ack, version,
 * timestamp and errorMessage fields as BaseResponse, but no extension list.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;

@Root(name = "BaseServiceResponse")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
public abstract class BaseServiceResponse {

    @Element(name = "ack")
    public AckValue ack;

    @Element(name = "version")
    public String version;

    @Element(name = "timestamp")
    public Date timestamp;

    @Element(name = "errorMessage")
    public ErrorMessage errorMessage;

}
