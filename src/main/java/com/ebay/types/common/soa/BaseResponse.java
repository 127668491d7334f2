/*
 * Base response in the mobile services namespace carrying an AckValue, version, timestamp,
 * extension entries and an ErrorMessage whose error list holds ErrorData.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.Date;
import java.util.List;

@Root(name = "BaseResponse")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/mobile/v1/services", prefix = "")
public class BaseResponse {

    @Element(name = "ack")
    public AckValue ack;

    @Element(name = "version")
    public String version;

    @Element(name = "timestamp")
    public Date timestamp;

    @ElementList(entry = "extension")
    public List<ExtensionType> extension;

    /**
     * A single wrapper; the individual errors sit in its error list.
     */
    @Element(name = "errorMessage")
    public ErrorMessage errorMessage;

}
