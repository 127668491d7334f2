/*
 * Mirrors a service-client-config XML document as package-private fields and nested classes for
 * the binding annotations to fill. It covers a transport, default request and response data
 * bindings, an application id, request and response handler pipelines, an error resolver, and a
 * list of named bindings that each pair serializer and deserializer factory class names. The
 * transport, the error resolver, each handler and each factory carry a class name plus a list of
 * name/value options.
 */
package org.ixmevo.msif.core;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

import java.util.List;

@Root(name = "service-client-config")
public class ServiceClientConfigHolder {
	@Element(name = "transport")
        Transport transport = null;

	@Element(name= "default-request-data-binding")
        String defaultReqBinding = null;
	
	@Element(name= "default-response-data-binding")
        String defaultRespBinding = null;

        String svcLocation = null;

	@Element(name= "application-id")
        String appId = null;
	
	/**
	 * Both pipelines start as non-null objects, but their handler lists begin null, so getList may
	 * return null.
	 */
	@Element(name= "request-pipeline")
	RequestPipeline reqPipeline = new RequestPipeline();
	
	@Element(name= "response-pipeline")
	ResponsePipeline respPipeline = new ResponsePipeline();
	
	@Element(name= "error-resolver")
	ErrorResolver errorResolver = null;
	
	@ElementList(entry = "binding")
	List<Binding> binding = null;
	
	List<Binding> getList() {
		return binding;
	}
	
	/**
	 * Holds one option: the name attribute, with the element's text as its value.
	 */
	@Root
	public static class NameValue {
		@Attribute 
		String name;
		@Text
		String value;
	}
	
	@Root
	public static class ErrorResolver {
		@Attribute
		String name;
		@Element(name="class-name")
	        String className;
		@ElementList(entry="option")
		List<NameValue> optionList;
	}
	
	@Root
	public static class Transport {
		@Attribute 
		String name;
		@Element(name="class-name")
		String className;
		@ElementList(entry="option")
		List<NameValue> optionList;
	}
	
	@Root
	public static class DeserializerFactory {
		@Element(name="class-name")
		String className;
		@ElementList(entry="option")
		List<NameValue> optionList;
	}
	
	@Root
	public static class SerializerFactory {
		@Element(name="class-name")
		String className;
		@ElementList(entry="option")
		List<NameValue> optionList;
	}
	
	/**
	 * The name attribute is the binding name under which a serializer factory is paired with a
	 * deserializer factory.
	 */
	@Root
	public static class Binding {
		@Attribute
		String name;
		@Element(name = "serializer-factory")
		SerializerFactory serFactory;
		@Element(name = "deserializer-factory")
		DeserializerFactory deserFactory;
	}
	
	@Root
	public static class Handler {
		@Attribute
		String name;
		@Element(name="class-name")
	        String className;
		@ElementList(entry="option")
		List<NameValue> optionList;
	}
	
	@Root
	public static class ResponsePipeline {
		@ElementList(entry="handler")
		List<Handler> respHandlerClzList;
		
		public List<Handler> getList() {
			return respHandlerClzList;
		}
	}
	
	@Root
	public static class RequestPipeline {
		@ElementList(entry="handler")
		List<Handler> reqHandlerClzList;

		public List<Handler> getList() {
			return reqHandlerClzList;
		}
	}
	
}
