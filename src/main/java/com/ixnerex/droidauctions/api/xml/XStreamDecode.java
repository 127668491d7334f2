/*
 * Turns XML replies into Response objects with XStream, reading through a DOM parser and building
 * objects through their constructors. Callers first register an element name for each reply class
 * with registerAlias, then call fromXML or parseResponse. Both fromXML overloads go through
 * parseResponse, so every decoded reply is cast to Response.
 */
package com.ixnerex.droidauctions.api.xml;

import com.ixnerex.droidauctions.api.API;
import com.ixnerex.droidauctions.api.Response;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.InputStream;

public class XStreamDecode extends XStream {
    /**
     * Static, so every instance shares it: the most recently constructed decoder's service path
     * decides where registerAlias looks up classes for all of them.
     */
    private static String apiPackage;

    public Object fromXML(InputStream is) {
        return parseResponse(is);
    }

    public Object fromXML(String xml) {
        return parseResponse(xml);
    }

    public XStreamDecode(int inApi) {
        // Replies are built through their types' constructors, so the field initializers (empty
        // lists, empty prices) hold where a reply leaves an element out.
        super(new PureJavaReflectionProvider(), new DomDriver());
        // Only types in com.ixnerex.droidauctions.api and its subpackages may be built from XML;
        // XStream's security check rejects any other type a reply names.
        allowTypesByWildcard(new String[] {"com.ixnerex.droidauctions.api.**"});
        apiPackage = API.getServicePath(inApi, 2);
    }

    public Response parseResponse(String xml) {
        // A root element mapped to a type that is not a Response fails here with
        // ClassCastException.
        return (Response)super.fromXML(xml);
    }

    public Response parseResponse(InputStream is) {
        return (Response)super.fromXML(is);
    }

    public void registerAlias(String name) {
        try {
            // Looks up a class with exactly this simple name in apiPackage; if none exists, the
            // trace is only printed and no alias is added, so a reply with that root element
            // cannot be mapped.
            this.alias(name, Class.forName(this.apiPackage + "." + name));
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
    }

    @Override
    protected MapperWrapper wrapMapper(MapperWrapper next) {
        return new MapperWrapper(next) {
            @Override
            @SuppressWarnings("unchecked")
            public boolean shouldSerializeMember(Class definedIn, String fieldName) {

                /*
                 * If the class field we are trying to serialize is defined in Object then return false.
                 */
                if (definedIn != Object.class)
                    return super.shouldSerializeMember(definedIn, fieldName);

                return false;
            }
        };
    }

}
