/*
 * Looks up the barcode passed in the launching intent and shows the web products and eBay listings
 * that match it, with the two best prices side by side. onCreate queues request 1 with the barcode
 * and calls processRequestQueue, which binds ScanProductService and lets onServiceConnected send
 * the queue. Replies come back through a Messenger to MessageHandler: the what-1 reply fills the
 * header and list with web products, then queues request 2 with their titles as eBay keywords, and
 * the what-2 reply prepends eBay listings and highlights the lower price. State survives a
 * rotation through DataHolder, and the same handler is reused with its activity pointer moved to
 * the new instance.
 */
package com.ixnerex.droidauctions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.droidauctions.list.adapter.ProductSearchListAdapter;
import com.ixnerex.droidauctions.search.SearchModel;
import com.ixnerex.droidauctions.service.ScanProductService;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Currency;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ScanProductActivity extends AbstractActivity
{
    //Class used to hold data when dismissed by UI (ie. screen rotation)
    class DataHolder
    {
        /**
         * Carried across the configuration change so that a reply sent to the old Messenger still
         * reaches this handler, which onCreate then points at the new activity.
         */
        private MessageHandler messageHandler;
        private boolean searching;
        private boolean ebayLoading;
        private String productTitle;
        private String barcode;
        private String thumbUrl;
        private String ebayPrice;
        private String webPrice;
        private ArrayList<Bundle> products;
        private boolean onEbay;
        private boolean found;

        private DataHolder()
        {
        }
    }

    /**
     * Built in onCreate on the UI thread, so handleMessage runs on that thread and may touch views
     * directly; it reads and writes the activity's fields through the activity reference.
     */
    static class MessageHandler extends Handler
    {
        /**
         * Reassigned by every onCreate, so after a rotation all updates go to the newest activity
         * and its views.
         */
        private ScanProductActivity activity;

        private MessageHandler()
        {
        }

        public void handleMessage(Message msg)
        {
            // A what of 1 is handled as the barcode lookup result and 2 as the eBay search result;
            // within each, arg1 of 1 counts as success, while arg1 of 2 falls through to the error
            // block after the switch.
            switch (msg.what) {
                case 1:
                    //Make sure request was successful
                    if (msg.arg1 == 1) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            // An empty list is treated as "barcode not found" in the else branch
                            // below.
                            ArrayList<Parcelable> products = data.getParcelableArrayList("products");
                            if (products != null) {
                                Iterator<Parcelable> iterator = products.iterator();
                                List<String> ebaykeywords = new ArrayList<String>();
                                //Set the title/price/thumbnail of the Web product
                                if (iterator.hasNext()) {
                                    // Only the first web product supplies the header title,
                                    // thumbnail and web price.
                                    Bundle product = (Bundle) iterator.next();
                                    activity.productTitle = product.getString("title");
                                    activity.thumbUrl = product.getString("thumb");
                                    
                                    
                                    activity.titleView.setText(activity.productTitle);
                                    // Get singletone instance of ImageLoader
                                    ImageLoader imgLoader = ImageLoader.getInstance();
                                    imgLoader.display(activity.thumbView, activity.thumbUrl);

                                    activity.webPrice = product.getString("price");
                                    // The web price string must parse as a double here; once it
                                    // does, the eBay branch can compare against it later.
                                    activity.webDealView.setText(Currency.formatPrice(Double.parseDouble(activity.webPrice), "USD"));

                                    //Fill the list with Web info and build list of ebay keywords
                                    iterator = products.iterator();
                                    // The second pass adds every web product to the list,
                                    // including the first one, and collects each title as an eBay
                                    // keyword.
                                    while (iterator.hasNext()) {
                                        Bundle entry = (Bundle) iterator.next();
                                        activity.productAdapter.addProduct(entry);
                                        ebaykeywords.add(entry.getString("title"));
                                    }

                                    // The search set is swapped for the list as soon as web
                                    // results arrive, while the eBay lookup continues with its own
                                    // progress row.
                                    activity.searching = false;
                                    activity.productList.setVisibility(View.VISIBLE);
                                    activity.searchSet.setVisibility(View.GONE);
                                    // Request 2 goes through the same queue, so it is sent at once
                                    // while bound, or after a fresh bind otherwise.
                                    activity.requestQueue.add(new ServiceRequestQueueItem<List<String>>().setRequest(2, ebaykeywords));
                                    activity.processRequestQueue();
                                } else {
                                    // No web products: the progress view is replaced by the
                                    // not-found message, and found = false keeps setupViews
                                    // showing that message after a rotation.
                                    activity.progressSet.setVisibility(View.GONE);
                                    activity.findViewById(R.id.not_found).setVisibility(View.VISIBLE);
                                    activity.found = false;
                                    activity.searching = false;
                                    Title.hideProgress(activity);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    //Make sure request was successful
                    if (msg.arg1 == 1) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            ArrayList<Bundle> products = data.getParcelableArrayList("products");
                            if (products != null) {
                                // eBay listings are placed ahead of the web products already in
                                // the adapter.
                                activity.productAdapter.prependProducts(products);
                                activity.productAdapter.notifyDataSetChanged();
                                if (!products.isEmpty()) {
                                    Iterator<Bundle> iterator = products.iterator();
                                    Bundle ebaydeal = iterator.next();
                                    // The first returned eBay listing supplies the shown eBay
                                    // price. For example, eBay "12.50" against web "15.00"
                                    // highlights the eBay view, while equal prices highlight the
                                    // web view.
                                    activity.ebayPrice = ebaydeal.getString("price");
                                    activity.ebayDealView.setText(Currency.formatPrice(Double.parseDouble(activity.ebayPrice), "USD"));
                                    
                                    //Color the better deal
                                    if (Double.parseDouble(activity.ebayPrice) < Double.parseDouble(activity.webPrice)) {
                                        activity.ebayDealView.setTextColor(0xff1b9411);
                                    } else {
                                        activity.webDealView.setTextColor(0xff1b9411);
                                    }
                                } else {
                                    // onEbay = false lets setupViews show the not-on-eBay notice
                                    // again after a rotation.
                                    activity.onEbay = false;
                                    activity.headerView.findViewById(R.id.not_on_ebay).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Runs for any successful eBay reply, even when no product list came back,
                        // so the eBay progress row never stays visible.
                        activity.progressSet2.setVisibility(View.GONE);
                        activity.searching = false;
                        activity.ebayLoading = false;
                        Title.hideProgress(activity);

                    }
                    break;
            }

            //Show error message
            if (msg.arg1 == 2) {
                // Runs for any message whose arg1 is 2, whatever its what value, and uses the
                // message data as the error details.
                Bundle errBundle = msg.getData();
                activity.showBundleError(errBundle);
                activity.searching = false;
                Title.hideProgress(activity);
            }
        }
    }

    /** Messenger to allow service to send messages back to activty */
    private Messenger serviceMessenger;
    
    /** Handle to the ScanProductService **/
    private ScanProductService scanService;
    
    /** Service bind state **/
    private boolean serviceBound = false;
    
    /** Queue of pending requests for the service **/
    private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();
    
    /**
     * Either created for a new barcode lookup or taken from DataHolder after a rotation.
     */
    private MessageHandler messageHandler;
    
    private ProductSearchListAdapter productAdapter;
    
    /*UI*/
    private boolean searching = true;
    /**
     * These defaults describe a search still in progress; the eBay and web prices stay "--" until
     * replies arrive and fail number parsing in setupViews on purpose.
     */
    private boolean ebayLoading = true;
    private String productTitle = "";
    private String thumbUrl = "";
    private String ebayPrice = "--";
    private String webPrice = "--";
    private String barcode = "";
    private boolean onEbay = true;
    private boolean found = true;
    
    private View headerView;
    private ListView productList;
    private TextView ebayDealView;
    private TextView webDealView;
    private View searchSet;
    private View progressSet;
    private View progressSet2;
    private TextView titleView;
    private TextView barcodeView;
    private ImageView thumbView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Setup layout
        setContentView(R.layout.scanproduct_activity);
        
        // Set the top title
        Title.setTitle(this, "Product Barcode Search");
        
        productAdapter = new ProductSearchListAdapter(this);
        // Non-null only when this instance replaces one destroyed by a configuration change, in
        // which case the request queue stays empty and no new lookup is started.
        DataHolder dataHolder = (DataHolder) getLastNonConfigurationInstance();
        if (dataHolder != null) {
            Log.logDebug("ScanProductActivity", "**reusing old instance data**");
            restoreState(dataHolder);
        } else {
            Bundle passedData = getIntent().getExtras();
            barcode = passedData.getString("barcode");
            if (barcode != null) {
                // A new handler is made only for a fresh lookup; a restored instance keeps the old
                // handler so in-flight replies are not lost.
                messageHandler = new MessageHandler();
                requestQueue.add(new ServiceRequestQueueItem<String>().setRequest(1, barcode));
            }
        }
        // Must run before the Messenger is built and before any reply can arrive, so the handler
        // updates this instance's views.
        messageHandler.activity = this;
        serviceMessenger = new Messenger(messageHandler);
        
        // Views must exist before the queue is processed, because sending request 2 and handling
        // replies touch progressSet2 and the header views.
        setupViews();
      
        // On the first call nothing is bound yet, so this only binds; the queued request is sent
        // from onServiceConnected.
        processRequestQueue();
    }
    
    private void restoreState(DataHolder dataHolder) {
        searching = dataHolder.searching;
        ebayLoading = dataHolder.ebayLoading;
        messageHandler = dataHolder.messageHandler;
        thumbUrl = dataHolder.thumbUrl;
        productTitle = dataHolder.productTitle;
        barcode = dataHolder.barcode;
        ebayPrice = dataHolder.ebayPrice;
        webPrice = dataHolder.webPrice;
        // The new adapter starts empty, so the saved product bundles are loaded back into it.
        productAdapter.addProducts(dataHolder.products);
        onEbay = dataHolder.onEbay;
        found = dataHolder.found;
    }

    private void setupViews()
    {
        // Set the view for the listview header
        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated separately and added to the ListView as its first row, which is
        // why item clicks subtract one from the position.
        headerView = mInflater.inflate(R.layout.scanproduct_heading, null);
        titleView = (TextView) headerView.findViewById(R.id.product_title);
        titleView.setText(productTitle);
        titleView.setFocusable(true);
        
        // Tapping the title opens SearchActivity with the product title as the query, both as a
        // plain extra and inside a descending SearchModel bundle.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchModel search = new SearchModel();
                search.query = productTitle;
                search.descending = true;

                Intent searchIntent = new Intent(ScanProductActivity.this, SearchActivity.class);
                
                searchIntent.putExtra("query", productTitle);
                
                // Serialize the search model
                searchIntent.putExtra("searchmodel", search.toBundle());
                searchIntent.setAction(Intent.ACTION_SEARCH);
                startActivity(searchIntent);
                
            }
            
        });
        
        barcodeView = (TextView) headerView.findViewById(R.id.product_barcode);
        
        barcodeView.setText(barcode);
        
        thumbView = (ImageView) headerView.findViewById(R.id.product_thumb);
        
        // thumbUrl keeps its initial value until a scan reply sets it, so no image load happens
        // before then.
        if (!thumbUrl.equals("")) {
            // Get singletone instance of ImageLoader
            ImageLoader imgLoader = ImageLoader.getInstance();
            imgLoader.display(thumbView, thumbUrl);
        }
       

        productList = (ListView) findViewById(R.id.product_list);
        productList.addHeaderView(headerView);
        productList.setAdapter(productAdapter);
        productList.setVerticalScrollBarEnabled(false);
        productList.setOnItemClickListener(itemClickListener);

        ebayDealView = (TextView) headerView.findViewById(R.id.product_deal_ebay);
        
        webDealView = (TextView) headerView.findViewById(R.id.product_deal_web);
        
        // The eBay price is parsed first, so while it is still "--" neither price text nor the
        // highlight is set here.
        try {
            ebayDealView.setText(Currency.formatPrice(Double.parseDouble(ebayPrice), "USD"));

            webDealView.setText(Currency.formatPrice(Double.parseDouble(webPrice), "USD"));
         
            
            //Color the better deal
            if (Double.parseDouble(ebayPrice) < Double.parseDouble(webPrice)) {
                ebayDealView.setTextColor(0xff1b9411);
            } else {
                webDealView.setTextColor(0xff1b9411);
            }
        } 
        catch (NumberFormatException e)
        {
            // Prices not known yet
        }
        

        
        searchSet = findViewById(R.id.search_set);
        progressSet = findViewById(R.id.progress_set);
        progressSet2 = headerView.findViewById(R.id.progress_set2);
        // Restores the eBay progress row after a rotation while that search is still running.
        if (ebayLoading) {
            progressSet2.setVisibility(View.VISIBLE);
        }
        if (!onEbay)
        {
            headerView.findViewById(R.id.not_on_ebay).setVisibility(View.VISIBLE);
        }
        Log.logDebug("ScanProductActivity", "progress: " + searching + " found: " + found);
        // Set view states based on the progress & found bools
        if (!searching && found) {
            searchSet.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            
        } else {
            TextView errorMessageView = (TextView) findViewById(R.id.product_barcode2); 
            errorMessageView.setText(barcode);
            if (!found) {
                progressSet.setVisibility(View.GONE);
                findViewById(R.id.not_found).setVisibility(View.VISIBLE);
                
            }
        }
        
       
    }

    /**
     * Send all pending requests in the queue to the service,
     * binding to the service first if needed.
     */
    private void processRequestQueue()
    {
        if (serviceBound) {
            ServiceRequestQueueItem nextRequest;
            // A do-while drains the whole queue in one pass; poll returns null on an empty queue,
            // and that iteration is skipped.
            do {
                nextRequest = requestQueue.poll();
                if (nextRequest != null) {
                    switch (nextRequest.getRequestId()) {
                        //Send the request.
                        case 1:
                            // Both request types pass serviceMessenger, so the service's replies
                            // arrive in MessageHandler.
                            searching = true;
                            
                            // Update the top title to show progress.
                            Title.showProgress(this);
                            
                            scanService.scanBarcode(serviceMessenger, (String) nextRequest.getParam(0));
                            break;
                        case 2:
                            searching = true;
                            
                            // Update the top title to show progress.
                            Title.showProgress(this);
                            // Shows the eBay progress row inside the header when the eBay search
                            // is sent.
                            progressSet2.setVisibility(View.VISIBLE);
                            scanService.searchEbayItems(serviceMessenger, (List<String>) nextRequest.getParam(0));
                            break;
                    }
                }
            } while (requestQueue.size() > 0);
        } else {
            // The queue is left untouched here; onServiceConnected calls back into this method
            // once bound.
            bindToService();
        }
    }

    /**
     * Bind to the ScanProductService
     */
    private void bindToService()
    {
        Intent intent = new Intent(this, ScanProductService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    
    
    /**
     * Handle ScanProductService connections
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(final ComponentName className, final IBinder service)
        {
            // Get the service object from the binder and send pending requests
            scanService = ((ScanProductService.ServiceBinder) service).getService();
            // Set before draining the queue so that processRequestQueue sends requests instead of
            // binding again.
            serviceBound = true;
            
            processRequestQueue();

            Log.logDebug("ScanProductActivity", "ScanProductService Connected");
        }

        public void onServiceDisconnected(final ComponentName className)
        {
            // After this, the next processRequestQueue call binds again rather than using a stale
            // service reference.
            scanService = null;
            serviceBound = false;
            Log.logDebug("ScanProductActivity", "ScanProductService Disconnected");
        }
    };
    

    // Create an anonymous implementation of OnItemClickListener 
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                long l)
        {
            //Start the itemView or product url
            if (position > 0) {
                // Position 0 is the header view, so adapter index = position - 1; for example, a
                // tap on row 3 reads product 2.
                Bundle product = (Bundle) productAdapter.getItem(position - 1);
                // A type of 1 is a web product and 2 an eBay listing; a missing type reads as 0
                // and does nothing.
                switch (product.getInt("type", 0)) {
                    //Web product
                    case 1:
                        
                        //If we don't have a url don't start any activity
                       if (product.getString("url") != null) {
                           // Opens the product URL with whatever app handles ACTION_VIEW for it.
                           Intent viewProduct = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getString("url")));
                           startActivity(viewProduct);
                       }
                       
                        break;
                        
                    //Ebay product
                    case 2:
                        ViewItemModel model = new ViewItemModel();
                        // The item id, price and end time are stored as strings in the bundle and
                        // parsed here into the model passed to ItemActivity.
                        model.setItemId(Long.parseLong(product.getString("itemid")));
                        model.setTitle(product.getString("title"));
                        model.setCurrentPrice(Double.parseDouble(product.getString("price")));
                        model.setEndTime(Date.parseIsoTimestamp(product.getString("endtime")));


                        Intent in = new Intent(ScanProductActivity.this, ItemActivity.class);
                        in.putExtra("model", model);
                        startActivity(in);
                        
                        break;
                }
            }
        }
        
    };
    
    /**
     * Save data for orientation change
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        Log.logDebug("ScanProductActivity", "onRetainNonConfigurationInstance()");
        // The returned holder is what getLastNonConfigurationInstance hands to the next instance's
        // onCreate.
        DataHolder data = new DataHolder();
        // Passing the handler on keeps an outstanding reply deliverable; the next onCreate
        // retargets it.
        data.messageHandler = messageHandler;
        data.searching = searching;
        data.ebayLoading = ebayLoading;
        data.productTitle = productTitle;
        data.barcode = barcode;
        data.thumbUrl = thumbUrl;
        data.ebayPrice = ebayPrice;
        data.webPrice = webPrice;
        data.products = productAdapter.getProducts();
        data.onEbay = onEbay;
        data.found = found;
        return data;
    }
    
    /**
     * Handle events when app is stopped
     */
    @Override
    protected void onStop()
    {
        Log.logDebug("ScanProductActivity", "onStop()");
        // Unbind from the service
        if (serviceBound) {
            Log.logDebug("ScanProductActivity", "Unbinding from service");
            // Unbinding in onStop means that the next processRequestQueue call binds again through
            // bindToService.
            unbindService(serviceConnection);
            serviceBound = false;
            scanService = null;
        }

        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.logDebug("ScanProductActivity", "onDestroy()");
    }
    
    
    
}
