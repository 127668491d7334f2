/*
 * Maps one application-key XML element to public fields: the env attribute and the developer-id,
 * certificate and application-id child elements, each null until bound.
 */
package org.ixmevo.msif.core;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Root;

@Root(name = "application-key")
public class ApplicationKeyConfigHolder {
    @Attribute(name = "env")
    public String env = null;

    @Element(name = "developer-id")
    public String devId = null;

    @Element(name = "certificate")
    public String cert = null;

    @Element(name = "application-id")
    public String appId = null;

}
