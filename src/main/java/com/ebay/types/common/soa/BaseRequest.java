/*
 * Base request in the mobile services namespace whose only content is a list of extension entries,
 * each an ExtensionType.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Root(name = "BaseRequest")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/mobile/v1/services", prefix = "")
public class BaseRequest {

    @ElementList(entry = "extension")
    public List<ExtensionType> extension;

}
