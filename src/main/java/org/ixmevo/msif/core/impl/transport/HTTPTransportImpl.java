/*
 * Sends each service request as an HTTP POST through one static Apache HttpClient shared by every
 * instance, and returns the response body stream. invoke hands off to performPost, which builds
 * the URL from the service URL and query parameters, adds transport headers, and builds the body
 * with buildRequestEntity. It then executes the request, optionally times it with
 * PerfDataCollector, copies the response headers into the response context, and turns failing
 * status codes into ServiceClientException. init changes timeouts on the shared client's params,
 * so it affects every instance and every later request.
 */
package org.ixmevo.msif.core.impl.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.EnglishReasonPhraseCatalog;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.ixmevo.msif.core.AttachmentContext;
import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.core.impl.instrumentation.PerfDataCollector;
import org.ixmevo.msif.core.impl.multipart.MultipartFormEntity;
import org.ixmevo.msif.core.transport.Transport;
import org.ixmevo.msif.util.LOGUtil;

import android.util.Log;

/**
 * The HTTP transport class overrides the {@link org.ixmevo.msif.core.transport.Transport} method to
 * provide http(s) support.
 * 
 */
public class HTTPTransportImpl implements Transport {
	/**
	 * Built once in the static block; the ThreadSafeClientConnManager lets concurrent invokes
	 * share it.
	 */
	static final private HttpClient httpClient;

	static {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		// Pool limits: at most 20 connections in total and 10 per route; setTimeout below is the
		// 500 ms wait for a free pooled connection.
		ConnManagerParams.setMaxTotalConnections(params, 20);

		ConnPerRouteBean connPerRoute = new ConnPerRouteBean();
		connPerRoute.setDefaultMaxPerRoute(10);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		ConnManagerParams.setTimeout(params, 500);
		// Default read and connect timeouts of 120000 ms (two minutes), which init replaces when
		// both of its properties parse as integers.
		HttpConnectionParams.setSoTimeout(params, 120000);
		HttpConnectionParams.setConnectionTimeout(params, 120000);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		SSLSocketFactory ssLSocketFactory = SSLSocketFactory.getSocketFactory();
		// STRICT_HOSTNAME_VERIFIER rejects certificates whose host names do not strictly match the
		// requested host.
		ssLSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
		schemeRegistry.register(
		    new Scheme("https", ssLSocketFactory, 443));

		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, params);

	}

	/**
	 * Returns the open response content stream, which the caller must read; a null service URL is
	 * rejected before any request is built.
	 */
	private InputStream performPost(MessageContext ctx, InputStream is) throws ServiceClientException {

		if (ctx.getServiceURL() == null) {
			throw new ServiceClientException(new ErrorData(SystemErrors.SVC_URL_NULL));
		}

		String url = ctx.getServiceURL().toString();
		StringBuilder sb = new StringBuilder();
		Set<Entry<String, String>> entrySet = ctx.getRequestContext().getQueryParameters().entrySet();
		if (entrySet.size() > 0) {
			sb.append(url).append("?");
			for (Entry<String, String> entry : entrySet) {
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
			url = sb.substring(0, sb.length()-1);
		}

		if (LOGUtil.isLoggable(Log.DEBUG)) {
			LOGUtil.d("Service URL: " + url);
		}
		HttpPost httpPost = new HttpPost(url);

		// Transport headers are added before the body entity; a header whose value is null is
		// skipped.
		addTransportHeaders(httpPost, ctx);
		InputStream responseStream = null;
		try {

			httpPost.setEntity(buildRequestEntity(ctx, is));

			// Only the execute call is timed, in nanoseconds.
			long start = System.nanoTime();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			long end = System.nanoTime();
			// getInstance throws when perf logging is off, so the check comes first; getInstance
			// also creates the method's timing record that collect reads.
			if (PerfDataCollector.isPerfLogEnabled()) {
			  PerfDataCollector.getInstance(getClass(), "performPost").collect(getClass(), "performPost", (end-start));
      }
			// Headers are copied before the status is checked, so the response context holds them
			// even when an error status is thrown below.
			Header[] hdrs = httpResponse.getAllHeaders();
			if (hdrs != null) {
				int l = hdrs.length;
				for (int i = 0; i < l; i++) {
					ctx.getResponseContext().setTransportHeader(hdrs[i].getName(), hdrs[i].getValue());
				}
			}

			int responseCode = httpResponse.getStatusLine().getStatusCode();
			String responsePhrase = httpResponse.getStatusLine().getReasonPhrase();

			EnglishReasonPhraseCatalog catalog = EnglishReasonPhraseCatalog.INSTANCE;
			// A 4xx status, or any status above 500, throws HTTP_ERROR with a message such as
			// "404:Not Found " followed by the server's phrase. A status of exactly 500 returns
			// its body like a success, so the caller can read the server's error content.
			if (responseCode >= 400 && responseCode < 500) {
				String message = Integer.toString(responseCode) + ":" + catalog.getReason(responseCode, Locale.US) + " "
				    + responsePhrase;
				throw new ServiceClientException(new ErrorData(SystemErrors.HTTP_ERROR, message));
			} else if (responseCode == 500) {
				responseStream = httpResponse.getEntity().getContent();
			} else if (responseCode > 500) {
				String message = Integer.toString(responseCode) + ":" + catalog.getReason(responseCode, Locale.US) + " "
				    + responsePhrase;
				throw new ServiceClientException(new ErrorData(SystemErrors.HTTP_ERROR, message));
			} else if (responseCode < 200 || responseCode >= 300) {
				String message = Integer.toString(responseCode) + ":" + catalog.getReason(responseCode, Locale.US) + " "
				    + responsePhrase;
				throw new ServiceClientException(new ErrorData(SystemErrors.HTTP_ERROR, message));
			} else {
				responseStream = httpResponse.getEntity().getContent();
			}

		} catch (ClientProtocolException e) {
			LOGUtil.e(e.toString());
			throw new ServiceClientException(new ErrorData(SystemErrors.HTTP_PROTO_ERROR, e.getMessage()));
		} catch (IOException e) {
			LOGUtil.e(e.toString());
			throw new ServiceClientException(new ErrorData(SystemErrors.HTTP_CONN_ERROR, e.getMessage()));
		} catch (ServiceClientException se) {
			LOGUtil.e(se.toString());
			httpPost.abort();
			throw se;
		} catch (Throwable t) {
			LOGUtil.e(t.toString());
			throw new ServiceClientException(new ErrorData(SystemErrors.SYSTEM_ERROR, t.getMessage()));
		}

		return responseStream;
	}

	private static void addTransportHeaders(HttpEntityEnclosingRequestBase httpPost, MessageContext ctx)
	    throws ServiceClientException {
		Set<Entry<String, String>> hdrEntrySet = ctx.getRequestContext().getTransportHeaders().entrySet();
		for (Map.Entry<String, String> entry : hdrEntrySet) {
			String headerValue = entry.getValue();
			if (headerValue != null) {
				httpPost.addHeader(entry.getKey(), headerValue);
			}
		}
	}

	/**
	 * Any failure while building the body, including a read error, becomes ATTACH_ERROR. With
	 * attachments, the whole input is read into memory and decoded with the platform default
	 * charset. It then becomes the first part, followed by each attachment in list order.
	 */
	private HttpEntity buildRequestEntity(MessageContext ctx, InputStream is) throws ServiceClientException {

		try {
			AttachmentContext attachCtx = ctx.getRequestContext().getAttachmentCtx();
			if (attachCtx != null && attachCtx.parts.size() > 0) {
				MultipartFormEntity mpfEntity = new MultipartFormEntity();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int read;
				byte[] buf = new byte[4096];

				while ((read = is.read(buf)) != -1) {
					baos.write(buf, 0, read);
				}
				StringEntity stringEntity = new StringEntity(new String(baos.toByteArray()));
				mpfEntity.addBodyPart(stringEntity);

				for (HttpEntity entity : attachCtx.parts) {
					mpfEntity.addBodyPart(entity);
				}
				return mpfEntity;
			} else {
				// is.available() gives the content length, and BufferedHttpEntity buffers the
				// non-repeatable stream so the body can be re-sent.
				return new BufferedHttpEntity(new InputStreamEntity(is, is.available()));
			}
		} catch (Exception e) {
			throw new ServiceClientException(new ErrorData(SystemErrors.ATTACH_ERROR, e.getMessage()));
		}
	}

	/**
	 * All settable properties of 'HttpTrasportImpl' need to be set here.
	 * @param ctx which contains properties that can be set on HttpTransportImpl instance.
	 */
	@Override
	public void init(InitContext ctx) throws ServiceClientException {

		try {
			// These are the shared client's params, so new timeouts hold for all instances.
			HttpParams params = httpClient.getParams();

			// Both values are parsed before either one is set. A missing or non-numeric property
			// throws NumberFormatException, which is logged, and the existing timeouts stay as
			// they are. A non-String property value is not caught here.
			int httpConnTimeout = Integer.parseInt((String) ctx.getProperty("httpConnTimeout"));
			int httpReadTimeout = Integer.parseInt((String) ctx.getProperty("httpRespTimeout"));

			// This timeout controls how long to wait for data on the socket
			HttpConnectionParams.setSoTimeout(params, httpReadTimeout);

			// This timeout controls the time to establish a connection
			HttpConnectionParams.setConnectionTimeout(params, httpConnTimeout);

		} catch (NumberFormatException t) {
			LOGUtil.e(t.getMessage());
		}
	}

	@Override
	public InputStream invoke(MessageContext ctx, InputStream is) throws ServiceClientException {
		// Adds nothing beyond performPost, and returns the stream it opens.
		return performPost(ctx, is);
	}
}
