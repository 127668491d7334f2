package com.ebay.services.trading.client;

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

import org.ixmevo.msif.core.ServiceClientException;

/**
 * ServiceClient interface for the eBayAPIInterface
 */
public interface eBayAPIInterfaceService {

	/**
	 * Adds an item for sale.
	 *
	 * @param addItemRequest
	 *
	 * @return com.ebay.services.trading.AddItemResponseType
	 * @throws ServiceClientException
	 */
	AddItemResponseType AddItem(final AddItemRequestType addItemRequest)
			throws ServiceClientException;;

	/**
	 * Adds given itemIDs to the user's watch list.
	 *
	 * @param addToWatchListRequest
	 *
	 * @return com.ebay.services.trading.AddToWatchListResponseType
	 * @throws ServiceClientException
	 */
	AddToWatchListResponseType AddToWatchList(
			final AddToWatchListRequestType addToWatchListRequest)
			throws ServiceClientException;;

	/**
	 * Completes the sale of one or more items.
	 *
	 * @param completeSaleRequest
	 *
	 * @return com.ebay.services.trading.CompleteSaleResponseType
	 * @throws ServiceClientException
	 */
	CompleteSaleResponseType CompleteSale(
			final CompleteSaleRequestType completeSaleRequest)
			throws ServiceClientException;;

	/**
	 * Ends an item listing.
	 *
	 * @param endItemRequest
	 *
	 * @return com.ebay.services.trading.EndItemResponseType
	 * @throws ServiceClientException
	 */
	EndItemResponseType EndItem(final EndItemRequestType endItemRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves all bidders of an item.
	 *
	 * @param getAllBiddersRequest
	 *
	 * @return com.ebay.services.trading.GetAllBiddersResponseType
	 * @throws ServiceClientException
	 */
	GetAllBiddersResponseType GetAllBidders(
			final GetAllBiddersRequestType getAllBiddersRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the API access rules and call usage of an application.
	 *
	 * @param getApiAccessRulesRequest
	 *
	 * @return com.ebay.services.trading.GetApiAccessRulesResponseType
	 * @throws ServiceClientException
	 */
	GetApiAccessRulesResponseType GetApiAccessRules(
			final GetApiAccessRulesRequestType getApiAccessRulesRequest)
			throws ServiceClientException;;

	/**
	 * Returns attribute sets associated with categories within specified
	 * categories groups
	 *
	 * @param getAttributesCSRequest
	 *
	 * @return com.ebay.services.trading.GetAttributesCSResponseType
	 * @throws ServiceClientException
	 */
	GetAttributesCSResponseType GetAttributesCS(
			final GetAttributesCSRequestType getAttributesCSRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the best offers made on an item.
	 *
	 * @param getBestOffersRequest
	 *
	 * @return com.ebay.services.trading.GetBestOffersResponseType
	 * @throws ServiceClientException
	 */
	GetBestOffersResponseType GetBestOffers(
			final GetBestOffersRequestType getBestOffersRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves details of one or more categories in the eBay category tree.
	 *
	 * @param getCategoriesRequest
	 *
	 * @return com.ebay.services.trading.GetCategoriesResponseType
	 * @throws ServiceClientException
	 */
	GetCategoriesResponseType GetCategories(
			final GetCategoriesRequestType getCategoriesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the characteristics sets mapped to categories.
	 *
	 * @param getCategory2CSRequest
	 *
	 * @return com.ebay.services.trading.GetCategory2CSResponseType
	 * @throws ServiceClientException
	 */
	GetCategory2CSResponseType GetCategory2CS(
			final GetCategory2CSRequestType getCategory2CSRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves information about features available in one or more categories.
	 *
	 * @param getCategoryFeaturesRequest
	 *
	 * @return com.ebay.services.trading.GetCategoryFeaturesResponseType
	 * @throws ServiceClientException
	 */
	GetCategoryFeaturesResponseType GetCategoryFeatures(
			final GetCategoryFeaturesRequestType getCategoryFeaturesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves category mapping information.
	 *
	 * @param getCategoryMappingsRequest
	 *
	 * @return com.ebay.services.trading.GetCategoryMappingsResponseType
	 * @throws ServiceClientException
	 */
	GetCategoryMappingsResponseType GetCategoryMappings(
			final GetCategoryMappingsRequestType getCategoryMappingsRequest)
			throws ServiceClientException;;

	/**
	 * This call retrieves the item specifics for a given category.
	 *
	 * @param getCategorySpecificsRequest
	 *
	 * @return com.ebay.services.trading.GetCategorySpecificsResponseType
	 * @throws ServiceClientException
	 */
	GetCategorySpecificsResponseType GetCategorySpecifics(
			final GetCategorySpecificsRequestType getCategorySpecificsRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves user feedback information.
	 *
	 * @param getFeedbackRequest
	 *
	 * @return com.ebay.services.trading.GetFeedbackResponseType
	 * @throws ServiceClientException
	 */
	GetFeedbackResponseType GetFeedback(
			final GetFeedbackRequestType getFeedbackRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves detailed item information.
	 *
	 * @param getItemRequest
	 *
	 * @return com.ebay.services.trading.GetItemResponseType
	 * @throws ServiceClientException
	 */
	GetItemResponseType GetItem(final GetItemRequestType getItemRequest)
			throws ServiceClientException;;

	/**
	 * Returns specific transactions from a listing.
	 *
	 * @param getItemTransactionsRequest
	 *
	 * @return com.ebay.services.trading.GetItemTransactionsResponseType
	 * @throws ServiceClientException
	 */
	GetItemTransactionsResponseType GetItemTransactions(
			final GetItemTransactionsRequestType getItemTransactionsRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves messages from the user's My Messages folder on eBay.
	 *
	 * @param getMyMessagesRequest
	 *
	 * @return com.ebay.services.trading.GetMyMessagesResponseType
	 * @throws ServiceClientException
	 */
	GetMyMessagesResponseType GetMyMessages(
			final GetMyMessagesRequestType getMyMessagesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves and return the BuyingList of a given eBay user.
	 *
	 * @param getMyeBayBuyingRequest
	 *
	 * @return com.ebay.services.trading.GetMyeBayBuyingResponseType
	 * @throws ServiceClientException
	 */
	GetMyeBayBuyingResponseType GetMyeBayBuying(
			final GetMyeBayBuyingRequestType getMyeBayBuyingRequest)
			throws ServiceClientException;;

	/**
	 * Gets the seller-specific eBay listing information shown in the My eBay
	 * Selling page.
	 *
	 * @param getMyeBaySellingRequest
	 *
	 * @return com.ebay.services.trading.GetMyeBaySellingResponseType
	 * @throws ServiceClientException
	 */
	GetMyeBaySellingResponseType GetMyeBaySelling(
			final GetMyeBaySellingRequestType getMyeBaySellingRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the user's notification preferences.
	 *
	 * @param getNotificationPreferencesRequest
	 *
	 * @return com.ebay.services.trading.GetNotificationPreferencesResponseType
	 * @throws ServiceClientException
	 */
	GetNotificationPreferencesResponseType GetNotificationPreferences(
			final GetNotificationPreferencesRequestType getNotificationPreferencesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieve an array of order information for the authenticated user.
	 *
	 * @param getOrdersRequest
	 *
	 * @return com.ebay.services.trading.GetOrdersResponseType
	 * @throws ServiceClientException
	 */
	GetOrdersResponseType GetOrders(final GetOrdersRequestType getOrdersRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the items listed by a seller within a time range.
	 *
	 * @param getSellerListRequest
	 *
	 * @return com.ebay.services.trading.GetSellerListResponseType
	 * @throws ServiceClientException
	 */
	GetSellerListResponseType GetSellerList(
			final GetSellerListRequestType getSellerListRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves a seller's transactions.
	 *
	 * @param getSellerTransactionsRequest
	 *
	 * @return com.ebay.services.trading.GetSellerTransactionsResponseType
	 * @throws ServiceClientException
	 */
	GetSellerTransactionsResponseType GetSellerTransactions(
			final GetSellerTransactionsRequestType getSellerTransactionsRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the seller's shipping discount profiles.
	 *
	 * @param getShippingDiscountProfilesRequest
	 *
	 * @return com.ebay.services.trading.GetShippingDiscountProfilesResponseType
	 * @throws ServiceClientException
	 */
	GetShippingDiscountProfilesResponseType GetShippingDiscountProfiles(
			final GetShippingDiscountProfilesRequestType getShippingDiscountProfilesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves information about an eBay seller's Store.
	 *
	 * @param getStoreRequest
	 *
	 * @return com.ebay.services.trading.GetStoreResponseType
	 * @throws ServiceClientException
	 */
	GetStoreResponseType GetStore(final GetStoreRequestType getStoreRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves categories that match a query string.
	 *
	 * @param getSuggestedCategoriesRequest
	 *
	 * @return com.ebay.services.trading.GetSuggestedCategoriesResponseType
	 * @throws ServiceClientException
	 */
	GetSuggestedCategoriesResponseType GetSuggestedCategories(
			final GetSuggestedCategoriesRequestType getSuggestedCategoriesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves information about a user.
	 *
	 * @param getUserRequest
	 *
	 * @return com.ebay.services.trading.GetUserResponseType
	 * @throws ServiceClientException
	 */
	GetUserResponseType GetUser(final GetUserRequestType getUserRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves the user's preferences.
	 *
	 * @param getUserPreferencesRequest
	 *
	 * @return com.ebay.services.trading.GetUserPreferencesResponseType
	 * @throws ServiceClientException
	 */
	GetUserPreferencesResponseType GetUserPreferences(
			final GetUserPreferencesRequestType getUserPreferencesRequest)
			throws ServiceClientException;;

	/**
	 * Retrieves common details from eBay.
	 *
	 * @param geteBayDetailsRequest
	 *
	 * @return com.ebay.services.trading.GeteBayDetailsResponseType
	 * @throws ServiceClientException
	 */
	GeteBayDetailsResponseType GeteBayDetails(
			final GeteBayDetailsRequestType geteBayDetailsRequest)
			throws ServiceClientException;;

	/**
	 * Returns the current official eBay system time.
	 *
	 * @param geteBayOfficialTimeRequest
	 *
	 * @return com.ebay.services.trading.GeteBayOfficialTimeResponseType
	 * @throws ServiceClientException
	 */
	GeteBayOfficialTimeResponseType GeteBayOfficialTime(
			final GeteBayOfficialTimeRequestType geteBayOfficialTimeRequest)
			throws ServiceClientException;;

	/**
	 * Leaves feedback for a transaction.
	 *
	 * @param leaveFeedbackRequest
	 *
	 * @return com.ebay.services.trading.LeaveFeedbackResponseType
	 * @throws ServiceClientException
	 */
	LeaveFeedbackResponseType LeaveFeedback(
			final LeaveFeedbackRequestType leaveFeedbackRequest)
			throws ServiceClientException;;

	/**
	 * Relists an ended eBay listing.
	 *
	 * @param relistItemRequest
	 *
	 * @return com.ebay.services.trading.RelistItemResponseType
	 * @throws ServiceClientException
	 */
	RelistItemResponseType RelistItem(final RelistItemRequestType relistItemRequest)
			throws ServiceClientException;;

	/**
	 * Removes given itemIDs from the user's watch list.
	 *
	 * @param removeFromWatchListRequest
	 *
	 * @return com.ebay.services.trading.RemoveFromWatchListResponseType
	 * @throws ServiceClientException
	 */
	RemoveFromWatchListResponseType RemoveFromWatchList(
			final RemoveFromWatchListRequestType removeFromWatchListRequest)
			throws ServiceClientException;;

	/**
	 * Revise the inventory status of an item.
	 *
	 * @param reviseInventoryStatusRequest
	 *
	 * @return com.ebay.services.trading.ReviseInventoryStatusResponseType
	 * @throws ServiceClientException
	 */
	ReviseInventoryStatusResponseType ReviseInventoryStatus(
			final ReviseInventoryStatusRequestType reviseInventoryStatusRequest)
			throws ServiceClientException;;

	/**
	 * Revises an active item listing.
	 *
	 * @param reviseItemRequest
	 *
	 * @return com.ebay.services.trading.ReviseItemResponseType
	 * @throws ServiceClientException
	 */
	ReviseItemResponseType ReviseItem(final ReviseItemRequestType reviseItemRequest)
			throws ServiceClientException;;

	/**
	 * Sets the user's notification preferences.
	 *
	 * @param setNotificationPreferencesRequest
	 *
	 * @return com.ebay.services.trading.SetNotificationPreferencesResponseType
	 * @throws ServiceClientException
	 */
	SetNotificationPreferencesResponseType SetNotificationPreferences(
			final SetNotificationPreferencesRequestType setNotificationPreferencesRequest)
			throws ServiceClientException;;

	/**
	 * Modifies the seller's shipping discount profiles.
	 *
	 * @param setShippingDiscountProfilesRequest
	 *
	 * @return com.ebay.services.trading.SetShippingDiscountProfilesResponseType
	 * @throws ServiceClientException
	 */
	SetShippingDiscountProfilesResponseType SetShippingDiscountProfiles(
			final SetShippingDiscountProfilesRequestType setShippingDiscountProfilesRequest)
			throws ServiceClientException;;

	/**
	 * Uploads a picture to be hosted on eBay's picture server.
	 *
	 * @param uploadSiteHostedPicturesRequest
	 *
	 * @return com.ebay.services.trading.UploadSiteHostedPicturesResponseType
	 * @throws ServiceClientException
	 */
	UploadSiteHostedPicturesResponseType UploadSiteHostedPictures(
			final UploadSiteHostedPicturesRequestType uploadSiteHostedPicturesRequest)
			throws ServiceClientException;;

	/**
	 * Assesses whether a listing of a specific item can be made.
	 *
	 * @param verifyAddItemRequest
	 *
	 * @return com.ebay.services.trading.VerifyAddItemResponseType
	 * @throws ServiceClientException
	 */
	VerifyAddItemResponseType VerifyAddItem(
			final VerifyAddItemRequestType verifyAddItemRequest)
			throws ServiceClientException;;

	/**
	 * Assesses whether an ended listing can be relisted.
	 *
	 * @param verifyRelistItemRequest
	 *
	 * @return com.ebay.services.trading.VerifyRelistItemResponseType
	 * @throws ServiceClientException
	 */
	VerifyRelistItemResponseType VerifyRelistItem(
			final VerifyRelistItemRequestType verifyRelistItemRequest)
			throws ServiceClientException;;
}
