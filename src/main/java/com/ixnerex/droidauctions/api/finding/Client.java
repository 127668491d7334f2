/*
 * Builds the GET URL from the finding request itself, fetches it and streams the body into the
 * given SAX reader. Results reach the caller through the handlers registered on that reader.
 */
package com.ixnerex.droidauctions.api.finding;

import com.ixnerex.droidauctions.api.finding.xml.FindingRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Client {
	
	public void parseResponse(XMLReader reader, FindingRequest request) throws URISyntaxException, IOException{
		String req_url = request.buildUrl();
		HttpGet get = new HttpGet(new URI(req_url));
		DefaultHttpClient client = new DefaultHttpClient();
		// Uses its own new DefaultHttpClient instead of ClientPool, so transport failures surface
		// as IOException rather than ClientException.
		HttpResponse response = client.execute(get);
		InputStream is = response.getEntity().getContent();
		try {
			reader.parse(new InputSource(is));
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

}
