/*
 * Looks up products for a scanned barcode or for keyword sets on the service's single worker
 * thread, and replies through the caller's Messenger. scanBarcode queries a Google Shopping search
 * URL, turns the JSON into product bundles of type 1 and replies with what 1. searchEbayItems runs
 * FindItemsAdvancedCall over the keyword sets in turn and replies with what 2, carrying bundles of
 * type 2. Both put their list under "products", use arg1 1 for success, and use arg1 2 with an
 * error bundle when the request fails. Clients reach the methods by binding and calling
 * ServiceBinder.getService.
 */
package com.ixnerex.droidauctions.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.finding.call.FindItemsAdvancedCall;
import com.ixnerex.droidauctions.api.finding.output.Item;
import com.ixnerex.droidauctions.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanProductService extends DroidService {

    /**
     * Both lookup kinds share this one thread, so a barcode scan queued behind an eBay search
     * waits for that search to finish.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final IBinder binder = new ServiceBinder();

    /**
     * Builds one reply per call. On success it carries the bundle from fetchGoogleProducts. An
     * IOException from the HTTP request becomes arg1 2 with error_msg and error_code 1010. JSON
     * problems are not treated as errors here, because fetchGoogleProducts swallows them, so the
     * reply is still a success, possibly with an empty or partial list.
     */
    public void scanBarcode(final Messenger messenger, final String barcode) {

        executor.execute(new Runnable() {

            @Override
            public void run() {

                final Message msg = Message.obtain();
                msg.what = 1;

                try {

                    Bundle data = fetchGoogleProducts(barcode);
                    msg.setData(data);
                    msg.arg1 = 1;

                } catch (IOException ex) {
                    msg.arg1 = 2;
                    Bundle error = new Bundle();
                    error.putString("error_msg", ex.getMessage());
                    error.putInt("error_code", 1010);
                    msg.setData(error);
                }

                try {

                    // A RemoteException, such as when the receiving side is gone, is only printed,
                    // and the result is dropped.
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Performs a blocking GET with the barcode URL-encoded as the q parameter and results ranked
     * by ascending price. A read error in the middle of the stream is only printed, and whatever
     * was read is then parsed. A missing JSON key, or an empty images, thumbnails or inventories
     * array, throws JSONException, which stops the loop. If the entity stream is null, the
     * returned bundle has no products key at all.
     */
    private Bundle fetchGoogleProducts(String barcode) throws IOException {

        String url = "https://www.googleapis.com/shopping/search/v1/public/products?key=YOUR_GOOGLE_API_KEY"
                + "&country=US&currency=USD&thumbnails=85:*&alt=json&rankBy=price:ascending&q="
                + URLEncoder.encode(String.valueOf(barcode), "UTF-8");

        Bundle data;

        ArrayList<Bundle> products = new ArrayList<Bundle>();

        data = new Bundle();

        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(com.ebay.msdk.util.SDKUtils.serverUrl(url));
        HttpResponse response = httpclient.execute(httpget);
        HttpEntity entity = response.getEntity();
        InputStream is = entity.getContent();

        if (is != null) {

            InputStreamReader inputStreamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line = null;

            try {

                while ((line = reader.readLine()) != null) {

                    // Line breaks are added back because readLine strips them; the JSON parser
                    // ignores them either way.
                    sb.append(line + "\n");
                }
            } catch (IOException e) {

                e.printStackTrace();
            }

            try {

                if (sb.length() > 0) {

                    JSONObject jsonObj = new JSONObject(sb.toString());
                    JSONArray items = jsonObj.getJSONArray("items");
                    int count = items.length();

                    for (int i = 0; i < count; i++) {

                        JSONObject item = items.getJSONObject(i);
                        JSONObject prod = item.getJSONObject("product");
                        JSONArray inventories = prod.getJSONArray("inventories");
                        JSONObject author = prod.getJSONObject("author");
                        JSONArray images = prod.getJSONArray("images");
                        // Only the first image's first thumbnail and the first inventory's price
                        // are used for each product.
                        JSONObject image = images.getJSONObject(0);
                        JSONArray thumbnails = image.getJSONArray("thumbnails");
                        JSONObject thumbnail = thumbnails.getJSONObject(0);

                        Bundle product = new Bundle();
                        // type 1 here and type 2 in searchEbayItems let a receiver tell the two
                        // sources apart within the same bundle shape.
                        product.putInt("type", 1);
                        product.putString("title", prod.getString("title"));
                        product.putString("url", prod.getString("link"));
                        product.putString("price", inventories.getJSONObject(0).getString("price"));
                        product.putString("thumb", thumbnail.getString("link"));
                        product.putString("publisher", author.getString("name"));
                        products.add(product);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Done in finally so that, whenever the stream was non-null, the list is attached
                // even after a JSONException. For example, a failure on the third item still
                // returns the first two.
                data.putParcelableArrayList("products", products);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Tries the keyword strings in list order. It stops at the first string whose call returns at
     * least one entry, at the first failed call, or at the last string, and the reply holds only
     * the last call's results. For example, with ["a","b","c"], if "a" returns 0 entries and "b"
     * returns 3, the loop stops after "b". An empty list sends a success reply with no data. A
     * ClientException ends the loop and becomes arg1 2 with error_code 1010.
     */
    public void searchEbayItems(final Messenger messenger, final List<String> keywords_set) {

        executor.execute(new Runnable() {

            @Override
            public void run() {

                final Message msg = Message.obtain();
                msg.what = 2;
                InputStream is = null;

                try {

                    FindItemsAdvancedCall call = new FindItemsAdvancedCall();
                    // Page 1 with two entries per page, sorted by price plus shipping, so a reply
                    // carries at most the two lowest-cost listings.
                    call.getAdvancedRequest().getPaginationInput().setEntriesPerPage(2);
                    call.getAdvancedRequest().setSortOrder("PricePlusShippingLowest");
                    call.getAdvancedRequest().getPaginationInput().setPageNumber(1);
                    boolean search = true;

                    int keywords_count = keywords_set.size();
                    if (keywords_count > 0) {

                        // Try each keyword set until one returns results
                        Iterator<String> keywords_iterator = keywords_set.iterator();
                        // The do-while calls next() before any hasNext check; the size check above
                        // ensures that a first element exists.
                        do {

                            call.getAdvancedRequest().setKeywords(keywords_iterator.next());
                            call.execute();

                            if (call.getAdvancedResponse().isSuccess()) {

                                if (call.getAdvancedResponse().getPaginationOutput().getTotalEntries() > 0) {

                                    search = false;
                                }

                            } else {
                                // A failed call also ends the loop. Building products is then
                                // skipped below, yet arg1 still becomes 1 with no data attached.
                                search = false;
                            }

                            if (!keywords_iterator.hasNext())
                                search = false;

                        } while (search);


                        // This also holds when every keyword set returned zero entries, which
                        // gives an empty products list.
                        if (call.getAdvancedResponse().isSuccess()) {

                            Bundle data = new Bundle();
                            ArrayList<Bundle> products = new ArrayList<Bundle>();
                            Bundle product;
                            double price = 0.0;
                            double shipping_amont = 0.0;

                            Iterator<Item> iterator = call.getAdvancedResponse().getSearchResult().iterateItems();
                            while (iterator.hasNext()) {

                                Item item = iterator.next();

                                try {

                                    // A price or shipping value that fails to parse is ignored by
                                    // the empty catch.
                                    if (item.getSellingStatus().getCurrentPrice().getValue() != null)
                                        price = Double.parseDouble(item.getSellingStatus().getCurrentPrice().getValue());

                                    if (item.getShippingInfo().getShippingServiceCost().getValue() != null)
                                        shipping_amont = Double.parseDouble(item.getShippingInfo().getShippingServiceCost().getValue());

                                } catch (NumberFormatException e) {
                                }

                                product = new Bundle();
                                product.putInt("type", 2);
                                product.putString("publisher", "eBay");
                                product.putString("title", item.getTitle());
                                // Price and shipping are added into one figure; for example, a
                                // price of 10.0 and shipping of 2.5 give "12.5".
                                product.putString("price", Double.toString(price + shipping_amont));
                                product.putString("thumb", item.getGalleryURL());
                                product.putString("itemid", item.getItemId());
                                product.putString("endtime", item.getListingInfo().getEndTime());
                            
                                products.add(product);
                            }

                            data.putParcelableArrayList("products", products);
                            msg.setData(data);
                        }
                    }

                    msg.arg1 = 1;

                } catch (ClientException ex) {

                    msg.arg1 = 2;
                    Bundle error = new Bundle();
                    error.putString("error_msg", ex.getMessage());
                    error.putInt("error_code", 1010);
                    msg.setData(error);
                }

                if (is != null) {

                    try {

                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {

                    messenger.send(msg);

                } catch (RemoteException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    public class ServiceBinder extends Binder {

        public ScanProductService getService() {

            return ScanProductService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onCreate() {

        Log.logDebug("ScanProductService", "**Service Created**");

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        Log.logDebug("ScanProductService", "**Service Destroyed**");

        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        Log.logDebug("ScanProductService", "**Service Unbinded**");

        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {

        Log.logDebug("ScanProductService", "**Service Start**");

        super.onStart(intent, startId);
    }
}
