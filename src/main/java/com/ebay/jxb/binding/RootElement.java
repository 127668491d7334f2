/*
 * Holds the class-level naming that ObjectInfo reads from @Root and @Namespace. XMLMarshaller
 * compares the URI to decide where an xmlns declaration is needed.
 */
package com.ebay.jxb.binding;

/**
 * The element name from @Root ("" when bare) and the namespace URI from @Namespace ("" when
 * none).
 */
public final class RootElement {
    private final String name;

    private final String namespaceURI;

    public RootElement(String name, String namespaceURI) {
        this.name = name;
        this.namespaceURI = namespaceURI;
    }

    public String getName() {
        return name;
    }

    public String getNamespaceURI() {
        return namespaceURI;
    }
}
