/*
 * Checks the SDK's Trading and Shopping clients and SignInManager end to end against a new
 * StandInServer for each test. setUp points the setting droidauctions.server at that server before
 * the Activity is built, so every client and sign-in in a test talks to it; tearDown clears the
 * setting and stops the server. Each call hands its reply to an AtomicReference through
 * result::set, and await runs the main looper through AppTestCase.waitFor until that reference is
 * filled. Request headers are read from the RequestContext taken from the client's invoker before
 * the call, so the call fills in that same object.
 */
package com.ebay.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ebay.msdk.error.eBaySDKErrors;
import com.ebay.msdk.security.SignInManager;
import com.ebay.msdk.security.SignInStatus;
import com.ebay.msdk.security.TokenManager;
import com.ebay.services.shopping.GetSingleItemRequestType;
import com.ebay.services.shopping.GetSingleItemResponseType;
import com.ebay.services.shopping.client.ShoppingClient;
import com.ebay.services.trading.GetMyeBayBuyingRequestType;
import com.ebay.services.trading.GetMyeBayBuyingResponseType;
import com.ebay.services.trading.ItemListCustomizationType;
import com.ebay.services.trading.ItemType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ixnerex.droidauctions.AppTestCase;
import com.ixnerex.droidauctions.AppTestRunner;
import com.ixnerex.droidauctions.util.IAF;

import java.util.concurrent.atomic.AtomicReference;

import org.ixmevo.msif.core.RequestContext;
import org.ixmevo.msif.core.ServiceResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The SDK's own clients and sign-in against the stand-in server: requests go out over HTTP with the
 * headers of eBaySvcInvocationHandler, and replies come back parsed to the ServiceCallback.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class SdkServicesTest {

    /**
     * A new server for each test, so calls made in one test leave nothing behind for the next.
     */
    private StandInServer server;
    /**
     * A plain Robolectric Activity, created but not started; the clients, TokenManager and
     * SignInManager all use it as their context.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Set before any client is built in the test, since the clients find their server through
        // this setting.
        System.setProperty("droidauctions.server", server.url());
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // Every test starts with an OAuth URI set; signInFailsWithoutRuNameOrReachableServer sets
        // it to null to get REDIRECT_URI_ERROR.
        SignInManager.setOAuthURI("TEST_RUNAME");
    }

    @After
    public void tearDown() {
        // Cleared before stopping, so nothing run later is left pointed at a stopped server.
        System.clearProperty("droidauctions.server");
        server.stop();
    }

    /** Runs the main looper until the background call has called back. */
    private static <T> T await(AtomicReference<T> result) {
        // Fails after waitFor's 30 second limit if no callback comes; a callback that hands over
        // null also never passes this check.
        AppTestCase.waitFor("the callback", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void tradingCallSignsInSendsHeadersAndParsesTheReply() throws Exception {
        GetMyeBayBuyingRequestType request = new GetMyeBayBuyingRequestType();
        request.bidList = new ItemListCustomizationType();
        request.bidList.include = true;
        eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(activity);
        // Taken before the call but read after the reply, so the call must fill in this same
        // context.
        RequestContext sent = client.getInvoker().getRequestContext();
        final AtomicReference<ServiceResponse<GetMyeBayBuyingResponseType>> result = new AtomicReference<>();
        // The call returns before the reply comes; result::set stores the ServiceResponse when the
        // callback fires.
        client.GetMyeBayBuying(request, result::set);

        ServiceResponse<GetMyeBayBuyingResponseType> response = await(result);
        // The errors are the failure message, so a failed call shows why instead of a bare false.
        assertFalse(String.valueOf(response.getErrors()), response.hasErrors());
        // No token was stored: eBayLoginHandler signed in through SignInView before sending.
        String token = TokenManager.getToken(activity);
        assertNotNull(token);
        // The Trading call carries the user's token in the IAF token header: the same value
        // TokenManager stored.
        assertEquals(token, sent.getTransportHeader("X-EBAY-API-IAF-TOKEN"));
        assertEquals("GetMyeBayBuying", sent.getTransportHeader("X-EBAY-API-CALL-NAME"));
        assertEquals("YOUR_PRODUCTION_APP_ID", sent.getTransportHeader("X-EBAY-API-APP-NAME"));
        // The compatibility level the client sends is pinned here; any change to it in the client
        // breaks this assertion.
        assertEquals("667", sent.getTransportHeader("X-EBAY-API-COMPATIBILITY-LEVEL"));

        GetMyeBayBuyingResponseType reply = response.getResponseData();
        assertEquals(com.ebay.types.common.trading.AckCodeType.Success, reply.ack);
        assertNotNull(reply.timestamp);
        // The request included only the bid list, so the watch list is absent from the reply.
        assertNull(reply.watchList);
        ItemType camera = null;
        // Found by item ID rather than position, so the order of the returned items does not
        // matter; if the item is missing, camera stays null and the next assertion throws
        // NullPointerException.
        for (ItemType item : reply.bidList.itemArray.item) {
            if (item.itemID.equals("110000000001")) camera = item;
        }
        assertEquals("Nova C10 Digital Camera 12MP Silver", camera.title);
        assertEquals("USD", camera.sellingStatus.currentPrice.currencyID.name());
        assertTrue(camera.sellingStatus.currentPrice.value > 40);
        assertEquals("gadgetseller", camera.seller.userID);
        assertNotNull(camera.timeLeft);
    }

    @Test
    public void shoppingCallSendsHeadersAndParsesTheReply() throws Exception {
        GetSingleItemRequestType request = new GetSingleItemRequestType();
        request.itemID = "110000000003";
        request.includeSelector = "Description";
        ShoppingClient client = new ShoppingClient(activity);
        RequestContext sent = client.getInvoker().getRequestContext();
        final AtomicReference<ServiceResponse<GetSingleItemResponseType>> result = new AtomicReference<>();
        client.GetSingleItem(request, result::set);

        ServiceResponse<GetSingleItemResponseType> response = await(result);
        assertFalse(String.valueOf(response.getErrors()), response.hasErrors());
        assertEquals("GetSingleItem", sent.getTransportHeader("X-EBAY-API-CALL-NAME"));
        // The Shopping client sends the call name twice: as a header and as the callname query
        // parameter.
        assertEquals("GetSingleItem", sent.getQueryParameter("callname"));
        assertEquals("YOUR_PRODUCTION_APP_ID", sent.getTransportHeader("X-EBAY-API-APP-ID"));
        assertEquals("XML", sent.getTransportHeader("X-EBAY-API-REQUEST-ENCODING"));
        // The Shopping API needs no user token, so none was fetched.
        assertNull(TokenManager.getToken(activity));

        GetSingleItemResponseType reply = response.getResponseData();
        assertEquals(com.ebay.types.common.shopping.AckCodeType.Success, reply.ack);
        assertEquals("110000000003", reply.item.itemID);
        assertEquals("Fast prime lens, clean glass.", reply.item.description);
        assertEquals("FixedPriceItem", reply.item.listingType.name());
        // Compared with a tolerance of 0.001, since the price is a double.
        assertEquals(120.0, reply.item.currentPrice.value, 0.001);
        assertEquals("vintagefinds", reply.item.seller.userID);
    }

    /**
     * Three failing calls, each on its own client, then one normal call; the last call succeeding
     * is what shows that the failures did not keep the connections they used.
     */
    @Test
    public void failedCallsGiveTheirConnectionsBack() throws Exception {
        GetSingleItemRequestType request = new GetSingleItemRequestType();
        request.itemID = "110000000003";
        for (int i = 0; i < 3; i++) {
            ShoppingClient failing = new ShoppingClient(activity);
            // Only this client's invoker is moved to /nosuch; the client built after the loop
            // keeps its default location.
            failing.getInvoker().setServiceLocation(server.url() + "/nosuch");
            final AtomicReference<ServiceResponse<GetSingleItemResponseType>> result = new AtomicReference<>();
            failing.GetSingleItem(request, result::set);
            assertTrue(await(result).hasErrors());
        }
        final AtomicReference<ServiceResponse<GetSingleItemResponseType>> result = new AtomicReference<>();
        new ShoppingClient(activity).GetSingleItem(request, result::set);
        // The second await returns at once, since result is already set.
        assertFalse(String.valueOf(await(result).getErrors()), await(result).hasErrors());
    }

    /**
     * Waits for SignInManager's status through the same AtomicReference pattern the service calls
     * use.
     */
    private SignInStatus signIn() {
        final AtomicReference<SignInStatus> result = new AtomicReference<>();
        SignInManager.signIn(activity, result::set);
        return await(result);
    }

    @Test
    public void signInStoresTheTokenIafReadsAndSignOutRemovesIt() throws Exception {
        assertFalse(SignInManager.isSignIn(activity));
        assertTrue(signIn().isSuccess());
        assertTrue(SignInManager.isSignIn(activity));
        assertNotNull(IAF.loadToken(activity));
        // IAF reads the very token TokenManager stores, so the app and the SDK share one sign-in.
        assertEquals(TokenManager.getToken(activity), IAF.loadToken(activity));

        final AtomicReference<Boolean> signedOut = new AtomicReference<>();
        // signOut's status is asserted right after the call, with no await, so it must call back
        // before returning; a null would fail the unboxing in assertTrue.
        SignInManager.signOut(activity, status -> signedOut.set(status.isSuccess()));
        assertTrue(signedOut.get());
        assertFalse(SignInManager.isSignIn(activity));
        // Signing out removes the stored token, so IAF finds none.
        assertNull(IAF.loadToken(activity));
    }

    @Test
    public void signInFailsWithoutRuNameOrReachableServer() throws Exception {
        SignInManager.setOAuthURI(null);
        SignInStatus status = signIn();
        assertFalse(status.isSuccess());
        assertEquals(eBaySDKErrors.REDIRECT_URI_ERROR.errorId, status.getErrors().get(0).errorId);

        SignInManager.setOAuthURI("TEST_RUNAME");
        // Port 1 on the loopback address is expected to refuse the connection, so the sign-in
        // request fails with SIGNIN_SERVER_ERROR.
        System.setProperty("droidauctions.server", "http://127.0.0.1:1");
        status = signIn();
        assertEquals(eBaySDKErrors.SIGNIN_SERVER_ERROR.errorId, status.getErrors().get(0).errorId);
        // A failed sign-in leaves the user signed out.
        assertFalse(SignInManager.isSignIn(activity));
    }
}
