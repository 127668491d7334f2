/*
 * Wrapper used by both base response families in this package, holding the list of ErrorData
 * entries as repeated error elements.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "ErrorMessage")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
public class ErrorMessage {

    @ElementList(entry = "error")
    public List<ErrorData> error;

}
