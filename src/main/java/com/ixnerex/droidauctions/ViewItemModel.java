/*
 * Holds the details of one listing for a detail screen. It is filled first from a SearchListItem
 * or the local item row, then from eBay Shopping API replies. fetchDetails registers the model
 * with the shared EBayAdapter and requests item details, plus shipping costs when the user is
 * signed in. update handles each reply: it copies fields, writes auction prices back to the item
 * table and notifies this model's own observers. pendingRequests counts the replies still due, and
 * the model deregisters from the adapter when it reaches zero.
 */
package com.ixnerex.droidauctions;

import android.content.ContentValues;
import android.content.Context;

import com.ebay.services.shopping.BuyerPaymentMethodCodeType;
import com.ebay.services.shopping.GetShippingCostsResponseType;
import com.ebay.services.shopping.GetSingleItemRequestType;
import com.ebay.services.shopping.GetSingleItemResponseType;
import com.ebay.services.shopping.ListingStatusCodeType;
import com.ebay.services.shopping.SimpleItemType;
import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.db.tables.TableItems;
import com.ixnerex.droidauctions.list.SearchListItem;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ViewItemModel extends Observable implements Serializable, Observer {

    /**
     * Epoch seconds taken from the timestamp of the last details response; stays -1 until one
     * arrives.
     */
    private long timestamp = -1;
    private String title;
    private long itemId = 0;
    /**
     * Epoch seconds, like startTime; -1 means no source has supplied a value yet.
     */
    private int endTime = -1;
    private int startTime = -1;
    private int bidCount = -1;
    /**
     * Integer code from the search item, the table or TableItems.parseListingType; a value of 1
     * (auction) decides which price fields update fills.
     */
    private int listingType = -1;
    private double currentPrice = 0;
    private double buyItNowPrice = 0;
    private double minimumToBid = 0;
    private String condition = "";
    private String location = "";
    private String shipToLocations = "";
    private String paymentMethods = "";
    private String seller;
    private int sellerFeedback;
    private String sellerFeedbackStar;
    private String feedbackPercent = "";
    /**
     * Stays -1 until a shipping reply sets a cost. It becomes 0 when the summary has no service
     * cost and -2 when the shipping request fails. A zero cost leaves it unchanged and sets
     * freeShipping instead.
     */
    private double shippingCost = -1;
    private String shippingCurrency = "";
    private String currencyId = "";
    /**
     * Only filled when the item row shows a buy-side bid and also carries max_bid.
     */
    private double maxBid = -1;
    private boolean freeShipping = false;
    private boolean selling = false;
    /**
     * Set only after a details response with an item body has been applied.
     */
    private boolean loaded = false;
    private boolean buyWon = false;
    private boolean buyBid = false;
    private boolean buyLost = false;
    /**
     * Separates "reserve not reported" from reserveMet being false; both are set together from
     * item.reserveMet.
     */
    private boolean reserveKnown = false;
    private boolean reserveMet = false;
    private boolean ended = false;
    /**
     * Replaced by the response's own picture list reference when present, so callers see that list
     * itself.
     */
    private List<String> pictureUrls = new ArrayList<String>();

    /**
     * Number of adapter replies still expected. fetchDetails sets it to 2 when signed in (details
     * and shipping), otherwise 1, and update removes this observer when it drops to 0.
     */
    private int pendingRequests = 0;

    /**
     * Leaves every field at its default and reads nothing from the database.
     */
    public ViewItemModel(){};


    /**
     * Reads the cached row for the id at once; fields with no stored column keep their defaults.
     */
    public ViewItemModel(long itemID) {
        this.itemId = itemID;

        // Load the item from the database
        loadFromDb();

    }

    /**
     * Copies only what the search result carries and does not read the database. buyItNowPrice
     * stays 0 unless the result is a buy-it-now listing.
     */
    public ViewItemModel(SearchListItem item) {
        title = item.getTitle();
        itemId = item.getItemId();
        endTime = item.getEndTime();
        if ( item.isBuyItNow() ) {
            buyItNowPrice = item.getBuyItNowPrice();
        }
        listingType = item.getListingType();
        bidCount = item.getBidCount();
        freeShipping = item.isShippingFree();
        shippingCost = item.getShippingCost();
        seller = item.getSeller();
    }

    /**
     * Each column overwrites its field only when present, so a missing column keeps whatever the
     * constructor set. A null row or a DbException leaves the model unchanged, apart from the
     * printed stack trace.
     */
    private void loadFromDb() {

        try {

            Db db = Db.getInstance();
            ContentValues data = db.getItem(itemId);

            if ( data != null ) {
                if ( data.getAsString("title") != null ) title = data.getAsString("title");
                if ( data.getAsInteger("end_time") != null ) endTime = data.getAsInteger("end_time");
                if ( data.getAsInteger("bid_count") != null ) bidCount = data.getAsInteger("bid_count");
                if ( data.getAsString("seller_userid") != null) seller = data.getAsString("seller_userid");
                if ( data.getAsInteger("seller_feedback") != null) sellerFeedback = data.getAsInteger("seller_feedback");
                if ( data.getAsString("seller_feedbackstar") != null) sellerFeedbackStar = data.getAsString("seller_feedbackstar");
                if ( data.getAsInteger("listing_type") != null) listingType = data.getAsInteger("listing_type");
                if ( data.getAsDouble("current_price") != null ) currentPrice = data.getAsDouble("current_price");
                if ( data.getAsDouble("buyitnow_price") != null ) buyItNowPrice = data.getAsDouble("buyitnow_price");
                if ( data.getAsString("currency_id") != null ) currencyId = data.getAsString("currency_id");

                // Any one of the three sell view columns being present marks the item as one the
                // user is selling.
                if ( data.getAsInteger("view_sell_active") != null || data.getAsInteger("view_sell_sold") != null || data.getAsInteger("view_sell_unsold") != null ) {
                    selling = true;
                }

                if ( data.getAsInteger("view_buy_won") != null ) { buyWon = true; }
                // max_bid is read only inside this branch, so a stored max_bid without the bid
                // view column is ignored.
                if ( data.getAsInteger("view_buy_bid") != null ) { buyBid = true; if ( data.getAsDouble("max_bid") != null ) maxBid = data.getAsDouble("max_bid"); }
                if ( data.getAsInteger("view_buy_lost") != null ) { buyLost = true; }

            }

        } catch ( DbException e ) {
            e.printStackTrace();
        }

    }

    /**
     * Request full item details from ebay. Once data has been received, this will notify the observers
     * that the data has been updated
     */
    public void fetchDetails(Context context) {
        // Set before any request goes out, so a reply that arrives early is counted against the
        // right total.
        pendingRequests = App.isSignedIn() ? 2 : 1;

        // The adapter is a single shared instance, so this observer also receives replies to
        // requests made elsewhere; update filters them by payload id and item id.
        EBayAdapter.getInstance().addObserver(this);

        GetSingleItemRequestType req = new GetSingleItemRequestType();
        req.itemID = String.valueOf(itemId);
        // Requests details and item specifics in one call.
        req.includeSelector = "Details,ItemSpecifics";
        EBayAdapter.getInstance().fetchSingleItem(req);

        if ( App.isSignedIn() ) {
            EBayAdapter.getInstance().fetchShippingCosts(itemId);
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        Log.logDebug(this.getClass().getName(), "update()");

        if ( observable instanceof EBayAdapter ) {
            // Assumes every notification from the adapter carries an ObserverPayload.
            ObserverPayload payload = (ObserverPayload)data;

            // 9: single item details response
            if ( payload.getId() == 9 ) {

                GetSingleItemResponseType response = (GetSingleItemResponseType)payload.getPayload();

                // A details response for a different item, requested elsewhere through the shared
                // adapter, is not counted and changes nothing here.
                if ( response != null && response.item != null && response.item.itemID != null
                        && !response.item.itemID.equals(String.valueOf(itemId)) ) {
                    return;
                }

                if ( response != null ) {
                    SimpleItemType item = response.item;
                    // Recorded for any non-null response, even one without an item body.
                    this.timestamp = Date.toEpochSeconds(response.timestamp);

                    if ( item != null ) {

                        if (item.conditionDisplayName != null) {
                            condition = item.conditionDisplayName;
                        } else {
                            // "--" marks a response that carried no condition name.
                            condition = "--";
                        }

                        if ( item.shipToLocations != null ) {
                            // Joins the locations with ", " and no trailing separator. ++x runs
                            // before the comparison, so for ["US", "CA"] the first pass sees 1 < 2
                            // and adds ", ", and the second sees 2 < 2 and adds nothing, giving
                            // "US, CA". An empty list yields "".
                            shipToLocations = "";
                            int x = 0;
                            for ( String loc : item.shipToLocations ) {
                                shipToLocations += loc + (++x < item.shipToLocations.size() ? ", " : "");
                            }
                        }

                        if ( item.paymentMethods != null ) {
                            // Same join as above, using each payment method's enum name.
                            paymentMethods = "";
                            int x = 0;
                            for ( BuyerPaymentMethodCodeType method : item.paymentMethods ) {
                                paymentMethods += method.name() + (++x < item.paymentMethods.size() ? ", " : "");
                            }
                        }

                        // Each seller field is replaced only when the response has it, so values
                        // loaded from the table survive gaps in the reply.
                        if (item.seller != null) {
                            if (item.seller.userID != null) {
                                seller = item.seller.userID;
                            }
                            if (item.seller.feedbackScore != null ) {
                                sellerFeedback = item.seller.feedbackScore;
                            }
                            if ( item.seller.feedbackRatingStar != null ) {
                                sellerFeedbackStar = item.seller.feedbackRatingStar.name();
                            }
                            if ( item.seller.positiveFeedbackPercent != null ) {
                                feedbackPercent = String.valueOf(item.seller.positiveFeedbackPercent);
                            }
                        }

                        if (item.location != null) {
                            location = item.location;
                        }

                        if (item.listingType != null) {
                            // Updated before the price branch, so the type in the response decides
                            // which prices are read.
                            listingType = TableItems.parseListingType(item.listingType.name());
                        }

                        // 1: auction listing
                        if (listingType == 1) {

                            if (item.buyItNowPrice != null) {
                                buyItNowPrice = item.buyItNowPrice.value;
                            }
                            if (item.currentPrice != null) {
                                currentPrice = item.currentPrice.value;
                                currencyId = item.currentPrice.currencyID.name();
                            }
                            if (item.minimumToBid != null) {
                                minimumToBid = item.minimumToBid.value;
                            }
                            if (item.bidCount != null) {
                                bidCount = item.bidCount;
                            }


                        } else {

                            // For non-auction listings the current price is stored as the
                            // buy-it-now price; currentPrice and minimumToBid are left untouched.
                            if (item.currentPrice != null) {
                                buyItNowPrice = item.currentPrice.value;
                                currencyId = item.currentPrice.currencyID.name();
                            }

                        }

                        // Only ever sets ended; no branch here clears it.
                        if ( item.listingStatus != null && item.listingStatus == ListingStatusCodeType.Ended ) {
                            ended = true;
                        }
                        if ( item.endTime != null ) {
                            endTime = Date.toEpochSeconds(item.endTime);
                        }
                        if ( item.startTime != null) {
                            startTime = Date.toEpochSeconds(item.startTime);
                        }
                        if ( item.reserveMet != null ) {
                            reserveKnown = true;
                            reserveMet = item.reserveMet;
                        }

                        if ( item.pictureURL != null ) {
                            pictureUrls = item.pictureURL;
                        }

                        // Update the item in the database in case there are any changes
                        if (listingType == 1 && App.getInstance().getDb().hasItem(itemId)) {

                            // Only auctions that the table already holds are written back here.
                            ContentValues values = new ContentValues();
                            values.put("item_id", itemId);

                            // reserve_met is written only when the response reported it, so an
                            // unknown state does not overwrite a stored value.
                            if ( reserveKnown ) values.put("reserve_met", reserveMet ? 1 : 0);

                            values.put("current_price", currentPrice);
                            values.put("bid_count", bidCount);

                            App.getInstance().getDb().updateItem(values, true);
                        }

						// Update the values for some view items
						ContentValues values = App.getInstance().getDb().getItem(itemId);
						// The row is reread after the write to pick up the buy-side flags. Unlike
						// loadFromDb, buyBid is set here only when max_bid is present. Neither
						// flag is cleared.
						if ( values != null ) {
							if ( values.getAsInteger("view_buy_won") != null ) { buyWon = true; }
							if ( values.getAsInteger("view_buy_bid") != null ) { if ( values.getAsDouble("max_bid") != null ) { buyBid = true; maxBid = values.getAsDouble("max_bid"); } }
						}

                        loaded = true;
                    }
                    // Observers are notified for any non-null response, even when the item body
                    // was missing and loaded stays false.
                    setChanged();
                    notifyObservers();
                }
                // Counted for every details payload for this item, including a null response; only
                // a mismatched item id returns before this line.
                pendingRequests--;
            // 8: shipping costs response
            } else if ( payload.getId() == 8 ) {

                GetShippingCostsResponseType response = (GetShippingCostsResponseType)payload.getPayload();

                // On failure the response body is not read at all.
                if ( payload.isSuccess() ) {
                    if (response.shippingCostSummary != null) {
                        if (response.shippingCostSummary.shippingServiceCost != null) {
                            double cost = response.shippingCostSummary.shippingServiceCost.value;
                            // A zero cost marks free shipping and leaves shippingCost and
                            // shippingCurrency at their previous values.
                            if (cost == 0) {
                                freeShipping = true;
                            } else {
                                shippingCost = cost;
                                shippingCurrency = response.shippingCostSummary.shippingServiceCost.currencyID.name();
                            }
                        } else {
                            shippingCost = 0;
                        }
                    }
                } else {
                    Log.logMessage("* SHIPPING FAILURE *");
                    // -2 lets readers tell a failed shipping request apart from the initial -1.
                    shippingCost = -2;
                }

                // Observers hear of both success and failure.
                setChanged();
                notifyObservers();
                pendingRequests--;

            }

            // Payloads with other ids also reach this check but change nothing. Deregistration
            // happens once every expected reply has been counted: two when signed in, one
            // otherwise.
            if ( pendingRequests == 0 ) {
                EBayAdapter.getInstance().deleteObserver(this);
            }

        }
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public long getItemId() {
        return itemId;
    }
    public void setItemId(long itemID) {
        this.itemId = itemID;
    }
    public int getEndTime() {
        return endTime;
    }
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getBidCount() {
        return bidCount;
    }

    public String getSeller() {
        return seller;
    }

    public int getSellerFeedback() {
        return sellerFeedback;
    }

    public String getSellerFeedbackStar() {
        return sellerFeedbackStar;
    }

    public int getListingType() {
        return listingType;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getBuyItNowPrice() {
        return buyItNowPrice;
    }

    public String getCondition() {
        return condition;
    }

    public String getLocation() {
        return location;
    }

    public String getShipToLocations() {
        return shipToLocations;
    }

    public String getPaymentMethods() {
        return paymentMethods;
    }

    public String getFeedbackPercent() {
        return feedbackPercent;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isSelling() {
        return selling;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getShippingCurrency() {
        return shippingCurrency;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public double getMinimumToBid() {
        return minimumToBid;
    }

    public boolean isBuyWon() {
        return buyWon;
    }

    public boolean isBuyBid() {
        return buyBid;
    }

    public boolean isBuyLost() {
        return buyLost;
    }

    public double getMaxBid() {
        return maxBid;
    }

    public boolean isReserveKnown() {
        return reserveKnown;
    }

    public boolean isReserveMet() {
        return reserveMet;
    }

    public boolean isEnded() {
        return ended;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }
}
