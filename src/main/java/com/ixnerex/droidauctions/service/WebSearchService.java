/*
 * Runs Google Shopping product searches on a single worker thread and writes each page of results
 * into the local web-item table, replying through the caller's Messenger. search fetches page 1,
 * saves the total count in Settings under websearchresults, and replies with what 1 and
 * results_count. searchPage fetches a later page and replies with what 2. Both go through
 * fetchAndStoreResults, so the items themselves reach the client through the database, not the
 * message. arg1 is 1 on success and 2 on a JSON or I/O failure.
 */
package com.ixnerex.droidauctions.service;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.Settings;
import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSearchService extends DroidService {

    /**
     * Results per request, and also the step between pages in the startIndex formula.
     */
    private final int pageSize = 20;
    private final String searchUrl = "https://www.googleapis.com/shopping/search/v1/public/products?key=YOUR_GOOGLE_API_KEY"
            + "&country=US&currency=USD&thumbnails=85:*&alt=json&rankBy=price:ascending&q=";
    /**
     * A single thread keeps page requests in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final IBinder binder = new ServiceBinder();

    /**
     * On failure the reply has arg1 2 and no data bundle, unlike searchPage. Settings keeps its
     * previous count, because the exception is thrown before saveInt.
     */
    public void search(final Messenger messenger, final String query) {

        executor.execute(new Runnable() {

            @Override
            public void run() {

                final Message msg = Message.obtain();
                msg.what = 1;

                int currentPage = 1;
                Bundle bundle;

                try {

                    // The page 1 rows are already in the database by the time the count comes
                    // back.
                    int totalResutls = fetchAndStoreResults(query, currentPage);

                    bundle = new Bundle();
                    bundle.putInt("results_count", totalResutls);
                    msg.setData(bundle);

                    Settings.saveInt("websearchresults", totalResutls);

                    msg.arg1 = 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.arg1 = 2;
                } catch (IOException e) {
                    e.printStackTrace();
                    msg.arg1 = 2;
                }

                try {

                    messenger.send(msg);

                } catch (RemoteException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * currentPage is 1-based, and the reply carries no count. JSON and I/O failures both use
     * error_code 1000 and differ only in error_msg.
     */
    public void searchPage(final Messenger messenger, final String query, final int currentPage) {

        executor.execute(new Runnable() {

            @Override
            public void run() {

                final Message msg = Message.obtain();
                msg.what = 2;

                try {
                    fetchAndStoreResults(query, currentPage);
                    msg.arg1 = 1;
                    
                } catch (JSONException e) {

                    e.printStackTrace();
                    msg.arg1 = 2;
                    Bundle error = new Bundle();
                    error.putString("error_msg", "Error processing search results");
                    error.putInt("error_code", 1000);
                    msg.setData(error);

                } catch (IOException e) {

                    e.printStackTrace();
                    msg.arg1 = 2;
                    Bundle error = new Bundle();
                    error.putString("error_msg", "Error requesting search results");
                    error.putInt("error_code", 1000);
                    msg.setData(error);
                }

                try {

                    messenger.send(msg);

                } catch (RemoteException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * startIndex is 1-based: page 1 gives 1, and page 3 gives (3*20 - 20) + 1 = 41, so pages never
     * overlap. Returns 0 when the stream is null, the body is empty, or totalItems is not a
     * number. A missing items key or missing per-item field throws JSONException after the page's
     * earlier items are already inserted.
     */
    private int fetchAndStoreResults(String query, int currentPage) throws JSONException, IOException {

        String url = searchUrl
                + URLEncoder.encode(query, "UTF-8")
                + "&maxResults=" + pageSize
                + "&startIndex=" + (((currentPage * pageSize) - pageSize) + 1);

        int total_results = 0;

        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(com.ebay.msdk.util.SDKUtils.serverUrl(url));
        HttpResponse response = httpclient.execute(httpget);
        HttpEntity entity = response.getEntity();
        InputStream is = entity.getContent();

        if (is != null) {

            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;

            try {

                while ((line = reader.readLine()) != null) {

                    sb.append(line + "\n");
                }
            } catch (IOException e) {

                e.printStackTrace();
            }

            if (sb.length() > 0) {

                JSONObject jsonObj = new JSONObject(sb.toString());

                try {

                    // totalItems is read with getString and then parsed, so both a JSON number and
                    // a numeric string are accepted.
                    total_results = Integer.parseInt(jsonObj.getString("totalItems"));

                } catch (NumberFormatException e) {

                    e.printStackTrace();
                }

                Db db = App.getInstance().getDb();
                JSONArray items = jsonObj.getJSONArray("items");
                int count = items.length();

                for (int i = 0; i < count; i++) {

                    JSONObject item = items.getJSONObject(i);
                    JSONObject prod = item.getJSONObject("product");
                    JSONArray inventories = prod.getJSONArray("inventories");
                    JSONObject author = prod.getJSONObject("author");
                    JSONArray images = prod.getJSONArray("images");
                    // Only the first image's first thumbnail and the first inventory's price are
                    // stored; an empty array throws JSONException.
                    JSONObject image = images.getJSONObject(0);
                    JSONArray thumbnails = image.getJSONArray("thumbnails");
                    JSONObject thumbnail = thumbnails.getJSONObject(0);

                    ContentValues values = new ContentValues();
                    values.put("title", prod.getString("title"));
                    values.put("link", prod.getString("link"));
                    values.put("price", inventories.getJSONObject(0).getString("price"));
                    values.put("image", thumbnail.getString("link"));
                    values.put("retailer", author.getString("name"));

                    db.insertWebItem(values);
                }
            }

            try {

                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return total_results;
    }

    /**
     * Local binder: clients in the same process call getService to reach search and searchPage
     * directly.
     */
    public class ServiceBinder extends Binder {

        public WebSearchService getService() {

            return WebSearchService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onCreate() {

        Log.logDebug("WebSearchService", "**Service Created**");

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        Log.logDebug("WebSearchService", "**Service Destroyed**");

        // After shutdown, any further search or searchPage call throws RejectedExecutionException,
        // while queued pages still run.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        Log.logDebug("WebSearchService", "**Service Unbinded**");

        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {

        Log.logDebug("WebSearchService", "**Service Start**");

        super.onStart(intent, startId);
    }
}
