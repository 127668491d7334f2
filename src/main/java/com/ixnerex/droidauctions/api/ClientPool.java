/*
 * Sends HTTP POST requests through one lazily created shared instance. Each request uses a fresh
 * DefaultHttpClient from createClient. Transport failures come back as ClientException carrying
 * PROTOCOL_ERROR or IO_ERROR.
 */
package com.ixnerex.droidauctions.api;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ClientPool {

	private static ClientPool instance;
	private ArrayList<DefaultHttpClient> clients;
	
	public ClientPool(){
		clients = new ArrayList<DefaultHttpClient>();
	}
	
	public HttpResponse execute(HttpPost method) throws ClientException{
		try {
			return createClient().execute(method);
		} catch (ClientProtocolException e) {
			throw new ClientException(e,ClientException.PROTOCOL_ERROR,"Client Protocol Error");
		} catch (IOException e) {
			throw new ClientException(e,ClientException.IO_ERROR,"Input/Output Error");
		}
	}
	
	private DefaultHttpClient createClient(){
		return new DefaultHttpClient();
	}

	public static ClientPool getInstance(){
		if(instance == null){
			instance = new ClientPool();
		}
		return instance;
	}
}
