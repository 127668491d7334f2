/*
 * Syncs the user's eBay favorite searches into the local database on a bound service's single
 * worker thread. A client binds, gets the service from ServiceBinder and calls syncSavedSearches
 * with a Messenger. The worker asks the trading API for My eBay buying data with favorite searches
 * included. On a successful response it clears the saved-search table, writes one row per favorite
 * through saveFavoriteSearch, and replies with what 1 and arg1 1. saveFavoriteSearch fills a row
 * from the structured fields first, then lets parameters in the search URL overwrite the price and
 * type columns.
 */
package com.ixnerex.droidauctions.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;

import com.ebay.services.trading.GetMyeBayBuyingRequestType;
import com.ebay.services.trading.GetMyeBayBuyingResponseType;
import com.ebay.services.trading.MyeBayFavoriteSearchType;
import com.ebay.services.trading.MyeBaySelectionType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ebay.types.common.trading.AckCodeType;
import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.Settings;
import com.ixnerex.droidauctions.db.tables.TableSavedSearches;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceResponse;

public class SavedSearchesService extends Service {

	/**
	 * Runs queued work one task at a time on a single background thread, off the caller's thread.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	
	/**
	 * Returned from every onBind call, so every client reaches this same service instance.
	 */
	private final IBinder binder = new ServiceBinder();
	
	/**
	 * Queues the sync and returns at once; the result arrives later through messenger. No message
	 * is sent when the response has errors or its ack is Failure. None is sent either when the
	 * client throws ServiceClientException, which is only printed.
	 */
	public void syncSavedSearches(final Messenger messenger) {
		
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				
				// Taken from the shared Message pool; it is filled and handed to
				// DroidService.sendMessage only on the success path.
				final Message msg = Message.obtain();
				msg.what = 1;
				
				GetMyeBayBuyingRequestType request = new GetMyeBayBuyingRequestType();
				request.favoriteSearches = new MyeBaySelectionType();
				// Asks for the favorite-search container, which the success path reads from
				// respData.favoriteSearches.
				request.favoriteSearches.include = true;
				
				// The client is built with this service as its Context.
				eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(SavedSearchesService.this);
				try {
					client.GetMyeBayBuying(request, new ServiceCallback<GetMyeBayBuyingResponseType>() {

						@Override
						public void onResponse(ServiceResponse<GetMyeBayBuyingResponseType> response) {
							// Both checks must pass; a transport-level error or a Failure ack
							// leaves the table untouched and sends nothing.
							if (!response.hasErrors() && response.getResponseData().ack != AckCodeType.Failure) {
								
								// Clearing before inserting makes the table match the server list,
								// so a search removed on the site disappears locally. A missing or
								// empty list leaves the table empty but still reports success.
								App.getInstance().getDb().clearSavedSearches();
								
								GetMyeBayBuyingResponseType respData = response.getResponseData();
								
								if (respData.favoriteSearches != null &&
									respData.favoriteSearches.favoriteSearch != null) {

									for (MyeBayFavoriteSearchType search : respData.favoriteSearches.favoriteSearch) {
										saveFavoriteSearch(search);
									}
								}
								
								// arg1 1 is set only after every row has been written.
								msg.arg1 = 1;
								DroidService.sendMessage(messenger, msg);
							}
						}
					});
				} catch (ServiceClientException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Turns one favorite search into a ContentValues row and inserts it; null fields are left out
	 * of the row. Enum fields are stored as ints through the TableSavedSearches parse helpers, and
	 * item location is stored as the enum name. Each call also overwrites the savedsearchesdate
	 * setting, so after a sync it holds the time of the last row written.
	 */
	private void saveFavoriteSearch(MyeBayFavoriteSearchType fav) {
		
		ContentValues values = new ContentValues();
		
		UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // With unregistered parameters disallowed, a sanitizer that has no registered names would
        // drop the LH_ and _ud keys looked up below.
        sanitizer.setAllowUnregisteredParamaters(true);
		
        if (fav.searchName != null) {
            values.put("search_name", fav.searchName);
        }
        if (fav.queryKeywords != null) {
            values.put("keywords", fav.queryKeywords);
        }
        if (fav.sortOrder != null) {
        	values.put("sort_order", Integer.valueOf(TableSavedSearches.parseSortOrder(fav.sortOrder.name())));
        }
        if (fav.itemSort != null) {
        	values.put("sort_by", Integer.valueOf(TableSavedSearches.parseSortBy(fav.itemSort.name())));
        }
        if (fav.bidCountMax != null) {
        	values.put("bid_count_max", fav.bidCountMax);
        }
        if (fav.itemType != null) {
        	values.put("item_type", Integer.valueOf(TableSavedSearches.parseItemType(fav.itemType.name())));
        }
        if (fav.itemsLocatedIn != null) {
        	values.put("item_located", fav.itemsLocatedIn.name());
        }
        if (fav.priceMin != null) {
        	values.put("price_min", Double.valueOf(fav.priceMin.value));
        }
        if (fav.priceMax != null) {
        	values.put("price_max", Double.valueOf(fav.priceMax.value));
        }
        
        // The saved search URL may carry price range and filter parameters that override the fields above
        if (fav.searchQuery != null) {
        	
        	// Unescaping turns "&amp;" back into "&" so that parseUrl can split the query into its
        	// parameters.
        	String query = Html.fromHtml(fav.searchQuery).toString();
        	sanitizer.parseUrl(query);
        	
        	// Commas are stripped, anything from "@" on is cut, and the rest is split on "..". For
        	// example, a value of "1,000..2,000@x" becomes "1000..2000", giving price_min 1000.0
        	// and price_max 2000.0, while "25" alone sets only price_min.
        	if (sanitizer.getValue("LH_Price") != null) {
        		
        		String value = sanitizer.getValue("LH_Price").replace(",", "");
        		
        		if (value.indexOf("@") > -1)
        			value = value.substring(0, value.indexOf("@"));
        		
        		String[] range = value.split("\\.\\.|@");
        		
        		if (range.length > 0) {
	        		try {
	        			// price_min is written before the upper bound is parsed, so a bad upper
	        			// bound still keeps the new lower bound. A bad lower bound leaves both
	        			// earlier values in place.
	        			values.put("price_min", Double.valueOf(Double.parseDouble(range[0])));
	        			if (range.length == 2)
	        				values.put("price_max", Double.valueOf(Double.parseDouble(range[1])));
	        		} catch (NumberFormatException e) {
	        			Log.logDebug("SavedSearchesService", "Price Range Exception: " + range[0] + " - " + (range.length > 1 ? range[1] : ""));
	        			e.printStackTrace();
	        		}
        		}
        	}
        	
        	// _udlo and _udhi are read after LH_Price, so when both forms are present these win.
        	// Each bound is parsed on its own, so one malformed bound does not block the other.
        	if (sanitizer.getValue("_udlo") != null) {
        		try {
        			values.put("price_min", Double.valueOf(Double.parseDouble(sanitizer.getValue("_udlo").replace(",", ""))));
        		} catch (NumberFormatException e) {
        			Log.logDebug("SavedSearchesService", "Price Low Exception: " + sanitizer.getValue("_udlo"));
        			e.printStackTrace();
        		}
        	}
        	if (sanitizer.getValue("_udhi") != null) {
        		try {
        			values.put("price_max", Double.valueOf(Double.parseDouble(sanitizer.getValue("_udhi").replace(",", ""))));
        		} catch (NumberFormatException e) {
        			Log.logDebug("SavedSearchesService", "Price High Exception: " + sanitizer.getValue("_udhi"));
        			e.printStackTrace();
        		}
        	}
        	
        	// LH_BIN equal to "1" sets item_type to 2, replacing whatever the itemType field
        	// wrote.
        	if (sanitizer.getValue("LH_BIN") != null &&
        		sanitizer.getValue("LH_BIN").equals("1")) {
        		values.put("item_type", Integer.valueOf(2));
        	}
        	
        	// title_desc is only ever written as 1; when the parameter is absent or not "1", the
        	// column is left out of the row.
        	if (sanitizer.getValue("LH_TitleDesc") != null &&
                    sanitizer.getValue("LH_TitleDesc").equals("1")) {
                values.put("title_desc", Integer.valueOf(1));
            }
        }
        
        App.getInstance().getDb().insertSavedSearch(values);
        
        Settings.saveInt("savedsearchesdate", Date.currentEpochSeconds());
	}

	/**
	 * Local binder: clients in the same process cast the IBinder from onBind to this class and
	 * call getService to reach the public methods directly.
	 */
	public class ServiceBinder extends Binder {
		
		public SavedSearchesService getService() {
			
			return SavedSearchesService.this;
		}
	}
	
    @Override
    public IBinder onBind(Intent intent) {
        
    	return binder;
    }

	@Override
	public void onCreate() {
		
		Log.logDebug("SavedSearchesService", "**Service Created**");
		
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		
		Log.logDebug("SavedSearchesService", "**Service Destroyed**");
		
		// shutdown lets a queued or running task finish, but any later syncSavedSearches call then
		// throws RejectedExecutionException.
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {

		Log.logDebug("SavedSearchesService", "**Service Unbinded**");
		
		return super.onUnbind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {

		Log.logDebug("SavedSearchesService", "**Service Start**");
		
		super.onStart(intent, startId);
	}
}
