/*
 * Serializes a Request into an XML string and puts an XML declaration in front of it.
 * encodeRequest registers aliases from the request's service name on each call, so one encoder can
 * handle several request types, and the aliases build up on the instance.
 */
package com.ixnerex.droidauctions.api.xml;

import com.ixnerex.droidauctions.api.API;
import com.ixnerex.droidauctions.api.Request;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class XStreamEncode extends XStream {
    private String apiPackage;
    private int apiVersion;

    public XStreamEncode(int inApi) {
        super(new DomDriver());
        this.apiPackage = API.getServicePath(inApi, 1);
        this.apiVersion = inApi;
    }

    public String encodeRequest(Request request) throws ClassNotFoundException {
        String classname = request.getServiceName();
        String aliasname = classname;

        /*
         * API 2 requires the first letter of the root element to be lowercase.
         */
        if (this.apiVersion == 2) {
            // A name such as AbcRequest becomes abcRequest; an empty service name makes substring
            // throw StringIndexOutOfBoundsException.
            aliasname = aliasname.substring(0,1).toLowerCase() + aliasname.substring(1, aliasname.length());
        }
        // The request class must exist in apiPackage under the service name itself, or
        // ClassNotFoundException reaches the caller.
        this.alias(aliasname, Class.forName(this.apiPackage + "." +classname));

        /*
         * Use the namespace attribute.
         */
        this.useAttributeFor(Class.forName(API.getServicePackage(this.apiVersion) + "." + "AbstractRequest"), "xmlns");
        // Keeps the name xmlns for the concrete class, so the root element carries the namespace
        // as an xmlns attribute.
        this.aliasField("xmlns", Class.forName(this.apiPackage + "." +classname), "xmlns");

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+this.toXML(request);
    }
}
