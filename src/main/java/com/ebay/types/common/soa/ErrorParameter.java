/*
 * Named error parameter whose value is the element's text content and whose name is an attribute,
 * used in the parameter list of ErrorData.
 */
package com.ebay.types.common.soa;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

@Root(name = "ErrorParameter")
@Namespace(namespaceURI = "http://www.ebay.com/marketplace/search/v1/services", prefix = "")
public class ErrorParameter {

    @Text
    public String value;

    @Attribute(name = "name")
    public String name;

}
