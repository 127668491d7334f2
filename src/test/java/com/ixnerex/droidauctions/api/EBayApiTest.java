package com.ixnerex.droidauctions.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnerex.droidauctions.AppTestCase;
import com.ixnerex.droidauctions.api.finding.Client;
import com.ixnerex.droidauctions.api.finding.call.FindItemsAdvancedCall;
import com.ixnerex.droidauctions.api.finding.output.FindItemsAdvancedResponse;
import com.ixnerex.droidauctions.api.finding.output.Item;
import com.ixnerex.droidauctions.api.finding.sax.handlers.FindItemsAdvancedHandler;
import com.ixnerex.droidauctions.api.finding.xml.FindItemsAdvancedRequest;
import com.ixnerex.droidauctions.api.trading.call.PlaceOfferCall;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.xml.sax.XMLReader;

/**
 * The app's own eBay calls against the stand-in server, filled in as their callers fill them.
 */
public class EBayApiTest extends AppTestCase {
    /**
     * EBayAdapter.placeBid: the signed-in user outbids bidder_two on an auction; the same request
     * sent again is refused as a duplicate (ItemActivity's own message for 21060).
     */
    @Test
    public void bidComesBackWithTheNewHighBidder() throws Exception {
        long itemId = 110000000005L;
        PlaceOfferCall call = new PlaceOfferCall();
        call.getTypedRequest().setEndUserIP("203.0.113.10");
        call.getTypedRequest().setItemID(itemId);
        call.getTypedRequest().getOffer().setAction("Bid");
        // Double.toString gives the plain decimal string that the offer's max-bid field takes.
        call.getTypedRequest().getOffer().setMaxBid(Double.toString(25.0));
        call.getTypedRequest().getOffer().setQuantity("1");
        call.getTypedRequest().setInvocationID(Util.hash(itemId + "-" + Date.currentEpochSeconds()));
        call.execute();

        assertTrue(call.getTypedResponse().isSuccessAck());
        assertEquals("droidbuyer", call.getTypedResponse().getSellingStatus().getHighBidder().getUserID());

        // Re-executing the same call object resends an identical request, invocation ID included,
        // so the server sees a duplicate; getTypedResponse then holds this second, failed
        // response.
        call.execute();
        assertFalse(call.getTypedResponse().isSuccessAck());
        assertEquals("21060", call.getTypedResponse().errorIterator().next().getErrorCode());
    }

    /** SearchActivity.performSearch: GET with the SAX handler, page 1 with the category histogram. */
    @Test
    public void searchReturnsTheMatchingItemsWithTheCategoryHistogram() throws Exception {
        FindItemsAdvancedRequest req = new FindItemsAdvancedRequest();
        // 20 entries on page 1; with three matches everything fits on one page, so the item count
        // must equal totalEntries.
        req.setPagination(20, 1);
        req.setKeywords("nova camera");
        req.setSortOrder("BestMatch");
        req.setDescriptionSearch("false");
        req.addOutputSelector("CategoryHistogram");
        req.addOutputSelector("SellerInfo");
        XMLReader xr = Sax.createXmlReader();
        // The handler is built around the reader and then registered as its content handler;
        // parseResponse streams the response into it, so the parsed result is taken from the
        // handler rather than from a return value.
        FindItemsAdvancedHandler handler = new FindItemsAdvancedHandler(xr);
        xr.setContentHandler(handler);
        new Client().parseResponse(xr, req);
        FindItemsAdvancedResponse response = handler.getResponse();

        assertTrue(response.isSuccess());
        List<String> ids = new ArrayList<String>();
        for (Iterator<Item> it = response.getSearchResult().iterateItems(); it.hasNext();) {
            Item item = it.next();
            ids.add(item.getItemId());
            // The regex needs "nova" before "camera" in the lowercased title, with anything in
            // between.
            assertTrue(item.getTitle().toLowerCase().matches(".*nova.*camera.*"));
            assertNotNull(item.getSellingStatus().getCurrentPrice().getValue());
        }
        assertEquals(3, ids.size());
        assertEquals(3, response.getPaginationOutput().getTotalEntries());
        // The histogram is kept as raw XML text, so this expects all three hits under one Digital
        // Cameras category with no whitespace between the elements.
        assertTrue(handler.getHistogramXml().toString().contains("<categoryName>Digital Cameras</categoryName><count>3</count>"));
    }

    /** ScanProductService.searchEbayItems: POST with XStream, two cheapest by price plus shipping. */
    @Test
    public void scanSearchReturnsItemsSortedByPricePlusShipping() throws Exception {
        FindItemsAdvancedCall call = new FindItemsAdvancedCall();
        // Two per page while totalEntries counts all four nova matches, so only the two cheapest
        // by price plus shipping come back.
        call.getAdvancedRequest().getPaginationInput().setEntriesPerPage(2);
        call.getAdvancedRequest().setSortOrder("PricePlusShippingLowest");
        call.getAdvancedRequest().getPaginationInput().setPageNumber(1);
        call.getAdvancedRequest().setKeywords("nova");
        call.execute();

        assertTrue(call.getAdvancedResponse().isSuccess());
        assertEquals(4, call.getAdvancedResponse().getPaginationOutput().getTotalEntries());
        List<String> ids = new ArrayList<String>();
        for (Iterator<Item> it = call.getAdvancedResponse().getSearchResult().iterateItems(); it.hasNext();) {
            ids.add(it.next().getItemId());
        }
        // 11.50 + 3.00 shipping, then 35.00 + 5.00
        assertEquals(List.of("110000000007", "110000000002"), ids);
    }
}
