/*
 * Runs a findItemsAdvanced search. The constructor creates the request, and callers fill it
 * through getAdvancedRequest. execute then sets up the XStream encoder and decoder for this
 * operation's XML layout and sends the request through the inherited client. Afterwards,
 * getAdvancedResponse returns the decoded result. getRequest and getResponse return the same
 * objects through the Call interface.
 */
package com.ixnerex.droidauctions.api.finding.call;

import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.finding.input.FindItemsAdvancedRequest;
import com.ixnerex.droidauctions.api.finding.input.ItemFilter;
import com.ixnerex.droidauctions.api.finding.input.OutputSelector;
import com.ixnerex.droidauctions.api.finding.output.CategoryHistogram;
import com.ixnerex.droidauctions.api.finding.output.CategoryHistogramContainer;
import com.ixnerex.droidauctions.api.finding.output.ChildCategoryHistogram;
import com.ixnerex.droidauctions.api.finding.output.FindItemsAdvancedResponse;
import com.ixnerex.droidauctions.api.finding.output.Item;
import com.ixnerex.droidauctions.api.finding.output.SearchResult;
import com.ixnerex.droidauctions.api.xml.converters.OutputSelectorConverter;
import com.ixnerex.droidauctions.api.xml.converters.PriceConverter;

public class FindItemsAdvancedCall extends AbstractCall implements Call {

	@Override
	public Response getResponse() {
		return getAdvancedResponse();
	}

	@Override
	public Request getRequest() {
		return getAdvancedRequest();
	}
	
	public FindItemsAdvancedCall() throws ClientException {
		request = new FindItemsAdvancedRequest();
	}

	@Override
	public void execute() throws ClientException {
		// These registrations run on every execute, so calling execute again on one instance
		// repeats them on the same encoder and decoder.
		decoder.registerConverter(new PriceConverter(2));
		encoder.registerConverter(new OutputSelectorConverter());
		decoder.alias("findItemsAdvancedResponse", FindItemsAdvancedResponse.class);
    	// Maps the count XML attribute onto SearchResult's count field. Repeated item elements are
    	// gathered straight into SearchResult's item list without a wrapper element.
    	decoder.aliasAttribute(SearchResult.class, "count", "count");
    	decoder.addImplicitCollection(SearchResult.class, "item", Item.class);
    	/*** Alias the implicit types for encoding requests ***/
    	encoder.addImplicitCollection(FindItemsAdvancedRequest.class, "itemFilter","itemFilter", ItemFilter.class);
    	encoder.addImplicitCollection(ItemFilter.class, "value","value", String.class);
    	encoder.addImplicitCollection(FindItemsAdvancedRequest.class, "outputSelectors","outputSelector", OutputSelector.class);
		/*** Alias the implicit collections for decoding faceted search in response ***/
    	decoder.addImplicitCollection(CategoryHistogramContainer.class, "categoryHistograms", "categoryHistogram", CategoryHistogram.class);
    	decoder.addImplicitCollection(CategoryHistogram.class, "childCategoryHistograms", "childCategoryHistogram", ChildCategoryHistogram.class);

    	// The cast relies on the alias above making the root element decode as
    	// FindItemsAdvancedResponse; any other result throws ClassCastException.
    	response = (FindItemsAdvancedResponse) client.execute(request,decoder,encoder);
	}

	public FindItemsAdvancedRequest getAdvancedRequest(){
		return (FindItemsAdvancedRequest) request;
	}

	public FindItemsAdvancedResponse getAdvancedResponse(){
		return (FindItemsAdvancedResponse) response;
	}
}
