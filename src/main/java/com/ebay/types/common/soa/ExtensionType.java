/*
 * Extension entry in the mobile services namespace used by BaseRequest and BaseResponse, with an
 * id, version, content type and string value.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.math.BigInteger;
import java.util.List;

@Root(name = "ExtensionType")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/mobile/v1/services", prefix = "")
public class ExtensionType {

    /**
     * BigInteger, so the id has no fixed size limit.
     */
    @Element(name = "id")
    public BigInteger id;

    @Element(name = "version")
    public String version;

    @Element(name = "contentType")
    public String contentType;

    @Element(name = "value")
    public String value;

    public List<Object> any;

}
