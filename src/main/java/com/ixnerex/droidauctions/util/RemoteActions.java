/*
 * Sends app events and messages to a remote endpoint as form-encoded HTTP POSTs, and fetches a
 * session string. Each send method starts a new AsyncTask, since a task instance can run only
 * once, so the request leaves the calling thread and its response and errors are dropped.
 * fetchSession instead blocks the calling thread and returns the first response line.
 */
package com.ixnerex.droidauctions.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

public class RemoteActions {
	
	/**
	 * Posts to the action path named by the first argument with fixed app_version and paid fields;
	 * any exception is printed and ignored.
	 */
	class Async extends AsyncTask<Object, Void, Void> {
		private Async() {
		}

	    protected Void runRequest(Object... params) {	    	
	    	Log.logDebug(this.getClass().getName(), "doInBackground()");
	    	
	    	try {	    		
	    		@SuppressWarnings("deprecation")
				DefaultHttpClient httpclient = new DefaultHttpClient();
		    	// params[0] is appended as the last path segment, e.g. install or bid from the
		    	// send methods.
		    	HttpPost httppost = new HttpPost(com.ebay.msdk.util.SDKUtils.serverUrl("http://www.appvendor.example/droid/appactions/" + params[0]));
		    	httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		    	
		    	List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		    	nvps.add(new BasicNameValuePair("app_version", "1.2.23"));
		    	nvps.add(new BasicNameValuePair("paid", "0"));
		    	
	    	    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
	    	    
	    	    httppost.setEntity(entity);
	    	    // Turning off Expect: 100-continue makes the client send the body at once instead
	    	    // of waiting for the server's interim reply.
	    	    httppost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
	    	    httpclient.execute(httppost);

	    	} catch (Exception e) {
				e.printStackTrace();
			}
	    	return null;
	    }

	    @Override
	    protected Void doInBackground(Object... params) {
	    	return runRequest(params);
	    }
	}
	
	/**
	 * Posts its first argument as the msg field; vals[0] is read before the try, so running the
	 * task with no argument throws out of it.
	 */
	class AsyncMsgDeveloper extends AsyncTask<String, Void, Void> {
		private AsyncMsgDeveloper() {
		}

	    protected Void postMessage(String... vals) {
	    	@SuppressWarnings("deprecation")
			DefaultHttpClient httpclient = new DefaultHttpClient();
	    	HttpPost httppost = new HttpPost(com.ebay.msdk.util.SDKUtils.serverUrl("http://www.appvendor.example/droid/appactions/msg"));
	    	httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
	    	
	    	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	    	
	    	nvps.add(new BasicNameValuePair("msg", vals[0]));	    	
	    	
	    	try {
	    	    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
	    	    
	    	    httppost.setEntity(entity);
	    	    httppost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
	    	    httpclient.execute(httppost);
	    	    
	    	} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

	    	return null;
	    }

	    @Override
	    protected Void doInBackground(String... params) {
	    	return postMessage(params);	    
	    }
	}	
	
	/**
	 * Each send method returns at once; the POST happens later on the AsyncTask background thread.
	 */
	public void sendInstallEvent() {
		(new Async()).execute("install");
	}
	
	public void sendLinkEvent() {
		(new Async()).execute("link");
	}
	
	public void sendBidEvent() {
		(new Async()).execute("bid");
	}
	
	public void sendBinEvent() {
		(new Async()).execute("bin");
	}
	
	public void sendBrowserEvent() {
		(new Async()).execute("browser");
	}
	
	public void sendAdFailEvent() {
		(new Async()).execute("adfail");
	}
	
	public void sendDeveloperMessage(String message) {
		(new AsyncMsgDeveloper()).execute(message);
	}
	
	/**
	 * Network I/O runs on the caller's thread, so this must be called off the main thread. Any
	 * failure, including a missing entity, returns null, and an empty body also gives null from
	 * readLine.
	 */
	public static String fetchSession() {
		String response = null;

		try {

			@SuppressWarnings("deprecation")
			DefaultHttpClient httpclient = new DefaultHttpClient();
	    	HttpPost httppost = new HttpPost(com.ebay.msdk.util.SDKUtils.serverUrl("http://www.appvendor.example/droid/appactions/session"));
	    	httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
	    	
	    	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	    	
	    	nvps.add(new BasicNameValuePair("app_version", "1.2.23"));
	    	nvps.add(new BasicNameValuePair("paid", "0"));
	    	
    	    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
    	    
    	    httppost.setEntity(entity);
    	    httppost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
    	    HttpResponse res = httpclient.execute(httppost);
    	    HttpEntity resEntity = res.getEntity();
    	    InputStream is = resEntity.getContent();
    	    InputStreamReader isr = new InputStreamReader(is);
    	    BufferedReader br = new BufferedReader(isr);	    
    	    // Only the first line of the body is kept; the rest is not read.
    	    response = br.readLine();
    	    is.close();
	    	
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}		
		
		return response;
	}
}
