/*
 * Exposes a set of remote operations as Java methods, each taking a typed request object and a
 * callback typed to the matching response. Every operation method goes through getInvoker, which
 * builds one ServiceInvoker from ServiceInvokerFactory on first use and then reuses it. The build
 * uses the stored application Context, the service name, the eBayAPIInterfaceService interface
 * class and a fresh access policy. Each method then passes the invoker an operation name string,
 * the request and the callback, so the result reaches the caller only through that callback. No
 * call order is needed: any operation may be the first, and that one pays the setup cost.
 */
package com.ebay.services.trading.client;

import android.content.Context;

import com.ebay.services.trading.AddItemRequestType;
import com.ebay.services.trading.AddItemResponseType;
import com.ebay.services.trading.AddToWatchListRequestType;
import com.ebay.services.trading.AddToWatchListResponseType;
import com.ebay.services.trading.CompleteSaleRequestType;
import com.ebay.services.trading.CompleteSaleResponseType;
import com.ebay.services.trading.EndItemRequestType;
import com.ebay.services.trading.EndItemResponseType;
import com.ebay.services.trading.GetAllBiddersRequestType;
import com.ebay.services.trading.GetAllBiddersResponseType;
import com.ebay.services.trading.GetApiAccessRulesRequestType;
import com.ebay.services.trading.GetApiAccessRulesResponseType;
import com.ebay.services.trading.GetAttributesCSRequestType;
import com.ebay.services.trading.GetAttributesCSResponseType;
import com.ebay.services.trading.GetBestOffersRequestType;
import com.ebay.services.trading.GetBestOffersResponseType;
import com.ebay.services.trading.GetCategoriesRequestType;
import com.ebay.services.trading.GetCategoriesResponseType;
import com.ebay.services.trading.GetCategory2CSRequestType;
import com.ebay.services.trading.GetCategory2CSResponseType;
import com.ebay.services.trading.GetCategoryFeaturesRequestType;
import com.ebay.services.trading.GetCategoryFeaturesResponseType;
import com.ebay.services.trading.GetCategoryMappingsRequestType;
import com.ebay.services.trading.GetCategoryMappingsResponseType;
import com.ebay.services.trading.GetCategorySpecificsRequestType;
import com.ebay.services.trading.GetCategorySpecificsResponseType;
import com.ebay.services.trading.GetFeedbackRequestType;
import com.ebay.services.trading.GetFeedbackResponseType;
import com.ebay.services.trading.GetItemRequestType;
import com.ebay.services.trading.GetItemResponseType;
import com.ebay.services.trading.GetItemTransactionsRequestType;
import com.ebay.services.trading.GetItemTransactionsResponseType;
import com.ebay.services.trading.GetMyMessagesRequestType;
import com.ebay.services.trading.GetMyMessagesResponseType;
import com.ebay.services.trading.GetMyeBayBuyingRequestType;
import com.ebay.services.trading.GetMyeBayBuyingResponseType;
import com.ebay.services.trading.GetMyeBaySellingRequestType;
import com.ebay.services.trading.GetMyeBaySellingResponseType;
import com.ebay.services.trading.GetNotificationPreferencesRequestType;
import com.ebay.services.trading.GetNotificationPreferencesResponseType;
import com.ebay.services.trading.GetOrdersRequestType;
import com.ebay.services.trading.GetOrdersResponseType;
import com.ebay.services.trading.GetSellerListRequestType;
import com.ebay.services.trading.GetSellerListResponseType;
import com.ebay.services.trading.GetSellerTransactionsRequestType;
import com.ebay.services.trading.GetSellerTransactionsResponseType;
import com.ebay.services.trading.GetShippingDiscountProfilesRequestType;
import com.ebay.services.trading.GetShippingDiscountProfilesResponseType;
import com.ebay.services.trading.GetStoreRequestType;
import com.ebay.services.trading.GetStoreResponseType;
import com.ebay.services.trading.GetSuggestedCategoriesRequestType;
import com.ebay.services.trading.GetSuggestedCategoriesResponseType;
import com.ebay.services.trading.GetUserPreferencesRequestType;
import com.ebay.services.trading.GetUserPreferencesResponseType;
import com.ebay.services.trading.GetUserRequestType;
import com.ebay.services.trading.GetUserResponseType;
import com.ebay.services.trading.GeteBayDetailsRequestType;
import com.ebay.services.trading.GeteBayDetailsResponseType;
import com.ebay.services.trading.GeteBayOfficialTimeRequestType;
import com.ebay.services.trading.GeteBayOfficialTimeResponseType;
import com.ebay.services.trading.LeaveFeedbackRequestType;
import com.ebay.services.trading.LeaveFeedbackResponseType;
import com.ebay.services.trading.RelistItemRequestType;
import com.ebay.services.trading.RelistItemResponseType;
import com.ebay.services.trading.RemoveFromWatchListRequestType;
import com.ebay.services.trading.RemoveFromWatchListResponseType;
import com.ebay.services.trading.ReviseInventoryStatusRequestType;
import com.ebay.services.trading.ReviseInventoryStatusResponseType;
import com.ebay.services.trading.ReviseItemRequestType;
import com.ebay.services.trading.ReviseItemResponseType;
import com.ebay.services.trading.SetNotificationPreferencesRequestType;
import com.ebay.services.trading.SetNotificationPreferencesResponseType;
import com.ebay.services.trading.SetShippingDiscountProfilesRequestType;
import com.ebay.services.trading.SetShippingDiscountProfilesResponseType;
import com.ebay.services.trading.UploadSiteHostedPicturesRequestType;
import com.ebay.services.trading.UploadSiteHostedPicturesResponseType;
import com.ebay.services.trading.VerifyAddItemRequestType;
import com.ebay.services.trading.VerifyAddItemResponseType;
import com.ebay.services.trading.VerifyRelistItemRequestType;
import com.ebay.services.trading.VerifyRelistItemResponseType;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceInvoker;
import org.ixmevo.msif.core.ServiceInvokerFactory;

/**
 * This class uses a lazy initialization scheme to perform expensive initialization of the ServiceInvoker instance.
 * In doing so, this class can be instantiated immediately and the expensive initialization
 * deferred until a service API is called.
 * 
 */
public class eBayAPIInterfaceServiceClient {
	/**
	 * Application Context handed to ServiceInvokerFactory when the invoker is built; it is stored
	 * as given and is read only inside getInvoker.
	 */
	Context m_appContext;
	/**
	 * Cached invoker shared by every operation method; it stays null until getInvoker first
	 * succeeds and is reused for the life of this client afterwards.
	 */
	ServiceInvoker m_invoker;

	/**
	 * Only records the Context, so constructing a client does no factory work and cannot throw
	 * ServiceClientException; that cost moves to the first operation call.
	 */
	public eBayAPIInterfaceServiceClient (Context appContext)
	{
		super ();
		// A null Context is not rejected here; it would only reach the factory later, at the first
		// getInvoker call.
		m_appContext = appContext;
	}

	/**
	 * Gets the invoker instance for this service client. A reference to the client is created
	 * when this method is called for the first time.
	 * @return	the <code>ServiceInvoker</code> instance for this client.
	 * @throws ServiceClientException	Service client exception
	 */
	public ServiceInvoker getInvoker () throws ServiceClientException
	{
		// The null check makes creation happen at most once per successful build: if
		// createInstance throws, the assignment below never runs, the field stays null and the
		// next call tries again.
		if (m_invoker == null) {
			// The service name string, the eBayAPIInterfaceService class and the new access policy
			// are passed with the Context; any exception from the factory propagates to whichever
			// operation method triggered this first call.
			m_invoker = ServiceInvokerFactory.createInstance ("eBayAPIInterfaceService", eBayAPIInterfaceService.class, new eBayAPIInterfaceServiceAccessPolicy (), m_appContext);
		}
		
		// Returns the same instance on every later call, so all operations of one client share a
		// single invoker and whatever state it holds.
		return m_invoker;
	}

        /**
         * Forwards to the invoker under the operation name "AddItem"; the name is a plain string,
         * so it must be kept equal to the operation being called, because the compiler does not
         * check it against the request type.
         */
        public void AddItem (AddItemRequestType requestContent, ServiceCallback<AddItemResponseType> callback) throws ServiceClientException {
          // getInvoker runs first, so if this is the first operation on the client, invoker
          // creation happens here and can throw before invoke is reached.
          getInvoker ().invoke("AddItem", requestContent, callback);
        }

        /**
         * Returns void like every method below: the AddToWatchListResponseType value can reach the
         * caller only through the callback passed in, since nothing is returned.
         */
        public void AddToWatchList (AddToWatchListRequestType requestContent, ServiceCallback<AddToWatchListResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("AddToWatchList", requestContent, callback);
        }

        /**
         * The callback's type parameter, CompleteSaleResponseType, pairs it with
         * CompleteSaleRequestType at compile time; the invoker itself only receives the name
         * "CompleteSale" and the two objects.
         */
        public void CompleteSale (CompleteSaleRequestType requestContent, ServiceCallback<CompleteSaleResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("CompleteSale", requestContent, callback);
        }

        /**
         * ServiceClientException can come from two places here: creating the invoker on first use,
         * or the invoke call itself.
         */
        public void EndItem (EndItemRequestType requestContent, ServiceCallback<EndItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("EndItem", requestContent, callback);
        }

        /**
         * Same forwarding pattern as the rest; adding an operation means adding a method like this
         * one with its own request and response types and a matching name string.
         */
        public void GetAllBidders (GetAllBiddersRequestType requestContent, ServiceCallback<GetAllBiddersResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetAllBidders", requestContent, callback);
        }

        /**
         * The request object is passed to invoke as is; this method neither checks it for null nor
         * builds a new one.
         */
        public void GetApiAccessRules (GetApiAccessRulesRequestType requestContent, ServiceCallback<GetApiAccessRulesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetApiAccessRules", requestContent, callback);
        }

        public void GetAttributesCS (GetAttributesCSRequestType requestContent, ServiceCallback<GetAttributesCSResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetAttributesCS", requestContent, callback);
        }

        public void GetBestOffers (GetBestOffersRequestType requestContent, ServiceCallback<GetBestOffersResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetBestOffers", requestContent, callback);
        }

        /**
         * "GetCategories" is forwarded unchanged; only the invoker is cached in this class, not
         * any response, so each call goes through invoke again.
         */
        public void GetCategories (GetCategoriesRequestType requestContent, ServiceCallback<GetCategoriesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetCategories", requestContent, callback);
        }

        public void GetCategory2CS (GetCategory2CSRequestType requestContent, ServiceCallback<GetCategory2CSResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetCategory2CS", requestContent, callback);
        }

        public void GetCategoryFeatures (GetCategoryFeaturesRequestType requestContent, ServiceCallback<GetCategoryFeaturesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetCategoryFeatures", requestContent, callback);
        }

        public void GetCategoryMappings (GetCategoryMappingsRequestType requestContent, ServiceCallback<GetCategoryMappingsResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetCategoryMappings", requestContent, callback);
        }

        /**
         * Every call, including repeated calls to this same method, reuses the invoker held in
         * m_invoker once it exists.
         */
        public void GetCategorySpecifics (GetCategorySpecificsRequestType requestContent, ServiceCallback<GetCategorySpecificsResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetCategorySpecifics", requestContent, callback);
        }

        public void GetFeedback (GetFeedbackRequestType requestContent, ServiceCallback<GetFeedbackResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetFeedback", requestContent, callback);
        }

        public void GetItem (GetItemRequestType requestContent, ServiceCallback<GetItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetItem", requestContent, callback);
        }

        public void GetItemTransactions (GetItemTransactionsRequestType requestContent, ServiceCallback<GetItemTransactionsResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetItemTransactions", requestContent, callback);
        }

        public void GetMyMessages (GetMyMessagesRequestType requestContent, ServiceCallback<GetMyMessagesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetMyMessages", requestContent, callback);
        }

        /**
         * The operation string matches the method name's mixed case exactly, "GetMyeBayBuying";
         * keep both spellings identical when renaming either.
         */
        public void GetMyeBayBuying (GetMyeBayBuyingRequestType requestContent, ServiceCallback<GetMyeBayBuyingResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetMyeBayBuying", requestContent, callback);
        }

        public void GetMyeBaySelling (GetMyeBaySellingRequestType requestContent, ServiceCallback<GetMyeBaySellingResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetMyeBaySelling", requestContent, callback);
        }

        public void GetNotificationPreferences (GetNotificationPreferencesRequestType requestContent, ServiceCallback<GetNotificationPreferencesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetNotificationPreferences", requestContent, callback);
        }

        public void GetOrders (GetOrdersRequestType requestContent, ServiceCallback<GetOrdersResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetOrders", requestContent, callback);
        }

        /**
         * Uses the "GetSellerList" name with GetSellerListRequestType; GetSellerTransactions below
         * is a separate operation with its own pair of types and its own name.
         */
        public void GetSellerList (GetSellerListRequestType requestContent, ServiceCallback<GetSellerListResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetSellerList", requestContent, callback);
        }

        public void GetSellerTransactions (GetSellerTransactionsRequestType requestContent, ServiceCallback<GetSellerTransactionsResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetSellerTransactions", requestContent, callback);
        }

        public void GetShippingDiscountProfiles (GetShippingDiscountProfilesRequestType requestContent, ServiceCallback<GetShippingDiscountProfilesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetShippingDiscountProfiles", requestContent, callback);
        }

        public void GetStore (GetStoreRequestType requestContent, ServiceCallback<GetStoreResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetStore", requestContent, callback);
        }

        public void GetSuggestedCategories (GetSuggestedCategoriesRequestType requestContent, ServiceCallback<GetSuggestedCategoriesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetSuggestedCategories", requestContent, callback);
        }

        /**
         * GetUser and GetUserPreferences below are distinct operations: each sends its own name
         * string and request type, and neither calls the other.
         */
        public void GetUser (GetUserRequestType requestContent, ServiceCallback<GetUserResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetUser", requestContent, callback);
        }

        public void GetUserPreferences (GetUserPreferencesRequestType requestContent, ServiceCallback<GetUserPreferencesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GetUserPreferences", requestContent, callback);
        }

        public void GeteBayDetails (GeteBayDetailsRequestType requestContent, ServiceCallback<GeteBayDetailsResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GeteBayDetails", requestContent, callback);
        }

        public void GeteBayOfficialTime (GeteBayOfficialTimeRequestType requestContent, ServiceCallback<GeteBayOfficialTimeResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("GeteBayOfficialTime", requestContent, callback);
        }

        /**
         * The callback is handed to invoke without being checked or wrapped here, so the invoker
         * receives the very object the caller passed.
         */
        public void LeaveFeedback (LeaveFeedbackRequestType requestContent, ServiceCallback<LeaveFeedbackResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("LeaveFeedback", requestContent, callback);
        }

        public void RelistItem (RelistItemRequestType requestContent, ServiceCallback<RelistItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("RelistItem", requestContent, callback);
        }

        public void RemoveFromWatchList (RemoveFromWatchListRequestType requestContent, ServiceCallback<RemoveFromWatchListResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("RemoveFromWatchList", requestContent, callback);
        }

        /**
         * Forwards "ReviseInventoryStatus"; it is independent of ReviseItem below, which uses a
         * different request type and operation name.
         */
        public void ReviseInventoryStatus (ReviseInventoryStatusRequestType requestContent, ServiceCallback<ReviseInventoryStatusResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("ReviseInventoryStatus", requestContent, callback);
        }

        public void ReviseItem (ReviseItemRequestType requestContent, ServiceCallback<ReviseItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("ReviseItem", requestContent, callback);
        }

        public void SetNotificationPreferences (SetNotificationPreferencesRequestType requestContent, ServiceCallback<SetNotificationPreferencesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("SetNotificationPreferences", requestContent, callback);
        }

        public void SetShippingDiscountProfiles (SetShippingDiscountProfilesRequestType requestContent, ServiceCallback<SetShippingDiscountProfilesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("SetShippingDiscountProfiles", requestContent, callback);
        }

        /**
         * The request goes to invoke in the same single call as every other operation; this class
         * adds no separate step for this one.
         */
        public void UploadSiteHostedPictures (UploadSiteHostedPicturesRequestType requestContent, ServiceCallback<UploadSiteHostedPicturesResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("UploadSiteHostedPictures", requestContent, callback);
        }

        /**
         * VerifyAddItem has its own request and response types rather than reusing those of
         * AddItem, and is forwarded under its own name.
         */
        public void VerifyAddItem (VerifyAddItemRequestType requestContent, ServiceCallback<VerifyAddItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("VerifyAddItem", requestContent, callback);
        }

        /**
         * Like the rest, relies on getInvoker for lazy setup, so it may be the call that creates
         * the invoker if no other operation ran before it.
         */
        public void VerifyRelistItem (VerifyRelistItemRequestType requestContent, ServiceCallback<VerifyRelistItemResponseType> callback) throws ServiceClientException {
          getInvoker ().invoke("VerifyRelistItem", requestContent, callback);
        }

}
