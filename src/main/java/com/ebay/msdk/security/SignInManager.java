/*
 * Gets a sign-in token from the sign-in endpoint and keeps it through TokenManager. setOAuthURI
 * must run first, because fetchToken checks the shared static RuName before it sends any request.
 * signIn runs fetchToken on an AsyncTask and hands the SignInStatus to the callback, while
 * SignInView calls fetchToken directly on its own thread. isSignIn and signOut work on the stored
 * token alone and send no request.
 */
package com.ebay.msdk.security;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.ebay.msdk.error.eBaySDKErrors;
import com.ebay.msdk.util.SDKUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ixmevo.msif.core.error.ErrorData;

/**
 * STAND-IN: eBay's sign-in service is not rebuilt. This plain stand-in asks the sign-in endpoint
 * (eBay's sign-in URL passed through SDKUtils.serverUrl, answered by stubs/server) for a token for
 * the RuName given to setOAuthURI, and stores it with TokenManager where util/IAF reads it too.
 * No sign-in page is shown.
 */
public class SignInManager {

	private static final SignInManager instance = new SignInManager();

	/**
	 * Shared by every caller and every thread. When it is null or empty, fetchToken fails with
	 * REDIRECT_URI_ERROR before it opens any connection.
	 */
	private static String ruName;

	public static SignInManager getInstance() {
		return instance;
	}

	/**
	 * Sets the RuName that identifies this application to the sign-in service.
	 */
	public static void setOAuthURI(String uri) {
		ruName = uri;
	}

	/**
	 * True while a token is stored.
	 */
	public static boolean isSignIn(Context context) {
		return TokenManager.getToken(context) != null;
	}

	/**
	 * Fetches and stores a token off the main thread, then calls back on the main thread.
	 */
	public static void signIn(Activity activity, final SignInCallback callback) {
		// The application context outlives the activity, so the background task holds no reference
		// to the activity while the request runs.
		final Context context = activity.getApplicationContext();
		// doInBackground runs the blocking request on a worker thread, and onPostExecute then
		// passes the status to the callback on the main thread.
		new AsyncTask<Void, Void, SignInStatus>() {
			@Override
			protected SignInStatus doInBackground(Void... params) {
				return fetchToken(context);
			}

			@Override
			protected void onPostExecute(SignInStatus status) {
				callback.onResponse(status);
			}
		}.execute();
	}

	/**
	 * Clears the token and calls back at once on the calling thread, without contacting the
	 * server.
	 */
	public static void signOut(Activity activity, SignOutCallback callback) {
		TokenManager.clearToken(activity);
		callback.onResponse(new SignOutStatus());
	}

	/**
	 * Asks the sign-in endpoint for a token and stores it, on the calling thread. The endpoint
	 * answers 200 with the token on the first line of a text/plain body.
	 */
	static SignInStatus fetchToken(Context context) {
		if (ruName == null || ruName.length() == 0) {
			return new SignInStatus(new ErrorData(eBaySDKErrors.REDIRECT_URI_ERROR));
		}
		String token = null;
		try {
			// The RuName is appended to the sign-in URL as given, and SDKUtils.serverUrl decides
			// which address is actually contacted.
			URL url = new URL(SDKUtils.serverUrl("https://signin.ebay.com/ws/eBayISAPI.dll?SignIn&RuName=" + ruName));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// Only the first line of the body is kept. An empty body makes readLine return
					// null, which then fails below like any other missing token.
					token = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).readLine();
				}
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// A connection or read failure is handled like a bad response and ends as
			// SIGNIN_SERVER_ERROR.
			token = null;
		}
		// A non-200 status, a missing line, or a line of only whitespace all give
		// SIGNIN_SERVER_ERROR, so a blank token is never saved.
		if (token == null || token.trim().length() == 0) {
			return new SignInStatus(new ErrorData(eBaySDKErrors.SIGNIN_SERVER_ERROR));
		}
		try {
			TokenManager.saveToken(context, token.trim());
		} catch (Exception e) {
			// Any exception from saving becomes ENCRYPTION_ERROR, which carries the exception's
			// message.
			return new SignInStatus(new ErrorData(eBaySDKErrors.ENCRYPTION_ERROR, e.getMessage()));
		}
		// A null error gives an empty error list, which isSuccess reports as success.
		return new SignInStatus(null);
	}
}
