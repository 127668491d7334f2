/*
 * Turns the SAX events of an item search reply into a FindItemsAdvancedResponse with the same
 * paired-stack scheme. nameStack tracks open elements, and objectStack holds the objects being
 * built (pagination, item and its detail sections) plus one StringBuffer per open text element. On
 * each close the popped value is handed to the object now on top, so items gather their fields and
 * sections, and finished items join the SearchResult. Category histogram markup is not turned into
 * objects; its tags and text are rewritten as XML text into histogramXml. getResponse and
 * getHistogramXml are read once parsing ends.
 */
package com.ixnerex.droidauctions.api.finding.sax.handlers;

import com.ixnerex.droidauctions.api.finding.output.FindItemsAdvancedResponse;
import com.ixnerex.droidauctions.api.finding.output.Item;
import com.ixnerex.droidauctions.api.finding.output.ListingInfo;
import com.ixnerex.droidauctions.api.finding.output.PaginationOutput;
import com.ixnerex.droidauctions.api.finding.output.SearchResult;
import com.ixnerex.droidauctions.api.finding.output.SellerInfo;
import com.ixnerex.droidauctions.api.finding.output.SellingStatus;
import com.ixnerex.droidauctions.api.finding.output.ShippingInfo;
import com.ixnerex.droidauctions.api.trading.output.Price;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FindItemsAdvancedHandler extends DefaultHandler {

	private static String CLASS_NAME = "FindItemsAdvancedHandler";

	/**
	 * Leaf elements read as text, among them five price elements whose currencyId attribute is
	 * read when they close.
	 */
	private static final List<String> textElements = Arrays.asList("ack", "totalPages", "totalEntries", "itemId",
			"title", "endTime", "currentPrice", "convertedCurrentPrice", "buyItNowPrice", "convertedBuyItNowPrice",
			"bidCount", "listingType", "shippingServiceCost", "shippingType", "sellerUserName");

	// general variables
	private Stack objectStack = new Stack();
	private Stack nameStack = new Stack();

	private FindItemsAdvancedResponse response = null;
	private SearchResult searchResult = null;
	/**
	 * True only between the opening and closing categoryHistogramContainer tags; while set, markup
	 * that no other branch handles is copied into histogramXml.
	 */
	private boolean inHistogram = false;
	/**
	 * Null until a categoryHistogramContainer element starts, so getHistogramXml returns null for
	 * a reply without one; a second such element replaces the earlier text.
	 */
	private StringBuilder histogramXml = null;
	/**
	 * Attributes of the most recently started element only, keyed by local name. This works for
	 * prices because a price element with no child elements still finds its own currencyId here
	 * when it closes.
	 */
	private Map attributes = new HashMap();
	private XMLReader reader;

	public FindItemsAdvancedHandler(XMLReader xmlReader) {
		this.reader = xmlReader;
	}

	/**
	 * Null before startDocument; each new parse replaces it with a new response.
	 */
	public FindItemsAdvancedResponse getResponse() {
		return response;
	}

	public StringBuilder getHistogramXml() {
		return histogramXml;
	}

	/**
	 * called when the document first begins being parsed
	 */
	@Override
	public void startDocument() throws SAXException {
		// Response and result are created together and linked at once, so items land in the
		// response's SearchResult without any searchResult element being handled.
		response = new FindItemsAdvancedResponse();
		searchResult = new SearchResult();
		response.setSearchResult(searchResult);
	}

	/**
	 * called when the document ends being parsed
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * called when the parsing enters a new element
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

		nameStack.push(localName);
		// Cleared for every element so attributes of an earlier element never leak into a later
		// price.
		this.attributes.clear();
		// if we have a new object we will create it and push on the stack
		if ("paginationOutput".equals(localName))
			objectStack.push(new PaginationOutput());
		else if ("item".equals(localName))
			objectStack.push(new Item());
		else if ("listingInfo".equals(localName))
			objectStack.push(new ListingInfo());
		else if ("sellingStatus".equals(localName))
			objectStack.push(new SellingStatus());
		else if ("shippingInfo".equals(localName))
			objectStack.push(new ShippingInfo());
		else if ("sellerInfo".equals(localName))
			objectStack.push(new SellerInfo());
		// otherwise we will create a string buffer if necessary to
		// hold the element's data when we are finished
		else if (textElements.contains(localName)) {
			// Empty buffer that characters fills and endElement converts into the field value.
			objectStack.push(new StringBuffer());
		} else if ("categoryHistogramContainer".equals(localName)) {
			// Only elements that no earlier branch matched are copied, so a histogram child
			// sharing a name with a listed text element would get a buffer instead of a tag.
			// Copied tags use local names and leave out attributes.
			inHistogram = true;
			histogramXml = new StringBuilder();
			histogramXml.append("<").append(localName).append(">");
		} else if (inHistogram)
			histogramXml.append("<").append(localName).append(">");

		// Runs after the branches above, for every element including histogram ones, so the map
		// matches the element just opened.
		int len = attributes.getLength();
		for (int i = 0; i < len; i++)
			this.attributes.put(attributes.getLocalName(i), attributes.getValue(i));
	}

	/**
	 * called when the parsing exits an element
	 */
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {

		// Histogram closing tags are written only while no object is pending on objectStack;
		// otherwise the popped value goes through the chain below and is pushed back.
		if (objectStack.size() > 0) {
			Object tmp = objectStack.pop();
			// Each case casts the top of objectStack to the type its parent element created, so a
			// field outside its expected parent fails at the peek or the cast. Prices pair the
			// buffered amount text with the currencyId still held in attributes.
			if ("paginationOutput".equals(localName))
				response.setPaginationOutput((PaginationOutput) tmp);
			else if ("item".equals(localName))
				searchResult.addItem((Item) tmp);
			else if ("listingInfo".equals(localName))
				((Item) objectStack.peek()).setListingInfo((ListingInfo) tmp);
			else if ("sellingStatus".equals(localName))
				((Item) objectStack.peek()).setSellingStatus((SellingStatus) tmp);
			else if ("shippingInfo".equals(localName))
				((Item) objectStack.peek()).setShippingInfo((ShippingInfo) tmp);
			else if ("sellerInfo".equals(localName))
				((Item) objectStack.peek()).setSellerInfo((SellerInfo) tmp);
			else if ("itemId".equals(localName))
				((Item) objectStack.peek()).setItemId(tmp.toString());
			else if ("title".equals(localName))
				((Item) objectStack.peek()).setTitle(tmp.toString());
			else if ("endTime".equals(localName))
				((ListingInfo) objectStack.peek()).setEndTime(tmp.toString());
			else if ("buyItNowPrice".equals(localName))
				((ListingInfo) objectStack.peek())
						.setBuyItNowPrice(new Price(tmp.toString(), (String) attributes.get("currencyId")));
			else if ("convertedBuyItNowPrice".equals(localName))
				((ListingInfo) objectStack.peek())
						.setConvertedBuyItNowPrice(new Price(tmp.toString(), (String) attributes.get("currencyId")));
			else if ("listingType".equals(localName))
				((ListingInfo) objectStack.peek()).setListingType(tmp.toString());
			else if ("bidCount".equals(localName))
				((SellingStatus) objectStack.peek()).setBidCount(tmp.toString());
			else if ("currentPrice".equals(localName))
				((SellingStatus) objectStack.peek())
						.setCurrentPrice(new Price(tmp.toString(), (String) attributes.get("currencyId")));
			else if ("convertedCurrentPrice".equals(localName))
				((SellingStatus) objectStack.peek())
						.setConvertedCurrentPrice(new Price(tmp.toString(), (String) attributes.get("currencyId")));
			else if ("shippingServiceCost".equals(localName))
				((ShippingInfo) objectStack.peek())
						.setShippingServiceCost(new Price(tmp.toString(), (String) attributes.get("currencyId")));
			else if ("shippingType".equals(localName))
				((ShippingInfo) objectStack.peek()).setShippingType(tmp.toString());
			else if ("sellerUserName".equals(localName))
				((SellerInfo) objectStack.peek()).setSellerUserName(tmp.toString());
			else if ("totalPages".equals(localName)) {
				// Falls back to 0 when the text is not a whole number: "12" stores 12, while
				// "12.5", empty text or text with surrounding spaces prints a stack trace and
				// stores 0.
				int totalpages = 0;
				try {
					totalpages = Integer.valueOf(tmp.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				((PaginationOutput) objectStack.peek()).setTotalPages(totalpages);
			} else if ("totalEntries".equals(localName)) {
				// Same parsing and fallback to 0 as totalPages.
				int totalentries = 0;
				try {
					totalentries = Integer.valueOf(tmp.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				((PaginationOutput) objectStack.peek()).setTotalEntries(totalentries);
			} else if ("ack".equals(localName)) {
				// ack goes straight to the response, since no enclosing object is built for it.
				response.setAck(tmp.toString());
			} else {
				// No case matched, so the value belongs to an enclosing element. Example: closing
				// an unlisted tag inside item pops the Item, and this puts it back.
				objectStack.push(tmp);
			}
		} else if ("categoryHistogramContainer".equals(localName)) {
			// Leaving the container stops copying; histogramXml keeps the finished text for
			// getHistogramXml.
			inHistogram = false;
			histogramXml.append("</").append(localName).append(">");
		} else if (inHistogram)
			histogramXml.append("</").append(localName).append(">");

		// Popped for every element, matching the push in startElement, so nameStack.peek in
		// characters sees the element that is open.
		nameStack.pop();
	}

	/**
	 * called for element character data
	 */
	@Override
	public void characters(char ch[], int start, int length) throws SAXException {
		// Text goes to the buffer of an open text element. Inside the histogram it is copied as it
		// stands, whitespace between tags included, and elsewhere it is dropped.
		if (textElements.contains(nameStack.peek())) {
			((StringBuffer) objectStack.peek()).append(ch, start, length);
		} else if (inHistogram)
			histogramXml.append(ch, start, length);

	}

}
