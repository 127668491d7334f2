/*
 * Pulls the user's eBay buying and selling lists, merges every listed item into one row per item
 * ID, and writes the rows to the local database. It also runs one-off requests: watch-list
 * changes, item status, item details, shipping costs, and bids or purchases through AsyncCall.
 * Results reach Observers as ObserverPayload codes. Each user-visible request raises the shared
 * ProgressTracker count and lowers it once it ends. A sync runs in a fixed chain: refresh, then
 * fetchBuying and its callback, then fetchSelling and its callback, then finishSync. The two
 * callbacks fill the same valuesByItemId map, and saveCachedItems writes that map and clears it.
 */
package com.ixnerex.droidauctions;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ebay.services.shopping.CountryCodeType;
import com.ebay.services.shopping.GetItemStatusRequestType;
import com.ebay.services.shopping.GetItemStatusResponseType;
import com.ebay.services.shopping.GetShippingCostsRequestType;
import com.ebay.services.shopping.GetShippingCostsResponseType;
import com.ebay.services.shopping.GetSingleItemRequestType;
import com.ebay.services.shopping.GetSingleItemResponseType;
import com.ebay.services.shopping.SimpleItemType;
import com.ebay.services.shopping.client.ShoppingClient;
import com.ebay.services.trading.AddToWatchListRequestType;
import com.ebay.services.trading.AddToWatchListResponseType;
import com.ebay.services.trading.GetMyeBayBuyingRequestType;
import com.ebay.services.trading.GetMyeBayBuyingResponseType;
import com.ebay.services.trading.GetMyeBaySellingRequestType;
import com.ebay.services.trading.GetMyeBaySellingResponseType;
import com.ebay.services.trading.ItemListCustomizationType;
import com.ebay.services.trading.ItemType;
import com.ebay.services.trading.OrderTransactionType;
import com.ebay.services.trading.RemoveFromWatchListRequestType;
import com.ebay.services.trading.RemoveFromWatchListResponseType;
import com.ebay.services.trading.TransactionType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ebay.types.common.trading.AckCodeType;
import com.ixnerex.droidauctions.api.Call;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.trading.call.PlaceOfferCall;
import com.ixnerex.droidauctions.api.trading.input.PlaceOfferRequest;
import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.db.tables.TableItems;
import com.ixnerex.droidauctions.ebaysdk.ClientTrading;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.RemoteActions;
import com.ixnerex.droidauctions.util.Util;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceResponse;

/**
 * Singleton instance responsible for handling all requests to the eBay API
 *
 */
public class EBayAdapter extends Observable {

	/**
	 * Set once in the constructor. If Db.getInstance throws, the exception is only printed and
	 * this field stays null.
	 */
	private Db db;
    /**
     * Sync cache keyed by eBay item ID. The first list that reports an item creates its row
     * through buildItemValues, and later lists add their own view flag to that same row. An item
     * on several lists is therefore saved once with several flags set. Each callback creates the
     * map lazily, and saveCachedItems empties it after writing.
     */
    private HashMap<String, ContentValues> valuesByItemId;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static EBayAdapter instance;

	/**
	 * Private, so getInstance is the only way to get an adapter.
	 */
	private EBayAdapter() {
        try {
            this.db = Db.getInstance();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Refreshes all API calls
	 */
	public void refresh(Context context) {
		// The matching decrement happens in finishSync, at the end of the buying-then-selling
		// chain, or earlier if the chain stops before it.
		ProgressTracker.getInstance().increment();
		try {
			// Only sends the buying request. The selling request and the save come later, from
			// inside the callbacks.
			fetchBuying();
        } catch (ServiceClientException e) {
            e.printStackTrace();
            // This branch runs when the buying request cannot be sent, so the chain never starts.
            // Observers get payload 1 and the counter is balanced here instead of in finishSync.
            setChanged();
            notifyObservers(new ObserverPayload(1));
            ProgressTracker.getInstance().decrement();
        }
    }

    /**
     * Called when the API sync is complete
     */
    private void finishSync() {
        // Saves before observers are told, so anything reacting to payload 1 reads the new rows.
        saveCachedItems();

        // Stores the current epoch seconds as a decimal string.
        Settings.saveString("datelastupdate", Integer.toString(Date.currentEpochSeconds()));

        setChanged();
        notifyObservers(new ObserverPayload(1));
        // This matches the increment made in refresh.
        ProgressTracker.getInstance().decrement();
        // The database's own observers are told last, after the adapter's observers and the
        // counter update.
        db.notifyObservers();
    }

    /**
     * Fetches the seller list
     */
	private void fetchSelling() throws ServiceClientException {
		// Build request
		GetMyeBaySellingRequestType request = new GetMyeBaySellingRequestType();
		// Asks for the active, sold and unsold lists in one request.
		request.activeList = new ItemListCustomizationType();
		request.activeList.include = true;
		request.soldList = new ItemListCustomizationType();
		request.soldList.include = true;
		request.unsoldList = new ItemListCustomizationType();
		request.unsoldList.include = true;

		// The application context is used so the client does not hold on to an activity.
		eBayAPIInterfaceServiceClient client = new ClientTrading(App.getInstance().getApplicationContext());

		client.GetMyeBaySelling(request, new ServiceCallback<GetMyeBaySellingResponseType>() {

			@Override
			public void onResponse(ServiceResponse<GetMyeBaySellingResponseType> response) {
				// A response counts only when it has no transport errors and its ack is not
				// Failure. If it fails, nothing from selling is cached, but finishSync below still
				// runs, so rows already gathered from buying are saved.
				if (!response.hasErrors() && !(response.getResponseData().ack == AckCodeType.Failure)) {
					// Response is valid, build items
					if (valuesByItemId == null){
						valuesByItemId = new HashMap<String, ContentValues>();
					}

					GetMyeBaySellingResponseType respData = response.getResponseData();

                    // The server's response time is the base for end_time, so end_time follows
                    // eBay's clock and not the device's.
                    int timestamp = Date.toEpochSeconds(respData.timestamp);

					if( respData.activeList != null && respData.activeList.itemArray != null && respData.activeList.itemArray.item != null ){
						for( ItemType item : respData.activeList.itemArray.item ){
							// Creates a row only if buying did not already create one. An item
							// already cached keeps its flags and gets view_sell_active added
							// below.
							if( valuesByItemId.get(item.itemID) == null ){
								valuesByItemId.put(item.itemID, buildItemValues(item, 5));
							}

                            ContentValues values = valuesByItemId.get(item.itemID);
                            values.put("view_sell_active", 1);

                            // Current time left
                            if (item.timeLeft != null) {
                                // For example, a response timestamp of 1000 and a timeLeft that
                                // parses to 3600 seconds give end_time 4600. This replaces any
                                // end_time that buildItemValues took from listingDetails.
                                int timeleft = Date.parseDurationSeconds(item.timeLeft.toString());
                                // Now add current timestamp from response to get future expiry date
                                values.put("end_time", timestamp + timeleft);
                            }

							// Reserve price
							if (item.reservePrice != null){
								// reserve_met is written only when the item has a reserve price
								// and the status carries a reserve flag.
								values.put("reserve_price", item.reservePrice.value);
								// Reserve met
								if (item.sellingStatus != null && item.sellingStatus.reserveMet != null) {
									values.put("reserve_met", (item.sellingStatus.reserveMet ? 1 : 0));
								}
							}

							if (item.watchCount != null) {
								values.put("watch_count", item.watchCount);
							}
						}
					}

					// Sold entries arrive as order transactions: either a single transaction, or
					// an order that holds several transactions.
					if( respData.soldList != null && respData.soldList.orderTransactionArray != null && respData.soldList.orderTransactionArray.orderTransaction != null ){
						for( OrderTransactionType orderTrans : respData.soldList.orderTransactionArray.orderTransaction ){
							// This method processes the item
							if( orderTrans.transaction != null ){
								addSoldTransaction(orderTrans.transaction);
							} else if( orderTrans.order != null ){
								// Each transaction in a multi-item order is merged separately.
								// Transactions for the same item ID land on one row.
								for( TransactionType trans : orderTrans.order.transactionArray.transaction ){
									addSoldTransaction(trans);
								}
							}
						}
					}

					// Unsold items get the same reserve and watch-count fields as active ones, but
					// no end_time recalculation.
					if( respData.unsoldList != null && respData.unsoldList.itemArray != null && respData.unsoldList.itemArray.item != null ){
						for( ItemType item : respData.unsoldList.itemArray.item ){
							if( valuesByItemId.get(item.itemID) == null ){
								valuesByItemId.put(item.itemID, buildItemValues(item, 7));
							}

                            ContentValues values = valuesByItemId.get(item.itemID);
                            values.put("view_sell_unsold", 1);

                            // Reserve price
							if (item.reservePrice != null){
								values.put("reserve_price", item.reservePrice.value);
								// Reserve met
								if (item.sellingStatus != null && item.sellingStatus.reserveMet != null) {
									values.put("reserve_met", (item.sellingStatus.reserveMet ? 1 : 0));
								}
							}

                            if (item.watchCount != null) {
                                values.put("watch_count", item.watchCount);
                            }
						}
					}
				}

				// Runs on both the valid and the failed path, so every sync that reaches selling
				// saves its data and balances the counter.
				finishSync();
			}

		});
	}

    /**
     * Fetches the buying list
     */
	private void fetchBuying() throws ServiceClientException {
		// Build request
		GetMyeBayBuyingRequestType request = new GetMyeBayBuyingRequestType();
		// Asks for the watch, won, lost and bid lists in one request.
		request.watchList = new ItemListCustomizationType();
		request.watchList.include = true;
		request.wonList = new ItemListCustomizationType();
		request.wonList.include = true;
		request.lostList = new ItemListCustomizationType();
		request.lostList.include = true;
		request.bidList = new ItemListCustomizationType();
		request.bidList.include = true;

		eBayAPIInterfaceServiceClient client = new ClientTrading(App.getInstance().getApplicationContext());

		client.GetMyeBayBuying(request, new ServiceCallback<GetMyeBayBuyingResponseType>() {

			@Override
			public void onResponse(ServiceResponse<GetMyeBayBuyingResponseType> response) {
				// If this fails, the else branch notifies payload 1 and decrements. Selling and
				// finishSync are then skipped, so nothing is saved and datelastupdate stays
				// unchanged.
				if (!response.hasErrors() && !(response.getResponseData().ack == AckCodeType.Failure)) {

					if( valuesByItemId == null ){
						valuesByItemId = new HashMap<String, ContentValues>();
					}

					GetMyeBayBuyingResponseType respData = response.getResponseData();

					// Unlike the other lists, this loop only creates rows. An existing row does
					// not get view_watch added, so the flag comes only from buildItemValues with
					// view 1.
					if( respData.watchList != null && respData.watchList.itemArray != null && respData.watchList.itemArray.item != null ){
						for( ItemType item : respData.watchList.itemArray.item ){
							if (valuesByItemId.get(item.itemID) == null) {
								valuesByItemId.put(item.itemID, buildItemValues(item, 1));
							}
						}
					}


					// Won entries have the same order/transaction shape as sold entries.
					// addWonTransaction does the merge.
					if( respData.wonList != null && respData.wonList.orderTransactionArray != null && respData.wonList.orderTransactionArray.orderTransaction != null ){
						for( OrderTransactionType orderTrans : respData.wonList.orderTransactionArray.orderTransaction ){
							// This method processes the item
							if( orderTrans.transaction != null ){
								addWonTransaction(orderTrans.transaction);
							} else if( orderTrans.order != null ){
								for( TransactionType trans : orderTrans.order.transactionArray.transaction ){
									addWonTransaction(trans);
								}
							}
						}
					}

					// Bids
					if( respData.bidList != null && respData.bidList.itemArray != null && respData.bidList.itemArray.item != null ){
						// Bid items get the view_buy_bid flag plus bid details, whether their row
						// is new or existing.
						for( ItemType item : respData.bidList.itemArray.item ){
							if( valuesByItemId.get(item.itemID) == null ){
								valuesByItemId.put(item.itemID, buildItemValues(item, 3));
							}
							ContentValues values = valuesByItemId.get(item.itemID);
							values.put("view_buy_bid", 1);

							// When biddingDetails exists, each missing field is stored as 0. When
							// biddingDetails itself is null, max_bid, qty_won and qty_bid are not
							// written at all.
							if( item.biddingDetails != null ){
								if (item.biddingDetails.maxBid != null) {
									values.put("max_bid", item.biddingDetails.maxBid.value);
								}
								else {
									values.put("max_bid", 0);
								}

								if( item.biddingDetails.quantityWon != null ){
									values.put("qty_won", item.biddingDetails.quantityWon);
								} else {
									values.put("qty_won", 0);
								}

								if( item.biddingDetails.quantityBid != null ){
									values.put("qty_bid", item.biddingDetails.quantityBid);
								} else {
									values.put("qty_bid", 0);
								}
							}
							// Stored as the string "1" or "0". A missing selling status or a
							// missing reserve flag both count as not met.
							if( item.sellingStatus != null && item.sellingStatus.reserveMet != null && item.sellingStatus.reserveMet ){
								values.put("reserve_met", "1");
							} else {
								values.put("reserve_met", "0");
							}
						}
					}

					// Lost items take the same bidding defaults as bid items, but reserve_met is
					// not written.
					if( respData.lostList != null && respData.lostList.itemArray != null && respData.lostList.itemArray.item != null ){
						for( ItemType item : respData.lostList.itemArray.item ){
							if( valuesByItemId.get(item.itemID) == null ){
								valuesByItemId.put(item.itemID, buildItemValues(item, 4));
							}
							ContentValues values = valuesByItemId.get(item.itemID);
							values.put("view_buy_lost", 1);
							if( item.biddingDetails != null ){
								if (item.biddingDetails.maxBid != null) {
									values.put("max_bid", item.biddingDetails.maxBid.value);
								}
								else {
									values.put("max_bid", 0);
								}

								if( item.biddingDetails.quantityWon != null ){
									values.put("qty_won", item.biddingDetails.quantityWon);
								} else {
									values.put("qty_won", 0);
								}

								if( item.biddingDetails.quantityBid != null ){
									values.put("qty_bid", item.biddingDetails.quantityBid);
								} else {
									values.put("qty_bid", 0);
								}
							}
						}
					}

                    try {
                        // Selling is requested only after buying has been merged, so both lists
                        // share one map and one save. If the request cannot be sent, finishSync
                        // saves what buying gathered and ends the chain.
                        fetchSelling();
                    } catch (ServiceClientException e) {
                        e.printStackTrace();
                        finishSync();
                    }

				} else {
					// Buying failed, so the chain stops here. This takes the place of finishSync
					// for the observers and the counter.
					setChanged();
					notifyObservers(new ObserverPayload(1));
					ProgressTracker.getInstance().decrement();
				}

			}

		});

	}

	/**
	 * Saves our cached item list to the database
	 */
	public void saveCachedItems(){
		// Null until a sync callback has created the map.
		if( valuesByItemId != null ){
			Iterator<ContentValues> iterator = valuesByItemId.values().iterator();
            // One timestamp serves both the delete and the date_added and date_updated of every
            // row written below.
            int timestamp = Date.currentEpochSeconds();
            // Runs before any of the writes below.
            db.deleteItemsAddedBefore(timestamp);
			try {
				while (iterator.hasNext()) {
					ContentValues values = iterator.next();
                    // Both dates are rewritten on every save, so an existing item's date_added
                    // moves to this save as well.
                    values.put("date_added", Integer.toString(timestamp));
					values.put("date_updated", Integer.toString(timestamp));
					// Each cached row is written with replaceItem, which receives the second
					// argument false.
					db.replaceItem(values, false);
				}
			} catch (ConcurrentModificationException e) {

			}
			// Cleared so that the next sync starts from an empty map.
			valuesByItemId.clear();
		}
	}

	/**
	 * Called only from the buying callback, after the map has been created. Creates the row with
	 * view 2 if needed, then adds the won flag, the transaction date in epoch seconds and the
	 * total price.
	 */
	private void addWonTransaction(TransactionType trans) {
		if (trans.item != null) {
			if (valuesByItemId.get(trans.item.itemID) == null) {
				valuesByItemId.put(trans.item.itemID, buildItemValues(trans.item, 2));
			}
			ContentValues values = valuesByItemId.get(trans.item.itemID);
			values.put("view_buy_won", 1);
			if (trans.createdDate != null) {
				values.put("transaction_date", Date.toEpochSeconds(trans.createdDate));
			}
			if (trans.totalPrice != null) {
				values.put("total_transaction_price", trans.totalPrice.value);
			}
		}
	}

	/**
	 * Selling-side counterpart of addWonTransaction: creates the row with view 6 if needed, then
	 * adds the sold flag and the transaction date. No total price is stored.
	 */
	private void addSoldTransaction(TransactionType trans) {
		if (trans.item != null) {
			if (valuesByItemId.get(trans.item.itemID) == null) {
				valuesByItemId.put(trans.item.itemID, buildItemValues(trans.item, 6));
			}
			ContentValues values = valuesByItemId.get(trans.item.itemID);
			values.put("view_sell_sold", 1);
			if (trans.createdDate != null) {
				values.put("transaction_date", Date.toEpochSeconds(trans.createdDate));
			}
		}
	}
	
	/**
	 * Builds a new row from the item's listing data. View code 1 sets view_watch, 2 view_buy_won,
	 * 3 view_buy_bid, 4 view_buy_lost, 5 view_sell_active, 6 view_sell_sold and 7
	 * view_sell_unsold. Any other code sets no view flag. item_id is always set, and each other
	 * column is written only when its source field is non-null.
	 */
	private ContentValues buildItemValues(ItemType item, int view) {
		ContentValues values = new ContentValues();

		switch (view) {
			case 1:
				values.put("view_watch", 1);
				break;
			case 2:
				values.put("view_buy_won", 1);
				break;
			case 3:
				values.put("view_buy_bid", 1);
				break;
			case 4:
				values.put("view_buy_lost", 1);
				break;
			case 5:
				values.put("view_sell_active", 1);
				break;
			case 6:
				values.put("view_sell_sold", 1);
				break;
			case 7:
				values.put("view_sell_unsold", 1);
				break;
		}

		values.put("item_id", item.itemID);

		if( item.title != null ){
			values.put("title", item.title);
		}

		if( item.sellingStatus != null ){
			// The conv_* columns are filled whenever either price exists. For example, a current
			// price of 10 USD with no converted price gives conv_current_price 10 and
			// conv_currency_id USD.
			boolean hasConv = false;
			if (item.sellingStatus.convertedCurrentPrice != null){
				values.put("conv_current_price", item.sellingStatus.convertedCurrentPrice.value);
				values.put("conv_currency_id", item.sellingStatus.convertedCurrentPrice.currencyID.name());
				hasConv = true;
			}
			if (item.sellingStatus.currentPrice != null){
				values.put("current_price", item.sellingStatus.currentPrice.value);
				values.put("currency_id", item.sellingStatus.currentPrice.currencyID.name());
				if (!hasConv){
					values.put("conv_current_price", item.sellingStatus.currentPrice.value);
					values.put("conv_currency_id", item.sellingStatus.currentPrice.currencyID.name());
				}
			}
			if( item.sellingStatus.bidCount != null ){
				values.put("bid_count", item.sellingStatus.bidCount);
			}
		}

		if( item.buyItNowPrice != null ){
			values.put("buyitnow_price", item.buyItNowPrice.value);
		}

		if( item.listingDetails != null ){

			// Converted buy-it-now price falls back to the plain price. This happens only when
			// listingDetails is present.
			if( item.listingDetails.convertedBuyItNowPrice != null ){
				values.put("conv_buyitnow_price", item.listingDetails.convertedBuyItNowPrice.value);
			} else if( item.buyItNowPrice != null ){
				values.put("conv_buyitnow_price", item.buyItNowPrice.value);
			}

			if( item.listingDetails.startTime != null ){
				values.put("start_time", Date.toEpochSeconds(item.listingDetails.startTime));
			}
			if( item.listingDetails.endTime != null ){
				values.put("end_time", Date.toEpochSeconds(item.listingDetails.endTime));
			}
		}

		if( item.timeLeft != null ){
			// Stores the parsed duration in seconds. Unlike end_time in the selling callback, it
			// is not added to any timestamp.
			int duration = Date.parseDurationSeconds(item.timeLeft.toString());
			values.put("time_left", duration);
		}

		if( item.listingType != null ){
			// Stores the listing type name as the integer that TableItems.parseListingType
			// returns.
			int listingType = TableItems.parseListingType(item.listingType.name());
			values.put("listing_type", listingType);
		}

		if( item.seller != null ){
			if( item.seller.userID != null ){
				values.put("seller_userid", item.seller.userID);
			}

			if( item.seller.feedbackScore != null ){
				values.put("seller_feedback", item.seller.feedbackScore);
			}

			if( item.seller.feedbackRatingStar != null ){
				values.put("seller_feedbackstar", item.seller.feedbackRatingStar.name());
			}
		}

		return values;
	}

	/**
	 * Refreshes bid count and converted price for the given item IDs through the Shopping API. It
	 * does not use the progress counter or notify observers. A send failure is only printed.
	 */
	public void fetchItemStatus(ArrayList<Long> items) {
		ArrayList<String> itemsStr = new ArrayList<String>();
		for( Long itemId : items ){
			itemsStr.add(String.valueOf(itemId));
		}
		ShoppingClient client = new ShoppingClient(App.getInstance().getApplicationContext());
		GetItemStatusRequestType request = new GetItemStatusRequestType();
		request.itemID = itemsStr;
		try {
			client.GetItemStatus(request, new ServiceCallback<GetItemStatusResponseType>() {
				@Override
				public void onResponse(ServiceResponse<GetItemStatusResponseType> response) {
					// The Shopping API has its own AckCodeType, separate from the Trading one used
					// elsewhere.
					if (!response.hasErrors() && !(response.getResponseData().ack == com.ebay.types.common.shopping.AckCodeType.Failure)) {
						if( response.getResponseData().item != null ){
		
							for( SimpleItemType item : response.getResponseData().item ){
								ContentValues values = new ContentValues();
								values.put("item_id", item.itemID);
								if( item.bidCount != null ){
									values.put("bid_count", item.bidCount);
								}
								if( item.convertedCurrentPrice != null ){
									values.put("conv_current_price", item.convertedCurrentPrice.value);
									values.put("conv_currency_id", item.convertedCurrentPrice.currencyID.name());
								}
								// Each returned item is updated in place. This goes through App's
								// Db rather than the db field.
								App.getInstance().getDb().updateItem(values, true);
							}
		
						}
					}
		
				}
			});
		} catch (ServiceClientException e) {
            e.printStackTrace();
		}
	}

    /**
     * Adds an item to the watch list
     */
	public void addToWatchList(final ContentValues item){
		// Balanced by the decrement at the end of the callback, or by the one in the catch.
		ProgressTracker.getInstance().increment();
		Toaster toaster = new Toaster();
		toaster.showMessage(App.getInstance().getApplicationContext().getText(R.string.toast_adding_to_watch_list));
		AddToWatchListRequestType request = new AddToWatchListRequestType();
		ArrayList<String> items = new ArrayList<String>();
		// The row must carry item_id. That ID becomes the single entry in the request.
		items.add(String.valueOf(item.getAsLong("item_id")));
		request.itemID = items;
		eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(App.getInstance().getApplicationContext());
		try {
			client.AddToWatchList(request, new ServiceCallback<AddToWatchListResponseType>() {
				@Override
				public void onResponse(ServiceResponse<AddToWatchListResponseType> response) {
					if (!response.hasErrors()) {
						if (response.getResponseData().ack == AckCodeType.Failure) {
							// A Failure ack shows eBay's error list. A response with transport
							// errors shows nothing and only decrements.
							DialogFactory.showErrors(response.getResponseData().errors);
						} else {
							try {
								// The local database changes only after eBay confirms. A
								// DbException is printed, and observers are still told below.
								db.watchItem(item);
							} catch (DbException e) {
								e.printStackTrace();
							}
							setChanged();
							// Payload 2 carries the ID of the item that was added.
							notifyObservers(new ObserverPayload(2, item.getAsLong("item_id")));

							Toaster toaster = new Toaster();
							toaster.showWithIcon(App.getInstance().getApplicationContext().getText(R.string.toast_added_to_watch_list), 1);
						}
					}
					// This runs on every response path, balancing the increment at the start. The
					// catch below balances it when the call cannot be sent.
					ProgressTracker.getInstance().decrement();
				}
			});
		} catch( ServiceClientException e ){
			ProgressTracker.getInstance().decrement();
            e.printStackTrace();
		}
	}
	
	/**
     * Removes an item from the watch list
     */
	public void removeFromWatchList(final long itemID){
		ProgressTracker.getInstance().increment();
		Toaster toaster = new Toaster();
		toaster.showMessage(App.getInstance().getApplicationContext().getText(R.string.toast_removing_from_watch_list));
		RemoveFromWatchListRequestType request = new RemoveFromWatchListRequestType();
		ArrayList<String> items = new ArrayList<String>();
		items.add(String.valueOf(itemID));
		request.itemID = items;
		eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(App.getInstance().getApplicationContext());
		try {
            client.RemoveFromWatchList(request, new ServiceCallback<RemoveFromWatchListResponseType>() {
                @Override
                public void onResponse(ServiceResponse<RemoveFromWatchListResponseType> response) {
                    if (!response.hasErrors()) {
                        if (response.getResponseData().ack == AckCodeType.Failure) {
                            DialogFactory.showErrors(response.getResponseData().errors);
                        } else {
                            // The local row changes only after eBay confirms the removal.
                            // Observers then get payload 3 with the item ID.
                            db.deleteItemIfUnviewed(itemID);
                            setChanged();
                            notifyObservers(new ObserverPayload(3, itemID));

                            Toaster toaster = new Toaster();
                            toaster.showWithIcon(App.getInstance().getApplicationContext().getText(R.string.toast_removed_from_watch_list), 1);
                        }
                    }
                    ProgressTracker.getInstance().decrement();
                }
            });
		} catch( ServiceClientException e ){
			ProgressTracker.getInstance().decrement();
			e.printStackTrace();
		}
	}

	/**
	 * Requests full item details. Whenever there are no transport errors, observers get payload 9
	 * with the raw response and a validity flag, even if the ack is Failure. On transport errors
	 * no one is notified.
	 */
	public void fetchSingleItem(GetSingleItemRequestType request) {
		ProgressTracker.getInstance().increment();
		final Toaster toaster = new Toaster();
		toaster.showMessage("Requesting item details...");
		ShoppingClient client = new ShoppingClient(App.getInstance().getApplicationContext());
		try {
			client.GetSingleItem(request, new ServiceCallback<GetSingleItemResponseType>() {
				@Override
				public void onResponse(ServiceResponse<GetSingleItemResponseType> response) {
					if (!response.hasErrors()) {
						boolean isValidResponse = !(response.getResponseData().ack == com.ebay.types.common.shopping.AckCodeType.Failure);
						setChanged();
						notifyObservers(new ObserverPayload(9, response.getResponseData(), isValidResponse));
					}
					ProgressTracker.getInstance().decrement();
				}
			});
		} catch( ServiceClientException e ){
			ProgressTracker.getInstance().decrement();
			e.printStackTrace();
		}
	}

	public void fetchShippingCosts(long itemID) {
		ProgressTracker.getInstance().increment();
		GetShippingCostsRequestType request = new GetShippingCostsRequestType();
		request.itemID = String.valueOf(itemID);
		// The destination comes from saved preferences. A missing postal code is sent as an empty
		// string.
		request.destinationPostalCode = App.getInstance().getPrefs().getString("postalcode", "");
		try {
			// An empty or unknown country string makes valueOf throw. The exception is caught, the
			// country is left unset, and the request is still sent.
			request.destinationCountryCode = CountryCodeType.valueOf(App.getInstance().getPrefs().getString("country", ""));
		} catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
		// Costs are quoted for one unit.
		request.quantitySold = 1;

		ShoppingClient client = new ShoppingClient(App.getInstance().getApplicationContext());
		try {
			client.GetShippingCosts(request, new ServiceCallback<GetShippingCostsResponseType>() {
				@Override
				public void onResponse(ServiceResponse<GetShippingCostsResponseType> response) {
					if (!response.hasErrors()) {
						boolean isValidResponse = !(response.getResponseData().ack == com.ebay.types.common.shopping.AckCodeType.Failure);
						setChanged();
						// Payload 8 carries the raw response and whether its ack is anything other
						// than Failure.
						notifyObservers(new ObserverPayload(8, response.getResponseData(), isValidResponse));
					}
					ProgressTracker.getInstance().decrement();
				}
			});
		} catch( ServiceClientException e ){
			ProgressTracker.getInstance().decrement();
			e.printStackTrace();
		}
	}

	/**
	 * Places a bid for one unit, with bidAmount as the maximum bid. Double.toString turns 12.5
	 * into "12.5". The request runs through AsyncCall with payload id 10.
	 */
	public void placeBid(final long itemId, double bidAmount) {
		final SharedPreferences settings = App.getInstance().getPrefs();
		PlaceOfferCall call = new PlaceOfferCall();
		call.getTypedRequest().setEndUserIP(settings.getString("clientip", "203.0.113.10"));
		call.getTypedRequest().setItemID(itemId);
		call.getTypedRequest().getOffer().setAction(PlaceOfferRequest.BID_ACTION_BID);
		call.getTypedRequest().getOffer().setMaxBid(Double.toString(bidAmount));
		call.getTypedRequest().getOffer().setQuantity("1");
		// The invocation ID is a hash of the item ID and the current second, for example
		// "123-1000". Two calls for the same item within the same second get the same ID.
		call.getTypedRequest().setInvocationID(Util.hash(itemId + "-" + Date.currentEpochSeconds()));
		call.getTypedRequest().getAffiliateTrackingDetails().setTrackingID(settings.getString("campaign_id", ""));

		// AsyncCall reads index 1 as the Call and index 2 as the payload id. Index 0 is not read.
		new AsyncCall().execute((Void) null, call, 10);

		RemoteActions remote = new RemoteActions();
		// Fires as soon as the task is queued, without waiting for the bid's result.
		remote.sendBidEvent();
	}

	/**
	 * Same request as placeBid, but with the purchase action, and it reports a buy-it-now event
	 * instead of a bid event.
	 */
	public void purchaseItem(final long itemId, double amount) {
		final SharedPreferences settings = App.getInstance().getPrefs();
		PlaceOfferCall call = new PlaceOfferCall();
		call.getTypedRequest().setEndUserIP(settings.getString("clientip", "203.0.113.10"));
		call.getTypedRequest().setItemID(itemId);
		call.getTypedRequest().getOffer().setAction(PlaceOfferRequest.BID_ACTION_PURCHASE);
		call.getTypedRequest().getOffer().setMaxBid(Double.toString(amount));
		call.getTypedRequest().getOffer().setQuantity("1");
		call.getTypedRequest().setInvocationID(Util.hash(itemId + "-" + Date.currentEpochSeconds()));
		call.getTypedRequest().getAffiliateTrackingDetails().setTrackingID(settings.getString("campaign_id", ""));

		new AsyncCall().execute((Void) null, call, 10);

		RemoteActions remote = new RemoteActions();
		remote.sendBinEvent();
	}

	/**
	 * Runs a Call off the main thread and handles its result on the main thread. Parameters: index
	 * 1 is the Call, index 2 is an Integer payload id, and an optional index 3 fills extra.
	 */
	class AsyncCall extends AsyncTask<Object, Void, Boolean> {

		private Call call;
		private ClientException error;
        private Object extra;
		private int viewId;

		private AsyncCall() {}

		@Override
		protected Boolean doInBackground(Object... params) {
			call = (Call) params[1];
			// Must be an Integer. Any other type fails the cast.
			viewId = (Integer) params[2];
			if (params.length == 4) {
				extra = params[3];
			}
			boolean success = false;
			try {
				call.execute();
				// Success comes from the response's isSuccess. It stays false when a
				// ClientException is thrown, and then error is set.
				success = call.getResponse().isSuccess();
			} catch (ClientException e) {
				e.printStackTrace();
				error = e;
			}
			return success;
		}

		@Override
		protected void onPreExecute() {
			// This is balanced by the decrement at the end of handleResult, which runs on every
			// branch.
			ProgressTracker.getInstance().increment();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean success) {
			handleResult(success);
		}

		protected void handleResult(Boolean success) {
			// With no error, a response exists. If it carries a bot-block challenge,
			// BotBlockHandler takes over the call and payload id instead of observers being
			// notified.
			if (error == null) {
				if (call.getResponse().getBotBlock() == null) {
					setChanged();
					notifyObservers(new ObserverPayload(viewId, call.getResponse(), success));
				} else {
					// The response asks for a bot block challenge before the call can go through
					BotBlockHandler blockHandler = new BotBlockHandler(App.getInstance().getContext(),
							call.getResponse().getBotBlock().getToken(),
							call.getResponse().getBotBlock().getUrl(),
							call, viewId);
					blockHandler.show();
				}
			} else {
				// IO errors get their own alert. Every other client error gets the generic
				// communication alert.
				if (error.getErrorCode() == ClientException.IO_ERROR) {
					DialogFactory.showAlert(App.getInstance().getBaseContext().getString(R.string.exception_io_title),
							App.getInstance().getBaseContext().getString(R.string.exception_io));
				} else {
					DialogFactory.showAlert(App.getInstance().getBaseContext().getString(R.string.dialog_comm_error_title),
							App.getInstance().getBaseContext().getString(R.string.dialog_comm_error_message));
				}
			}

			// Runs on every branch, balancing onPreExecute.
			ProgressTracker.getInstance().decrement();
		}

	}

	/**
	 * Runs any Call through AsyncCall. Observers get the result under the payload id the caller
	 * chooses.
	 */
	public void executeCall(Call call, int id) {
		new AsyncCall().execute((Void) null, call, id);
	}
	
	/**
	 * Created on the first call. Later calls return the same instance.
	 */
	public static EBayAdapter getInstance() {
		if (instance == null) {
			instance = new EBayAdapter();
		}
		return instance;
	}
	
}
