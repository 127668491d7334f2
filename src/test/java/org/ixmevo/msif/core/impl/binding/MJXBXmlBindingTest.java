/*
 * Checks the MJXB XML binding on eBay trading types. It checks the serializer's exact output for a
 * request, and it has the SAX and pull deserializers read the same response to the same results.
 * One block of assertions runs over both deserializers, so a change to either must keep these
 * cases passing. The cases are unknown elements skipped whole, entities decoded, attributes
 * mapped, repeated elements collected into lists, blank text giving null, and truncated input
 * failing with the DESER_ERROR system error.
 */
package org.ixmevo.msif.core.impl.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ebay.services.trading.EndItemResponseType;
import com.ebay.services.trading.GetUserRequestType;
import com.ebay.types.common.trading.AckCodeType;
import com.ebay.types.common.trading.DetailLevelCodeType;
import com.ebay.types.common.trading.ErrorClassificationCodeType;
import com.ebay.types.common.trading.ErrorType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.binding.Deserializer;
import org.ixmevo.msif.core.error.SystemErrors;
import org.junit.Test;

public class MJXBXmlBindingTest {
    private static ByteArrayInputStream utf8(String s) throws Exception {
        // Encodes as UTF-8 so that the bytes match the encoding the XML declares, whatever the
        // platform default is.
        return new ByteArrayInputStream(s.getBytes("UTF-8"));
    }

    @Test
    public void tradingRequestIsWrittenAsTheTradingApiTakesIt() throws Exception {
        GetUserRequestType req = new GetUserRequestType();
        // The ampersand checks escaping; it must come out as &amp;.
        req.userID = "tom&jerry";
        // Two detail levels check that a list field becomes repeated sibling elements in list
        // order.
        req.detailLevel = Arrays.asList(DetailLevelCodeType.ReturnAll, DetailLevelCodeType.ReturnSummary);
        req.version = "667";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole document is written, declaration included, with the trading namespace on the
        // root; the root element is the class name without its Type suffix.
        new MJXBXmlSerializer().serialize(req, out);
        // superclass fields first, lists inline without a wrapper, null fields left out
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<GetUserRequest xmlns=\"urn:ebay:apis:eBLBaseComponents\"><Version>667</Version>"
                + "<DetailLevel>ReturnAll</DetailLevel><DetailLevel>ReturnSummary</DetailLevel>"
                + "<UserID>tom&amp;jerry</UserID></GetUserRequest>", out.toString("UTF-8"));
    }

    @Test
    public void tradingResponseIsReadBackByBothXmlDeserializers() throws Exception {
        // The nested Ack, the whitespace-only hint and the empty EndTime each test one
        // deserializer rule checked below.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<EndItemResponse xmlns=\"urn:ebay:apis:eBLBaseComponents\">\n"
                + "  <Timestamp>2026-12-15T18:05:07.250Z</Timestamp>\n"
                + "  <Ack>Failure</Ack>\n"
                + "  <Unknown><Ack>Success</Ack></Unknown>\n"
                + "  <Errors><ShortMessage>Token expired</ShortMessage><ErrorCode>21917053</ErrorCode>\n"
                + "    <ErrorParameters ParamID=\"0\"><Value>a &lt; b</Value></ErrorParameters>\n"
                + "    <ErrorClassification>RequestError</ErrorClassification></Errors>\n"
                + "  <Errors><ErrorCode>2</ErrorCode><UserDisplayHint> </UserDisplayHint></Errors>\n"
                + "  <EndTime></EndTime>\n"
                + "</EndItemResponse>";
        // Each deserialize call gets a fresh stream from utf8(), since reading consumes it.
        for (Deserializer d : new Deserializer[] {new MJXBXmlSAXDeserializer(), new MJXBXmlPullDeserializer()}) {
            EndItemResponseType resp = (EndItemResponseType) d.deserialize(utf8(xml), EndItemResponseType.class);
            // the Ack inside the unknown element is skipped with it
            assertEquals(AckCodeType.Failure, resp.ack);
            // The Z timestamp is read as UTC and keeps its milliseconds: the expected value ends
            // in 250.
            assertEquals(1797357907250L, resp.timestamp.getTime());
            // Repeated Errors elements collect into one list in document order.
            assertEquals(2, resp.errors.size());
            ErrorType first = resp.errors.get(0);
            assertEquals("21917053", first.errorCode);
            assertEquals("Token expired", first.shortMessage);
            assertEquals(ErrorClassificationCodeType.RequestError, first.errorClassification);
            assertEquals("0", first.errorParameters.get(0).paramID);
            // The &lt; entity in the text is decoded back to <.
            assertEquals("a < b", first.errorParameters.get(0).value);
            // blank text of a non-String field gives null, not an error
            assertNull(resp.errors.get(1).userDisplayHint);
            // An empty element counts as blank too.
            assertNull(resp.endTime);

            try {
                // Input cut off before the root closes must fail with ServiceClientException whose
                // first error is DESER_ERROR; any other exception type would escape the catch and
                // fail the test.
                d.deserialize(utf8("<EndItemResponse><Ack>Success</Ack>"), EndItemResponseType.class);
                fail("truncated XML must not deserialize");
            } catch (ServiceClientException e) {
                assertEquals(SystemErrors.DESER_ERROR.errorId, e.getErrorDataList().get(0).errorId);
            }
        }
    }
}
