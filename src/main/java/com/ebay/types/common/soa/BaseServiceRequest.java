/*
 * Abstract, empty base for request types in the search services namespace; it declares no fields.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

@Root(name = "BaseServiceRequest")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
public abstract class BaseServiceRequest {

    public BaseServiceRequest() {
    }

}
