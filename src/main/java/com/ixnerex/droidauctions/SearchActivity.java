/*
 * Runs a keyword search against the finding API, stores each page of results in the local database
 * under a millisecond search-set id, and shows them through a cursor-backed list adapter. onCreate
 * either restores saved state or hands the launching intent to onNewIntent, which resets paging,
 * swaps in an empty cursor and starts AsyncSearch. Its background step calls performSearch to
 * build the request from SearchModel, parse the response, write the histogram and item rows, and
 * queue thumbnails with ThumbPreloader. onSearchFinished then requeries the cursor and updates the
 * views, and later pages load through onNotice into the same search set. The workingSearch and
 * workingThumbs flags share the title progress indicator, which is hidden only when both are
 * false. When the activity finishes, the search sets recorded by initCursor are deleted.
 */
package com.ixnerex.droidauctions;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Sax;
import com.ixnerex.droidauctions.api.finding.Client;
import com.ixnerex.droidauctions.api.finding.output.FindItemsAdvancedResponse;
import com.ixnerex.droidauctions.api.finding.output.Item;
import com.ixnerex.droidauctions.api.finding.sax.handlers.FindItemsAdvancedHandler;
import com.ixnerex.droidauctions.api.finding.type.ShippingType;
import com.ixnerex.droidauctions.api.finding.xml.FindCompletedItemsRequest;
import com.ixnerex.droidauctions.api.finding.xml.FindItemsAdvancedRequest;
import com.ixnerex.droidauctions.api.trading.output.Price;
import com.ixnerex.droidauctions.dialog.SearchRefineCategoryDialog;
import com.ixnerex.droidauctions.list.GenericListItem;
import com.ixnerex.droidauctions.list.adapter.ItemListAdapterObserver;
import com.ixnerex.droidauctions.list.adapter.SearchResultListAdapter;
import com.ixnerex.droidauctions.search.AdvancedDialog;
import com.ixnerex.droidauctions.search.SearchModel;
import com.ixnerex.droidauctions.search.ThumbPreloader;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.service.WebSearchService;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Observes the list adapter, whose onNotice asks for the next page, and the shared ThumbPreloader,
 * whose onTick and onTimerStateChanged report thumbnail progress.
 */
public class SearchActivity extends MyeBayBaseActivity implements ItemListAdapterObserver, ThumbPreloader.Observer {
    /**
     * The most recently started search task; onRetainNonConfigurationInstance hands it to the next
     * instance, and onCreate repoints its activity field.
     */
    private AsyncSearch searchTask;
    private SearchModel searchModel;
    /**
     * Cursor over the stored rows of the current searchSet; initCursor replaces it, and onDestroy
     * closes it.
     */
    private Cursor cursor;
    private Messenger messenger;
    private MessageHandler messageHandler;
    private WebSearchService webSearchService;
    private Ads ads;
    /**
     * Filled from the pagination output of the last successful response; totalEntries > 0 decides
     * between the result list and the no-results view.
     */
    private int totalPages;
    private int totalEntries;
    /**
     * One-based page index; a new search or a refine resets it to 1, and onNotice increments it
     * for each further page.
     */
    private int pageNumber = 1;
    private TextView statusText;
    private View progressView;
    private View progressMoreView;
    private View noResultsView;
    private TextView footerText;
    private View advancedSearchView;
    private Button refineButton;
    private Button advancedButton;
    private View webDealsView;
    /**
     * Set on the background thread in runSearch and on the UI thread in onNotice, and cleared in
     * onSearchFinished after a successful search.
     */
    private boolean workingSearch = false;
    /**
     * Mirrors whether the ThumbPreloader timer is running, as reported through onTimerStateChanged
     * or queried in onRestart.
     */
    private boolean workingThumbs = false;
    private boolean newSearch = true;          // Whether this is a fresh search rather than loading another page

    private boolean webVisible = false;          // Boolean to determine if the Web Deals has been activated
    /**
     * Result count from the last web-search reply; showWebDeals fills the panel only when it is
     * above zero.
     */
    private int webCount = 0;
    /**
     * True between onServiceConnected and either onServiceDisconnected or the unbind in onStop;
     * drainWebSearchQueue binds the service when it is false.
     */
    private boolean serviceBound = false;
    /**
     * Holds web-search requests until the service is bound, so a request made before binding is
     * sent from onServiceConnected.
     */
    private Queue<ServiceRequestQueueItem> requestQueue = new LinkedList<ServiceRequestQueueItem>();
    /**
     * Every search-set id whose cursor was opened here; onPause deletes each of them from the
     * database once the activity is finishing.
     */
    private ArrayList<Long> searchSets = new ArrayList<Long>();

    /**
     * Runs when the category dialog picks a category, and repeats the reset sequence of
     * onNewIntent while keeping the query and the other filters.
     */
    private SearchRefineCategoryDialog.Callback refineCategoryCallback = new SearchRefineCategoryDialog.Callback() {
        @Override
        public void onRefine(int categoryId, String name) {
            Log.logDebug("SearchActivity", "Refine Category ID: " + categoryId);
            searchModel.category = categoryId;
            searchModel.categoryName = name;
            // A new millisecond timestamp gives the refined search its own set of rows.
            // initCursor records it so it can be removed when the activity finishes.
            searchModel.searchSet = Date.currentMillis(true);
            pageNumber = 1;
            newSearch = true;
            statusText.setText("");
            footerText.setText("");
            showSearchProgress();
            hideNoResults();

            // Swap in a new empty cursor to clear vestiges
            // ---------------------------------------------------
            initCursor();
            // The new set has no rows yet, so the list is empty until the task's requery brings in
            // the refined results.
            searchAdapter.changeCursor(cursor);

            // Execute the Async search task to pull results
            // ---------------------------------------------------
            searchTask = new AsyncSearch();
            searchTask.activity = SearchActivity.this;
            searchTask.execute();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.search_activity);

        Log.logDebug(getClass().getName(), "onCreate() ");

        App.getInstance().setContext(this);
        Title.setTitle(this, "Search");

        boolean restoringInstance = false;

        // Reattach to a search task retained across a configuration change

        searchTask = (AsyncSearch)getLastNonConfigurationInstance();
        // After a configuration change the retained task still points at the old instance;
        // repointing it makes onPostExecute update this activity's views.
        if (searchTask != null)
            searchTask.activity = this;

        searchModel = new SearchModel();

        // Restore the previous state if there is one, else read the search from the intent

        if (savedInstanceState != null)  {
            Log.logDebug(getClass().getName(), "Bundle!");
            // The "bundle" key is written only by onSaveInstanceState, so its presence marks a
            // state saved by this activity.
            if (savedInstanceState.containsKey("bundle")) {
                restoringInstance = true;

                pageNumber = savedInstanceState.getInt("pagenumber");
                totalPages = savedInstanceState.getInt("totalpages");
                totalEntries = savedInstanceState.getInt("totalentries");
                searchModel.fromBundle(savedInstanceState.getBundle("model"));
                workingSearch = savedInstanceState.getBoolean("workingsearch", false);
                workingThumbs = savedInstanceState.getBoolean("workingthumbs", false);
                newSearch = savedInstanceState.getBoolean("newsearch", false);
                webVisible = savedInstanceState.getBoolean("webvisible", false);
                webCount = savedInstanceState.getInt("webcount", 0);

                // A search or thumbnail load still in progress keeps the title indicator on after
                // the restore.
                if (workingSearch || workingThumbs)
                    showTitleProgress(true);
            }
        } else {
            // The intent may carry a full model bundle; otherwise only the query string is taken
            // and the other SearchModel fields keep their defaults.
            Bundle searchBundle = getIntent().getBundleExtra("searchmodel");
            if (searchBundle != null)
                searchModel.fromBundle(searchBundle);
            else
                searchModel.query = getIntent().getStringExtra("query");
        }

        // The cursor must exist before the adapter is built on it; when restoring, searchSet comes
        // from the saved model, so the rows stored earlier are shown again without a new request.
        initCursor();
        searchAdapter = new SearchResultListAdapter(this, cursor);
        searchAdapter.updateItemCount();
        searchAdapter.addObserver(this);
        // ThumbPreloader is a shared instance; this observer is removed in onStop and added again
        // in onRestart.
        ThumbPreloader.getInstance().addObserver(this);

        listView = (ListView)findViewById(R.id.search_activity_list);

        // Add an empty text view footer - will be set upon search completition.

        footerText = new TextView(this);
        // The footer is 22 dp high, converted to pixels for the current screen density.
        footerText.setHeight(Util.dpToPixels(getApplication(), 22));
        footerText.setBackgroundColor(0xffe1e1e1);
        footerText.setTextColor(Color.GRAY);
        footerText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView on a list that already has an adapter.
        listView.addFooterView(footerText);

        listView.setAdapter(searchAdapter);

        listView.setOnItemClickListener(this);
        statusText = (TextView)findViewById(R.id.search_activity_status);
        progressView = findViewById(R.id.search_activity_progress);
        progressMoreView = findViewById(R.id.search_activity_progress_more);
        noResultsView = findViewById(R.id.search_activity_noresults);
        advancedSearchView = findViewById(R.id.advsearchset);
        advancedButton = (Button)findViewById(R.id.btn_advanced);
        refineButton = (Button)findViewById(R.id.btn_refine);

        advancedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialog ids 1001 (advanced options) and 10 (refine category) are built in
                // onCreateDialog and, for id 10, refreshed in onPrepareDialog.
                showDialog(1001);
            }
        });

        refineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(10);
            }
        });

        listView.setOnItemLongClickListener(this);

        // A restored instance already has its rows in the database, so no search is started and
        // only the views are brought back.
        if (restoringInstance) {
            if (totalEntries > 0) {
                // The saved position comes from getSelectedItemPosition, which gives -1 when
                // nothing is selected, so the selection is then left alone.
                int selectedIndex = savedInstanceState.getInt("listposition", -1);
                if (selectedIndex != -1)
                    listView.setSelection(selectedIndex);

                showResultSet();      // Automatically bring back the result set if it was previously shown
                updateStatusText();
            }

            if (workingSearch) {        // In the middle of a search - show the progress
                showSearchProgress();
            }
        } else {
            // This must run after the view lookups above, because onNewIntent writes to
            // statusText, footerText and the progress views; it starts a search only for
            // ACTION_SEARCH intents.
            onNewIntent(getIntent());   // Pass the intent to newIntent() to initiate search
        }

        webDealsView = findViewById(R.id.web_deals);
        webDealsView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Present WebSearchActivity
                Intent intent = new Intent(SearchActivity.this, WebSearchActivity.class);
                intent.putExtra("query", searchModel.query);
                startActivity(intent);
            }
        });

        // Instantiate a Messenger to use to handle callbacks

        messageHandler = new MessageHandler();
        messageHandler.activity = this;
        messenger = new Messenger(messageHandler);

        // showWebDeals needs webDealsView, which is looked up above, and it reloads the panel from
        // the web items stored in the database.
        if (webVisible)
            showWebDeals();

        ads = new Ads();
        ads.showAd(this);
    }

    private void initCursor() {
        // Create a new cursor based on the current search set
        // --------------------------------------------

        Log.logDebug("SearchActivity", "initCursor() searchSet: " + searchModel.searchSet);

        // Rows are selected by search set, so the rows of every page of one search appear together
        // in this cursor.
        cursor = App.getInstance().getDb().getSearchResults(searchModel.searchSet);

        // Collect all search sets for this search so they can be cleaned up later

        if (!searchSets.contains(searchModel.searchSet)) {
            searchSets.add(new Long(searchModel.searchSet));
        }
    }

    /**
     * Runs on the AsyncTask background thread and writes totalEntries and totalPages; parser and
     * network exceptions are caught and printed here, while other exceptions reach runSearch and
     * mark the task failed.
     */
    private void performSearch() throws ClientException {
        Log.logDebug("SearchActivity", "Searching Set: " + searchModel.searchSet);

        FindItemsAdvancedRequest req = new FindItemsAdvancedRequest();

        // The completed-items request takes the same setters and filters, so it simply replaces
        // the default request.
        if (searchModel.completed)
            req = new FindCompletedItemsRequest();

        // Page size comes from the "searchcount" preference, "20" by default; a non-numeric value
        // throws NumberFormatException, which runSearch counts as a failure.
        req.setPagination(Integer.valueOf(App.getInstance().getPrefs().getString("searchcount", "20")), pageNumber);
        req.setKeywords(searchModel.query);
        req.setSortOrder(searchModel.sort);
        // searchModel.descending is sent as the description-search flag.
        req.setDescriptionSearch(searchModel.descending ? "true" : "false");

        if (searchModel.category > 0)
            req.setCategoryId(searchModel.category);

        // When both auction and buyItNow are set, the second assignment replaces the first, so the
        // filter carries only the three fixed-price and BIN types.
        if (searchModel.auction || searchModel.buyItNow) {
            String[] listingType = null;

            if (searchModel.auction)
                listingType = new String[] { "Auction" };

            if (searchModel.buyItNow)
                listingType = new String[] { "AuctionWithBIN", "FixedPrice", "StoreInventory" };

            req.addItemFilter("ListingType", listingType);
        }

        if (searchModel.noBids)
            req.addItemFilter("MaxBids", new String[] { "0" });

        // Limits results to the country of the current site's locale.
        if (searchModel.local)
            req.addItemFilter("LocatedIn", new String[] { App.site.getLocale().getCountry() } );

        // An empty string means no filter; these string fields are compared directly, so they must
        // not be null.
        if (!searchModel.priceMin.equals(""))
            req.addItemFilter("MinPrice", new String[] { searchModel.priceMin });

        if (!searchModel.priceMax.equals(""))
            req.addItemFilter("MaxPrice", new String[] { searchModel.priceMax });

        if (!searchModel.seller.equals(""))
            req.addItemFilter("Seller", new String[] { searchModel.seller });

        // The category histogram is requested only for the first page and is stored under this
        // searchSet, which onPrepareDialog passes to the refine dialog.
        if (pageNumber == 1)
            req.addOutputSelector("CategoryHistogram");

        req.addOutputSelector("SellerInfo");

        // Perform the search
        // --------------------

        XMLReader xr = null;
        FindItemsAdvancedResponse response = null;

        try {
            // If no reader can be created, xr stays null, response stays null and the call is only
            // logged as an error, so no rows are added and the task is not marked failed.
            xr = Sax.createXmlReader();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        FindItemsAdvancedHandler handler = null;

        if (xr != null) {
            Client client = new Client();

            handler = new FindItemsAdvancedHandler(xr);

            xr.setContentHandler(handler);

            try {
                // On a URI or IO error the handler's response is still read; it may be null or
                // unsuccessful, which the check below handles.
                client.parseResponse(xr, req);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            response = handler.getResponse();
        }

        // -- End Search --

        if (response == null || response.isSuccess() == false) {
            Log.logDebug("SearchActivity", "Search call error");
        } else {
            if (response.getPaginationOutput() != null) {
                totalEntries = response.getPaginationOutput().getTotalEntries();
                totalPages = response.getPaginationOutput().getTotalPages();
            }

            // Commit the histogram to the DB
            // --------------------------------

            if (handler.getHistogramXml() != null) {
                try {
                    // Ampersands in the histogram text are replaced with the &amp; entity before
                    // the text is stored with its search set.
                    String histogramXml = handler.getHistogramXml().toString().replace("&", "&amp;");

                    ContentValues data = new ContentValues();
                    data.put("category_histogram", histogramXml);
                    data.put("search_set", searchModel.searchSet);

                    App.getInstance().getDb().insertSearch(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Add the results to the DB
            // --------------------------

            Iterator<Item> iterator = response.getSearchResult().iterateItems();
            Item item;
            String currencyID = App.site.getCurrencyId();

            // Thumbnails for the first 3 items are pulled right away, the rest are queued

            int N = 0;
            ArrayList<Long[]> thumbs = new ArrayList<Long[]>();

            while (iterator.hasNext()) {
                item = iterator.next();

                if (N < 3) {
                    ThumbPreloader.getInstance().enqueue(new Long(item.getItemId()), searchModel.searchSet);
                    N++;
                } else {
                    thumbs.add(new Long[] { new Long(item.getItemId()), new Long(searchModel.searchSet) });
                }

                // The item id is parsed to a long; a non-numeric id throws NumberFormatException,
                // which runSearch catches and treats as a failed search.
                long itemid = Long.valueOf(item.getItemId());
                String title = null;
                int endDateTime = 0;
                double buyItNow = 0;
                double currentPrice = 0;
                int template = 0;
                int bids = 0;
                double shippingCost = 0;
                String shipCurrencyID = "";
                boolean shipFreeFlag = false;

                if (item.getTitle() != null)
                    title = item.getTitle();

                if (item.getListingInfo().getEndTime() != null)
                    endDateTime = Date.parseIsoTimestamp(item.getListingInfo().getEndTime());

                // currencyID starts as the site currency and is overwritten by each price that is
                // read; the Buy It Now price is read last, so its currency wins when both prices
                // exist.
                if (item.getSellingStatus().getCurrentPrice().getValue() != null) {
                    currentPrice = Double.parseDouble(item.getSellingStatus().getCurrentPrice().getValue());
                    currencyID = item.getSellingStatus().getCurrentPrice().getCurrencyID();
                } else if (item.getSellingStatus().getConvertedCurrentPrice().getValue() != null) {
                    currentPrice = Double.parseDouble(item.getSellingStatus().getConvertedCurrentPrice().getValue());
                    currencyID = item.getSellingStatus().getConvertedCurrentPrice().getCurrencyID();
                }

                if (item.getListingInfo().getBuyItNowPrice().getValue() != null) {
                    buyItNow = Double.parseDouble(item.getListingInfo().getBuyItNowPrice().getValue());
                    currencyID = item.getListingInfo().getBuyItNowPrice().getCurrencyID();
                } else if (item.getListingInfo().getConvertedBuyItNowPrice().getValue() != null) {
                    buyItNow = Double.parseDouble(item.getListingInfo().getConvertedBuyItNowPrice().getValue());
                    currencyID = item.getListingInfo().getConvertedBuyItNowPrice().getCurrencyID();
                }

                if (item.getSellingStatus().getBidCount() != null)
                    bids = Integer.parseInt(item.getSellingStatus().getBidCount());

                // Template codes: 1 for Auction and AuctionWithBIN, 2 for FixedPrice, 3 for
                // StoreInventory, and 0 for any other or missing type; for codes 2 and 3 the
                // current price is stored as the Buy It Now price, so a FixedPrice item at 9.99 is
                // stored with template 2 and buyItNow 9.99.
                String tmplt = item.getListingInfo().getListingType();
                if (tmplt != null) {
                    if (tmplt.equals("Auction") || tmplt.equals("AuctionWithBIN"))
                        template = 1;
                    else if (tmplt.equals("FixedPrice")) {
                        template = 2;
                        buyItNow = currentPrice;
                    } else if (tmplt.equals("StoreInventory")) {
                        template = 3;
                        buyItNow = currentPrice;
                    }
                }

                // Free shipping sets only the flag, leaving the cost at 0 and the shipping
                // currency empty.
                if (item.getShippingInfo().getShippingType() != null && item.getShippingInfo().getShippingType().equals(ShippingType.Free.getType())) {
                    shipFreeFlag = true;
                } else {
                    Price shipCost = item.getShippingInfo().getShippingServiceCost();

                    if (shipCost.getValue() != null) {
                        shippingCost = Double.parseDouble(shipCost.getValue());
                        shipCurrencyID = shipCost.getCurrencyID();
                    }
                }

                // One row per item, tagged with the search set so that initCursor's cursor and the
                // cleanup task can find it.
                App.getInstance().getDb().insertSearchResult(itemid, title, endDateTime, currentPrice, buyItNow, currencyID, template, bids, shippingCost, shipCurrencyID, shipFreeFlag ? 1 : 0, item.getSellerInfo().getSellerUserName(), searchModel.searchSet);
            }

            // The timer is started before the batch is enqueued; its running state reaches
            // onTimerStateChanged, which drives workingThumbs.
            ThumbPreloader.getInstance().startTimer();

            if (thumbs.size() > 0) {
                ThumbPreloader.getInstance().enqueueAll(thumbs);
            }
        }
    }

    @Override
    public boolean onSearchRequested() {
        Log.logDebug(getClass().getName(), "onSearchRequested()");

        // Opens the system search UI with no initial query; onNewIntent receives the submitted
        // search.
        startSearch(null, false, null, false);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only ACTION_SEARCH intents start a search; other intents leave the current results in
        // place.
        if (intent.getAction().equals(Intent.ACTION_SEARCH)) {
            Bundle searchBundle = intent.getBundleExtra("searchmodel");
            if (searchBundle != null)
                searchModel.fromBundle(searchBundle);
            else
                searchModel.query = intent.getStringExtra("query");
            // Each new search gets its own set id, so its rows are kept apart from those of
            // earlier searches in this activity.
            searchModel.searchSet = Date.currentMillis(true);

            Log.logDebug(getClass().getName(), "onNewIntent() " + searchModel.query);

            newSearch = true;
            pageNumber = 1;
            statusText.setText("");
            footerText.setText("");

            showSearchProgress();
            hideNoResults();

            // Swap in a new empty cursor to clear vestiges
            // ---------------------------------------------------

            initCursor();
            searchAdapter.changeCursor(cursor);

            // Execute the Async search task to pull results
            // ---------------------------------------------------

            searchTask = new AsyncSearch();
            searchTask.activity = this;
            searchTask.execute();
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.logDebug(getClass().getName(), "onSaveInstanceState()");

        // These keys must match the reads in onCreate; the "bundle" key marks the state as
        // present.
        outState.putBoolean("bundle", true);
        outState.putInt("pagenumber", pageNumber);
        outState.putInt("totalpages", totalPages);
        outState.putInt("totalentries", totalEntries);
        outState.putBundle("model", searchModel.toBundle());
        outState.putInt("listposition", listView.getSelectedItemPosition());
        outState.putBoolean("workingsearch", workingSearch);
        outState.putBoolean("workingthumbs", workingThumbs);
        outState.putBoolean("newsearch", newSearch);
        outState.putBoolean("webvisible", webVisible);
        outState.putInt("webcount", webCount);

        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Returns the latest task, finished or not; onCreate in the next instance reattaches it
        // through its activity field.
        return searchTask;
    }

    /** -------------------------------------------------
     *   AsyncTask that drives the finding API call
     *   -------------------------------------------------
     **/

    static class AsyncSearch extends AsyncTask<Object, Integer, Object> {
        SearchActivity activity;
        private boolean failed = false;

        private AsyncSearch() {}

        @Override
        protected Object doInBackground(Object... obj) {
            return runSearch(obj);
        }

        protected Void runSearch(Object... obj) {
            // Set here on the background thread, and also in onNotice before execute, so a second
            // page request cannot start in between.
            activity.workingSearch = true;

            try {
                long startTime = Calendar.getInstance().getTimeInMillis();
                activity.performSearch();
                long endTime = Calendar.getInstance().getTimeInMillis();

                Log.logDebug("SearchActivity", "Total search time: " + (endTime - startTime));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from performSearch marks the task failed, which makes
                // onSearchFinished show the communication error alert.
                failed = true;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            activity.showTitleProgress(true);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            onSearchFinished((Void)result);
        }

        /**
         * Runs on the UI thread after the background search and publishes the rows that
         * performSearch inserted.
         */
        protected void onSearchFinished(Void result) {
            if (!failed) {
                if (activity.cursor != null && !activity.cursor.isClosed()) {
                    // For a new search with rows, the adapter is detached and reattached around
                    // the requery, so ListView rebuilds the list from the top rather than keeping
                    // the old scroll position.
                    if (activity.newSearch && activity.cursor.getCount() > 0)
                        activity.listView.setAdapter(null);

                    activity.cursor.requery();

                    if (activity.newSearch && activity.cursor.getCount() > 0)
                        activity.listView.setAdapter(activity.searchAdapter);

                    activity.searchAdapter.updateItemCount();
                }

                activity.updateStatusText();

                // When the last page has been loaded, the footer shows the end-of-results text;
                // onNotice then stops loading because pageNumber is no longer below totalPages.
                if (activity.pageNumber == activity.totalPages)
                    activity.footerText.setText(activity.getString(R.string.end_of_search_results));

                activity.workingSearch = false;

                // The title indicator is shared with thumbnail loading, so it stays on while
                // thumbnails are still being fetched.
                if (!activity.workingThumbs)
                    activity.showTitleProgress(false);

                if (App.getInstance().getPrefs().getBoolean("websearchenabled", false)) {
                    // If the Web Search service is enabled, then enqueue and execute search

                    if (activity.newSearch) {
                        activity.requestQueue.add(new ServiceRequestQueueItem().setRequest(1, activity.searchModel.query));
                        activity.drainWebSearchQueue();
                    }
                }
            } else {
                // Comm Error
                // -----------

                String title = App.getInstance().getApplicationContext().getString(R.string.dialog_comm_error_title);
                String message = App.getInstance().getApplicationContext().getString(R.string.dialog_comm_error_message);

                DialogFactory.showAlert(title, message);
            }

            // Runs after both success and failure, so the progress views are always hidden when
            // the task ends.
            activity.updateResultsVisibility();
        }
    }

    @Override
    public void onTick() {
        Log.logMessage("***ThumbPreloader Notified***");

        // Called by ThumbPreloader as thumbnails arrive; the requery picks up the thumbnail data
        // stored for the rows.
        searchAdapter.updateItemCount();
        cursor.requery();
    }

    @Override
    public void onTimerStateChanged(boolean running) {
        // Either flag alone keeps the title indicator on; it is turned off only when the other one
        // is false as well.
        if (running) {
            workingThumbs = true;
            if (!workingSearch)
                showTitleProgress(true);
        } else {
            workingThumbs = false;
            if (!workingSearch)
                showTitleProgress(false);
        }
    }

    public void showResultSet() {
        findViewById(R.id.search_result_set).setVisibility(View.VISIBLE);
    }

    private void updateResultsVisibility() {
        // totalEntries comes from the last successful response, so a search that returned nothing
        // shows the no-results view.
        boolean resultsExist = totalEntries > 0;

        // If this is a new search then either show the result set or no results screen, as well as hiding the progress
        // otherwise just hide the load more progress

        if (newSearch) {
            hideProgress();

            if (resultsExist)
                showResultSet();
            else
                showNoResults();
        } else {
            progressMoreView.setVisibility(View.GONE);
        }

        advancedSearchView.setVisibility(View.VISIBLE);
    }

    private void showSearchProgress() {
        // A new search hides the result list and shows the full details panel; loading another
        // page shows only the smaller "more" indicator below the list.
        if (newSearch) {
            populateProgressDetails();

            findViewById(R.id.search_result_set).setVisibility(View.GONE);
        } else {
            progressMoreView.setVisibility(View.VISIBLE);
        }
    }

    private void showNoResults() {
        noResultsView.setVisibility(View.VISIBLE);
    }

    private void hideNoResults() {
        noResultsView.setVisibility(View.GONE);
    }

    private void updateStatusText() {
        // Rows from every loaded page share the search set, so the count grows page by page: 40
        // stored rows of 1234 entries read "Showing items 1 - 40  of  1234".
        if (totalEntries > 0) {
            if (!cursor.isClosed())
                statusText.setText("Showing items 1 - " + cursor.getCount() + "  of  " + totalEntries);
        } else {
            statusText.setText("");
        }
    }

    private void showTitleProgress(boolean on) {
        if (on)
            Title.showProgress(this);
        else
            Title.hideProgress(this);
    }

    // ItemListAdapterObserver
    // ---------------------------------
    @Override
    public void onNotice(int watchId) {
        // Called by the adapter's observer hook; the guard prevents overlapping loads and stops at
        // the last page, so pageNumber 2 with totalPages 5 moves to 3.
        if (!workingSearch && pageNumber < totalPages) {
            newSearch = false;

            pageNumber++;
            // Setting the flag here, before execute, blocks further notices until runSearch starts
            // and onSearchFinished clears it.
            workingSearch = true;

            showSearchProgress();

            // Execute the Async search task to pull results
            // ---------------------------------------------------

            searchTask = new AsyncSearch();
            searchTask.activity = SearchActivity.this;
            searchTask.execute();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The bounds check also rejects clicks on the footer, whose position equals the cursor
        // count.
        if (cursor != null && cursor.getCount() > position) {
            if (cursor.moveToPosition(position)) {
                GenericListItem item = getItemAt(position);

                if (item != null) {
                    ViewItemModel model = new ViewItemModel(item);
                    Intent intent = new Intent(SearchActivity.this, ItemActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs each time the dialog is shown, so the category list always follows the current
        // category and search set.
        switch(id) {
            case 10:
                SearchRefineCategoryDialog cDialog = (SearchRefineCategoryDialog)dialog;
                cDialog.reloadCategories(searchModel.category, searchModel.searchSet);
                break;
        }

        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only once per id and reuses the dialog afterwards, so later
        // changes reach it only through onPrepareDialog.
        Dialog d = null;
        switch (id) {
            case 10:        // Refine category
                d = new SearchRefineCategoryDialog(this, refineCategoryCallback);
                break;

            case 1001:      // Advanced options
                // The advanced dialog receives the activity's own SearchModel instance.
                AdvancedDialog adv = new AdvancedDialog(SearchActivity.this, searchModel);
                d = adv;
                break;

            default:
                d = super.onCreateDialog(id);
        }

        return d;
    }

    private GenericListItem getItemAt(int position) {
        GenericListItem gli = null;

        if (cursor != null && cursor.getCount() > position) {
            if (cursor.moveToPosition(position)) {
                // The column indices follow the row layout from getSearchResults, not the
                // constructor's argument order. Keep both in step if columns change.
                gli = new GenericListItem(
                    cursor.getLong(1),           // ItemId
                    cursor.getString(2),         // Title
                    cursor.getInt(7),            // End Date/Time
                    cursor.getInt(4),            // Template
                    cursor.getDouble(6),         // Buy It Now Price
                    cursor.getDouble(3),         // Cur Price
                    cursor.getInt(5),            // Bid Count
                    cursor.getString(8),         // Currency ID
                    cursor.getDouble(9),         // Shipping Cost
                    cursor.getInt(11) == 1,      // Shipping Free Flag
                    cursor.getString(13)         // Thumb URL
                );
            }
        }

        return gli;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean rtn = super.onPrepareOptionsMenu(menu);

        // Menu item 35 is added or removed so that it appears only while the web deals panel is
        // visible.
        if (webVisible && menu.findItem(35) == null) {
            menu.add(Menu.NONE, 35, 20, "Hide Web Items")
                .setIcon(R.drawable.ic_menu_delete);
        } else if (!webVisible && menu.findItem(35) != null) {
            menu.removeItem(35);
        }

        return rtn;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case 35:        // Hide web items
                // Hiding the panel clears webVisible, which onPrepareOptionsMenu then uses to drop
                // item 35.
                webVisible = false;
                webDealsView.setVisibility(View.GONE);
                handled = true;
                break;
            default:
                break;
        }

        if (!handled)
            handled = super.onOptionsItemSelected(item);

        return handled;
    }

    /**
     * Fills the details panel for a new search from the current SearchModel; empty strings are
     * shown as "--".
     */
    private void populateProgressDetails() {
        progressView.setVisibility(View.VISIBLE);

        TextView qry = (TextView)findViewById(R.id.search_prog_query);
        if (!searchModel.query.equals("")) {
            qry.setVisibility(View.VISIBLE);

            qry.setText(searchModel.query);
        } else {
            qry.setVisibility(View.GONE);
        }

        String sortName = "";

        // The five known sort codes map to positions 0 to 4 of the resource array; any other code
        // leaves the sort label empty.
        CharSequence[] sort_array = getResources().getTextArray(R.array.search_sort_by_values);
        if (searchModel.sort.equals("EndTimeSoonest"))
            sortName = sort_array[0].toString();
        else if (searchModel.sort.equals("StartTimeNewest"))
            sortName = sort_array[1].toString();
        else if (searchModel.sort.equals("PricePlusShippingLowest"))
            sortName = sort_array[2].toString();
        else if (searchModel.sort.equals("CurrentPriceHighest"))
            sortName = sort_array[3].toString();
        else if (searchModel.sort.equals("BestMatch"))
            sortName = sort_array[4].toString();

        ((TextView)findViewById(R.id.search_prog_order)).setText(sortName);
        ((ImageView)findViewById(R.id.search_prog_descsearch)).setImageResource(searchModel.descending ? R.drawable.check : R.drawable.delete_bw);

        ((ImageView)findViewById(R.id.search_prog_auction)).setImageResource(searchModel.auction ? R.drawable.check : R.drawable.delete_bw);
        ((ImageView)findViewById(R.id.search_prog_bin)).setImageResource(searchModel.buyItNow ? R.drawable.check : R.drawable.delete_bw);
        ((ImageView)findViewById(R.id.search_prog_nobids)).setImageResource(searchModel.noBids ? R.drawable.check : R.drawable.delete_bw);
        ((ImageView)findViewById(R.id.search_prog_country)).setImageResource(searchModel.local ? R.drawable.check : R.drawable.delete_bw);
        ((ImageView)findViewById(R.id.search_prog_completed)).setImageResource(searchModel.completed ? R.drawable.check : R.drawable.delete_bw);

        // With a minimum of 10 and a maximum of 50 the price line reads "> 10 < 50"; with neither
        // it shows "--".
        String priceStr = "";
        if (!searchModel.priceMin.equals(""))
            priceStr = priceStr + "> " + searchModel.priceMin + " ";
        if (!searchModel.priceMax.equals(""))
            priceStr += "< " + searchModel.priceMax;

        ((TextView)findViewById(R.id.search_prog_price)).setText(priceStr.equals("") ? "--" : priceStr);
        ((TextView)findViewById(R.id.search_prog_seller)).setText(searchModel.seller.equals("") ? "--" : searchModel.seller);
        ((TextView)findViewById(R.id.search_prog_category)).setText(searchModel.categoryName.equals("") ? "--" : searchModel.categoryName);
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        Log.logDebug(getClass().getName(), "onPause() " + toString());

        // Cleanup runs only when the activity is finishing, not when it is merely paused or
        // recreated for a configuration change.
        if (isFinishing()) {
            Log.logDebug("SearchActivity", "Finishing!");

            ThumbPreloader.getInstance().clearQueue();

            for (Long searchSet : searchSets) {
                // Each recorded set is deleted by its own background task; the current cursor
                // stays open until onDestroy closes it.
                new AsyncCleanupPrevSearch().execute(searchSet);
            }
        }

        super.onPause();
    }

    // Asynchronous Task for cleaning up unused Search Set items
    // ----------------------------------------------------------------

    public static class AsyncCleanupPrevSearch extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return deleteSearchSet(objects);
        }

        protected Void deleteSearchSet(Object... obj) {
            try {
                long searchSet = (Long)obj[0];
                App.getInstance().getDb().deleteSearchResults(searchSet);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    protected void onStop() {
        Log.logDebug(getClass().getName(), "onStop() " + toString());

        // Observers removed here are added back in onRestart, which runs only after the activity
        // has been stopped.
        if (searchAdapter != null) {
            searchAdapter.cleanup();
            searchAdapter.removeObserver(this);
        }

        if (serviceBound) {
            Log.logDebug("SearchActivity", "Unbinding from service");

            // Unbinding here means the next web search has to bind the service again through
            // drainWebSearchQueue.
            unbindService(serviceConnection);
            serviceBound = false;
            webSearchService = null;
        }

        EBayAdapter.getInstance().deleteObserver(this);
        ThumbPreloader.getInstance().removeObserver(this);

        super.onStop();
    }


    @Override
    protected void onRestart() {
        Log.logDebug(getClass().getName(), "onRestart() " + toString());

        if (searchAdapter != null) {
            searchAdapter.restart();
            searchAdapter.addObserver(this);
            if (cursor != null) {
                // The requery picks up rows and thumbnails stored while the activity was stopped
                // and not observing.
                cursor.requery();
                searchAdapter.updateItemCount();
            }
        }

        EBayAdapter.getInstance().addObserver(this);
        ThumbPreloader.getInstance().addObserver(this);

        // Figure out if there's actually anything working on the thumbs queue, by having ThumbPreloader interrogate itself
        workingThumbs = ThumbPreloader.getInstance().isRunning();

        if (!workingSearch && !workingThumbs)
            Title.hideProgress(this);

        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        Log.logDebug(getClass().getName(), "onDestroy() " + toString());

        if (cursor != null)
            cursor.close();

        if (ads != null)
            ads.releaseAd();

        super.onDestroy();
    }

    // Web Search Logic
    // -------------------------------

    private void showWebDeals() {
        // The panel is filled only when the last reply reported results and the database holds at
        // least one web item; its first row supplies the price in column 2 and the thumbnail URL
        // in column 3.
        if (webCount > 0) {
            // Populate the Web Deals entry
            // -- number items, price, thumb

            ((TextView)findViewById(R.id.web_search_items)).setText(webCount + " items found outside of eBay");

            Cursor webcursor = App.getInstance().getDb().getWebItems();
            if (webcursor.moveToFirst()) {
                ((TextView)findViewById(R.id.web_search_price)).setText("$" + webcursor.getString(2));

                // Thumb
                ImageView thumb = (ImageView)findViewById(R.id.web_search_thumb);
                try {
                    ImageLoader.getInstance().displayImage(thumb, webcursor.getString(3), true, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // webVisible is set only after a row was found, so onPrepareOptionsMenu offers the
                // hide item only when the panel is really shown.
                webVisible = true;
                webDealsView.setVisibility(View.VISIBLE);
            }

            if (webcursor != null && !webcursor.isClosed())
                webcursor.close();
        }
    }

    private void drainWebSearchQueue() {
        // If the service is not yet bound, it is bound here, and the queued requests are sent when
        // onServiceConnected calls this method again.
        if (serviceBound) {
            do {
                ServiceRequestQueueItem queueItem = requestQueue.poll();
                if (queueItem != null) {
                    switch (queueItem.getRequestId()) {
                        case 1:     // Web search
                            // Empty out web results
                            App.getInstance().getDb().clearWebItems();

                            // Previous web items are cleared before each search, and the results
                            // come back through messenger to MessageHandler.
                            webSearchService.search(messenger, (String)queueItem.getParam(0));

                            break;
                    }
                }

            } while (requestQueue.size() > 0);
        } else {
            bindWebSearchService();
        }
    }

    private void bindWebSearchService() {
        // BIND_AUTO_CREATE starts the service if it is not running; the connection result arrives
        // in serviceConnection.
        bindService(new Intent(this, WebSearchService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // Service Handling
    // ---------------------------------

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            // The binder is cast to the service's own binder type, which works only while the
            // service runs in this process.
            webSearchService = ((WebSearchService.ServiceBinder)iBinder).getService();
            serviceBound = true;

            // Sends any requests that were queued while the binding was in progress.
            drainWebSearchQueue();

            Log.logDebug("SearchActivity", "WebSearchService Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            webSearchService = null;
            serviceBound = false;

            Log.logDebug("SearchActivity", "WebSearchService Disconnected");
        }
    };

    /**
     * Runs on the UI thread that created it; its activity field is set in onCreate before the
     * Messenger is handed out.
     */
    class MessageHandler extends Handler {
        private SearchActivity activity;

        private MessageHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:     // Web search results available
                    Bundle bundle = msg.getData();
                    // A reply with what 1 carries the count under "results_count", defaulting to
                    // 0, and the panel is refreshed only for a positive count.
                    activity.webCount = bundle.getInt("results_count", 0);
                    if (activity.webCount > 0)
                        activity.showWebDeals();
                    break;
            }
        }
    }
}
