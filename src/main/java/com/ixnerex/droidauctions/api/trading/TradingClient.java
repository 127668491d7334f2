/*
 * Sends trading calls as XML over HTTP POST. execute encodes the request with the given encoder
 * and posts it to the configured trading URL. The post carries headers for the compatibility
 * level, credentials, site, operation name and token. It then hands the response stream to the
 * given decoder. Failures are rethrown as ClientException with PROTOCOL_ERROR. getInstance shares
 * one lazily created instance, and config and clientPool come from EBayClient.
 */
package com.ixnerex.droidauctions.api.trading;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Config;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.xml.EBayClient;
import com.ixnerex.droidauctions.api.xml.XStreamDecode;
import com.ixnerex.droidauctions.api.xml.XStreamEncode;
import com.ixnerex.droidauctions.util.IAF;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class TradingClient extends EBayClient {

    private List<String> items = new ArrayList<String>();

    private String botBlockTemplate =
            " <BotBlock> " +
                    "<BotBlockToken></BotBlockToken>" +
                    "<BotBlockAudioUrl></BotBlockAudioUrl>" +
                    "<BotBlockURL></BotBlockURL>" +
                    "</BotBlock>";

    private static TradingClient instance;

    public TradingClient() {
        config = Config.getInstance();
    }

    public Object execute(Request request, XStreamDecode decoder, XStreamEncode encoder)
            throws ClientException 
    {
        try
        {
            // A malformed TRADING_URL setting raises URISyntaxException, which is reported below
            // as "Request URI Error".
            HttpPost post = new HttpPost(new URI(config.getSetting(Config.TRADING_URL)));

            // set up the request headers
            post.setHeader("X-EBAY-API-COMPATIBILITY-LEVEL", config.getSetting(Config.TRADING_COMPATIBILITY_LEVEL));
            post.setHeader("X-EBAY-API-DEV-NAME", config.getSetting(Config.ENCODED_CERT_ID_COLUMN));
            post.setHeader("X-EBAY-API-APP-NAME", config.getSetting(Config.ENCODED_DEV_ID_COLUMN));
            post.setHeader("X-EBAY-API-CERT-NAME", config.getSetting(Config.ENCODED_APP_ID_COLUMN));
            post.setHeader("Content-Type", "text/xml");
            // The site id comes from the "site" preference and falls back to "0" when that
            // preference is unset.
            post.setHeader("X-EBAY-API-SITEID", App.getInstance().getPrefs().getString("site", "0"));
            // The operation name from the request selects the call on the server, so it must match
            // the XML the encoder produces.
            post.setHeader("X-EBAY-API-CALL-NAME", request.getOperationName());

            // The token is loaded for each call, so a token saved later is picked up without
            // rebuilding the client.
            post.setHeader("X-EBAY-API-IAF-TOKEN", IAF.loadToken(App.getInstance()));

            // Encoding happens here, so any implicit collections a call needs must be registered
            // on the encoder before this method runs.
            String reqXml = encoder.encodeRequest(request);
            // The body is sent as UTF-8; an unsupported charset surfaces as "Encoding Error".
            StringEntity entity = new StringEntity(reqXml, "UTF-8");
            post.setEntity(entity);
            HttpResponse response = clientPool.execute(post);
            // The HTTP status is not inspected here; whatever body arrives goes to the decoder.
            InputStream resStream = response.getEntity().getContent();
        
            return decoder.parseResponse(resStream);
        
        } 
        catch (ClassNotFoundException e) 
        {
            // A checked ClassNotFoundException raised inside the try is reported as "Class Not
            // Found".
            throw new ClientException(e, ClientException.PROTOCOL_ERROR, "Class Not Found");
        }
        catch (UnsupportedEncodingException e) 
        {
            throw new ClientException(e, ClientException.PROTOCOL_ERROR, "Encoding Error");
        }
        catch (URISyntaxException e) 
        {
            throw new ClientException(e, ClientException.PROTOCOL_ERROR, "Request URI Error");
        } catch (Exception e) {
            // Any other exception, including I/O and runtime errors, is printed and wrapped with
            // "Error Detected". The more specific catches must stay above this one, or Java
            // rejects them as unreachable.
            e.printStackTrace();
            throw new ClientException(e, ClientException.PROTOCOL_ERROR, "Error Detected");
        }
    }

    public String toDisplayString() {
        return items.toString();
    }

    /**
     * Lazily created on the first call; later calls return that instance.
     */
    public static TradingClient getInstance() {
        if (instance == null) {
            instance = new TradingClient();
        }

        return instance;
    }
}
