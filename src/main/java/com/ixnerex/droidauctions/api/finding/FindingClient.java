/*
 * Sends Finding service operations as XML over HTTP POST and turns the reply into an object.
 * execute builds the endpoint and SOA headers from Config and picks a global site id from user
 * preferences. It then encodes the request with the given XStreamEncode and posts it through the
 * inherited clientPool. Finally it hands the response stream to the given XStreamDecode. A lazily
 * created shared instance is available through getInstance.
 */
package com.ixnerex.droidauctions.api.finding;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.Site;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Config;
import com.ixnerex.droidauctions.api.Request;
import com.ixnerex.droidauctions.api.finding.input.FindItemsAdvancedRequest;
import com.ixnerex.droidauctions.api.xml.EBayClient;
import com.ixnerex.droidauctions.api.xml.XStreamDecode;
import com.ixnerex.droidauctions.api.xml.XStreamEncode;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class FindingClient extends EBayClient {

    private List<String> names;

    private static FindingClient instance;
    
    public FindingClient(){
        names = new ArrayList<String>();
        config = Config.getInstance();
    }
    
    public Object execute(Request request, XStreamDecode decoder, XStreamEncode encoder) throws ClientException {
        
        String callname = request.getOperationName();
        
        // The Finding API expects the operation name in lower camel case
        callname = callname.substring(0,1).toLowerCase() + callname.substring(1,callname.length());
       

        try {
        	HttpPost post = new HttpPost(new URI(config.getSetting(Config.FINDING_URL)));
        	post.setHeader("X-EBAY-SOA-SERVICE-NAME", "FindingService");
            post.setHeader("X-EBAY-SOA-SERVICE-VERSION", "1.1.0");
            post.setHeader("X-EBAY-SOA-SECURITY-APPNAME", config.getSetting(Config.ENCODED_DEV_ID_COLUMN));
            post.setHeader("X-EBAY-SOA-REQUEST-DATA-FORMAT",  "XML");
            post.setHeader("Content-Type", "text/xml");
            post.setHeader("X-EBAY-SOA-OPERATION-NAME", callname);
        
        	// With searchglobal off, which is the default when the preference is unset, the user's
        	// App.site global id is sent. With it on, Site.US is always used.
        	if(!App.getInstance().getPrefs().getBoolean("searchglobal",false)){
               post.setHeader("X-EBAY-SOA-GLOBAL-ID",	App.site.getGlobalId());
        	}else{
        		post.setHeader("X-EBAY-SOA-GLOBAL-ID",	Site.US.getGlobalId());
        	}

        	// This cast means only a FindItemsAdvancedRequest can be sent. Any other Request
        	// throws ClassCastException, which the final catch rethrows as "Error Detected".
        	if(((FindItemsAdvancedRequest) request).getPaginationInput().getPageNumber() == 1){
        	}

            String reqXml = encoder.encodeRequest(request);
            // The XML body is sent as UTF-8, which matches the text/xml Content-Type header set
            // above.
            StringEntity entity = new StringEntity(reqXml, "UTF-8");
            post.setEntity(entity);
		    HttpResponse response = clientPool.execute(post);
		    InputStream resStream = response.getEntity().getContent();
            return decoder.parseResponse(resStream);
        } catch(UnsupportedEncodingException e){
        	throw new ClientException(e,ClientException.PROTOCOL_ERROR,"Encoding Error");
        } catch(ClassNotFoundException e){
        	throw new ClientException(e,ClientException.PROTOCOL_ERROR,"Encoding Error");
        } catch (URISyntaxException e) {
        	throw new ClientException(e,ClientException.PROTOCOL_ERROR,"Encoding Error");
		} catch (Exception e) {
        	throw new ClientException(e,ClientException.PROTOCOL_ERROR,"Error Detected");
		}
    }

    public String getNames(){
        return names.toString();
    }
    
	/**
	 * Creates the shared client on the first call and returns that same client afterwards.
	 */
	public static FindingClient getInstance() throws ClientException{
		if(instance == null){
			instance = new FindingClient();
        }
		return instance;
    }
}
