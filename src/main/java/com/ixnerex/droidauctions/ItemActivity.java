/*
 * Shows one listing's details and lets the user bid, buy outright, watch, message or search the
 * seller's other items. onCreate takes a ViewItemModel from saved state or from the launching
 * intent, binds the views, registers as an observer of the model and the countdown view, and
 * renders once through update. Later model notifications re-render the same views, and update also
 * reacts to watch-list and progress notifications. The bid and buy buttons validate input and open
 * PlaceOfferDialog. That dialog observes EBayAdapter for the offer response, records the outcome
 * in the local database and asks the model to refetch. The shared state is the item field, the
 * ended flag and the inherited saved flag.
 */
package com.ixnerex.droidauctions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebay.msdk.SDKInitializer;
import com.ebay.msdk.affiliate.AffiliateTrackingManager;
import com.ixnerex.droidauctions.api.trading.output.Errors;
import com.ixnerex.droidauctions.api.trading.output.PlaceOfferResponse;
import com.ixnerex.droidauctions.dialog.AddToCalendarDialog;
import com.ixnerex.droidauctions.dialog.ConfirmDialog;
import com.ixnerex.droidauctions.dialog.LoggedinFeatureDialog;
import com.ixnerex.droidauctions.model.BasicItemModel;
import com.ixnerex.droidauctions.search.SearchModel;
import com.ixnerex.droidauctions.service.ServiceRequestQueueItem;
import com.ixnerex.droidauctions.util.Currency;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.RemoteActions;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;

import org.ixmevo.msif.core.ServiceClientException;

/**
 * Receives clicks on the bid and buy buttons directly through onClick, while every other button
 * goes through buttonClickListener. update accepts notifications from ViewItemModel, EBayAdapter
 * and ProgressTracker.
 */
public class ItemActivity extends ItemBaseActivity implements
		View.OnClickListener,
		TimeLeftObserver {

	/**
	 * Recomputed on every model render and read by the buying-section visibility logic and by
	 * onPrepareOptionsMenu to decide whether the calendar entry exists.
	 */
	private boolean ended = false;
	/**
	 * Copied from the model during a render so the seller-row click handler can read it later; it
	 * stays empty until a render sees a non-null seller.
	 */
	private String sellerName = "";
	private boolean requestPending = false;
	private Queue<ServiceRequestQueueItem> requestQueue;
	/**
	 * Only built when the launch data is unusable; kept as a field so onStop can dismiss it before
	 * the window goes away.
	 */
	private AlertDialog errorDialog;
	/**
	 * Replaced by the observed instance on each model notification, and serialized in
	 * onSaveInstanceState so a recreated activity can reuse it.
	 */
	private ViewItemModel item;
	private TextView titleView;
	private TimeLeftView timeLeftView;
	private TextView bidCountView;
	private ImageView thumbView;
	private ImageView thumbMagView;
	private TextView sellerView;
	private TextView sellerEndView;
	private ImageView feedbackStarView;
	private TextView currentPriceView;
	private TextView binValueView;
	private TextView conditionView;
	private TextView locationView;
	private TextView shipsToView;
	private TextView payMethodsView;
	private TextView shippingView;
	private TextView minBidView;
	private EditText bidInput;
	private TextView currentPriceLabel;
	private TextView binLabel;
	private Button descButton;
	private Button binButton;
	private Button bidButton;
	private Button watchButton;
	private Button browseButton;
	private Button refreshButton;
	private Button questionButton;
	private Button sellerItemsButton;
	private Ads ads;

	@Override
	protected void onCreate(Bundle b) {
		// setContentView must run before any findViewById below, or every lookup returns null.
		super.onCreate(b);
		setContentView(R.layout.item_activity);
		Log.logDebug("ItemActivity", "onCreate()");
		App.getInstance().setContext(this);
		requestQueue = new LinkedList<ServiceRequestQueueItem>();

		boolean validIntent = true;

		// Restored-state path: the serialized model is reused as is and no fetchDetails is issued,
		// so recreating the activity does not trigger a reload. An item id of 0 counts as invalid
		// in both paths.
		if(b != null && b.containsKey("model")) {
			item = (ViewItemModel) b.getSerializable("model");
			if(item == null || item.getItemId() == 0l) {
				validIntent = false;
			}
			else {
				onItemIdChanged(item.getItemId());
			}
		}
		else {
			Intent ii = getIntent();

			// getExtras() returns null when the intent has no extras, and a wrong extra type fails
			// the cast; catching RuntimeException covers both cases and marks the intent invalid.
			try {
				item = (ViewItemModel) ii.getExtras().get("model");
			}
			catch(RuntimeException re) {
				validIntent = false;
			}

			// Also covers the exception case, since item is still null when the cast never
			// completed.
			if(item == null || item.getItemId() == 0l) {
				validIntent = false;
			}
			else {
				onItemIdChanged(item.getItemId());
				// Only freshly launched items are fetched; results reach the screen through update
				// once the observer is registered below.
				item.fetchDetails(this);
			}
		}

		// All view lookups and listener wiring happen only here. The invalid branch returns early,
		// so the code after this if/else can rely on the views and the item being present.
		if(validIntent) {
			titleView = (TextView) this.findViewById(R.id.item_title);
			timeLeftView = (TimeLeftView) this.findViewById(R.id.item_timeleft);
			bidCountView = (TextView) this.findViewById(R.id.item_bidcount);
	
			thumbView = (ImageView) this.findViewById(R.id.item_thumb);
			thumbMagView = (ImageView) this.findViewById(R.id.item_thumb_mag);
			sellerView = (TextView) this.findViewById(R.id.item_seller);
			sellerEndView = (TextView) this.findViewById(R.id.item_sellerend);
			feedbackStarView = (ImageView) this.findViewById(R.id.item_feedbackstar);
			currentPriceView = (TextView) this.findViewById(R.id.current_price_value);
			binValueView = (TextView) this.findViewById(R.id.bin_value);
			conditionView = (TextView) this.findViewById(R.id.item_condition);
			locationView = (TextView) this.findViewById(R.id.item_location);
			shipsToView = (TextView) this.findViewById(R.id.item_shipsto);
			payMethodsView = (TextView) this.findViewById(R.id.item_paymethods);
			shippingView = (TextView) this.findViewById(R.id.item_shipping);
			minBidView = (TextView) this.findViewById(R.id.item_minbid);
			binButton = (Button) this.findViewById(R.id.item_binbutton);
			bidButton = (Button) this.findViewById(R.id.item_bidbutton);
			browseButton = (Button) this.findViewById(R.id.btn_browse);
			questionButton = (Button) this.findViewById(R.id.btn_question);
			descButton = (Button) this.findViewById(R.id.btn_desc);
			watchButton = (Button) this.findViewById(R.id.btn_watch);
			refreshButton = (Button) this.findViewById(R.id.btn_refresh);
			sellerItemsButton = (Button) this.findViewById(R.id.btn_seller_items);
			bidInput = (EditText) this.findViewById(R.id.item_bidinput);
			currentPriceLabel = (TextView) this.findViewById(R.id.current_price_label);
			binLabel = (TextView) this.findViewById(R.id.bin_label);
	
			// The activity registers with both the model and the countdown view, then renders
			// immediately so the screen reflects what the model already holds without waiting for
			// a notification.
			item.addObserver(this);
			timeLeftView.addObserver(this);
			update(item, null);
	
			View sellerrow = this.findViewById(R.id.item_seller_row);
			sellerrow.setFocusable(true);
			// Opening the seller's feedback needs a signed-in user; otherwise the shared
			// login-required dialog is shown instead.
			sellerrow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(App.isSignedIn()) {
						Intent ii = new Intent(ItemActivity.this, FeedbackViewActivity.class);
						ii.putExtra("user", sellerName);
						startActivity(ii);
					}
					else {
						showDialog(ItemActivity.DIALOG_LOGGEDIN_FEATURE);
					}
				}
			});
	
			bidButton.setOnClickListener(this);
			binButton.setOnClickListener(this);
		}
		else {
			// With no usable item there is nothing to render, so the user only sees a message
			// whose OK button also finishes the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Error loading item. \nIf you are coming from a widget try re-creating the widget.");
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog, int id) {
							dialog.dismiss();
							ItemActivity.this.finish();
						}
					});
			errorDialog = builder.create();
			errorDialog.show();
			// no views or item to set up, the dialog finishes the activity
			return;
		}

		// These six buttons share one listener that dispatches on the view id.
		browseButton.setOnClickListener(buttonClickListener);
		descButton.setOnClickListener(buttonClickListener);
		watchButton.setOnClickListener(buttonClickListener);
		refreshButton.setOnClickListener(buttonClickListener);
		questionButton.setOnClickListener(buttonClickListener);
		sellerItemsButton.setOnClickListener(buttonClickListener);

		// Sets initial labels before the first watch-list notification; update calls
		// updateWatchButton again after every render.
		updateWatchButton();
		updateQuestionButton();

		// Records the view in the local database once per creation, including recreation from
		// saved state.
		App.getInstance().getDb().markItemViewed(item.getItemId());
	
		ads = new Ads();
		ads.showAd(this);
	}
	
	/**
	 * Routes the secondary buttons by id; the watch button toggles on the inherited saved flag,
	 * and refresh re-requests the model details.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.btn_browse:
						launchAffiliatePage();
					break;
				case R.id.btn_desc:
						showDescription();
					break;
				case R.id.btn_watch:
						if(saved) {
							removeFromWatchList();
						}
						else {
							addToWatchList();
						}
					break;
				case R.id.btn_refresh:
						item.fetchDetails(ItemActivity.this);
					break;
				case R.id.btn_question:
						// The tag is set by updateQuestionButton. It stays null when the user is
						// selling the item and has not won it, and in that case a tap does
						// nothing.
						String stat = (String)questionButton.getTag();
						if(stat != null) {
							// Before purchase the user is asked to continue in the browser; after
							// winning, an in-app message screen is opened, prefilled with the item
							// id, title and seller.
							if(stat.equals(ITEM_STATUS_BEFORE)) {
								showDialog(DIALOG_BEFORE_QUESTION);
							}
							else {
								Intent ii = new Intent(ItemActivity.this, MessageSendPartnerActivity.class);
								ii.putExtra("extra_item_id", ItemActivity.this.item.getItemId());
								ii.putExtra("extra_item_title", ItemActivity.this.item.getTitle());
								ii.putExtra("extra_recipient", ItemActivity.this.item.getSeller());
								startActivity(ii);
							}
						}
					break;
				case R.id.btn_seller_items:
						// Builds a search restricted to this seller and hands it over as a bundle
						// under the search action.
						SearchModel searchModel = new SearchModel();
						searchModel.seller = item.getSeller();
						Intent ii = new Intent(ItemActivity.this, SearchActivity.class);
						ii.putExtra("searchmodel", searchModel.toBundle());
						ii.setAction(Intent.ACTION_SEARCH);
						startActivity(ii);
					break;
			}
		}
	};

	private void showDescription() {
		Intent ii = new Intent(this, ItemDescActivity.class);
		ii.putExtra("itemid", item.getItemId());
		startActivity(ii);
	}

	/**
	 * Configures the affiliate tracker with the campaign id from preferences (empty if unset), a
	 * fixed custom id and the site's program id, then opens the site's view-item URL with the item
	 * id appended. If ServiceClientException is thrown, the stack trace is printed and no browser
	 * event is sent.
	 */
	private void launchAffiliatePage() {
		try {
			AffiliateTrackingManager affTrackManager = SDKInitializer.getAffiliateTrackingManager(this);
			affTrackManager.setCampaignID(App.getInstance().getPrefs()
					.getString("campaign_id2", ""));
			affTrackManager.setCustomID("viewitem");
			affTrackManager.setProgramID(App.site.getProgramId());
			affTrackManager.launchCustomPage(App.site.getViewItemUrl() + item.getItemId());
			RemoteActions remote = new RemoteActions();
			remote.sendBrowserEvent();

		} catch (ServiceClientException e) {
			e.printStackTrace();
		}
	}
	
	private void showPictures() {
		Intent ii = new Intent(this, ItemPictureActivity.class);
		// The cast selects the Serializable overload of putExtra; it fails at runtime if the
		// model's picture list is not serializable.
		ii.putExtra("pictures", (Serializable)item.getPictureUrls());
		ii.putExtra("itemid", item.getItemId());
		startActivity(ii);
	}


	/**
	 * The label follows the inherited saved flag, so it must be called after that flag changes.
	 */
	private void updateWatchButton() {
		if(saved) {
			watchButton.setText("Remove from Watch");
		}
		else {
			watchButton.setText("Add to Watch List");
		}
	}
	
	/**
	 * Winning takes precedence over selling. If the user sells the item and has not won it,
	 * neither branch runs and the button keeps its previous text and tag.
	 */
	private void updateQuestionButton() {
		if (item != null) {
			if(item.isBuyWon()) {
				questionButton.setText("Message Seller");
				questionButton.setTag(ITEM_STATUS_AFTER);
			}
			else if(!item.isSelling()){
				questionButton.setText("Ask a Question");
				questionButton.setTag(ITEM_STATUS_BEFORE);
			}
		}
	}


	/**
	 * Sends a snapshot of the listing fields as ContentValues. The watch label is not changed
	 * here; update refreshes it when an EBayAdapter notification with id 2 or 3 carries this
	 * item's id.
	 */
	private void addToWatchList() {
		if (App.isSignedIn()) {
			ContentValues values = new ContentValues();
			values.put("item_id", item.getItemId());
			values.put("title", item.getTitle());
			values.put("listing_type", item.getListingType());
			values.put("end_time", item.getEndTime());
			values.put("current_price",
					item.getCurrentPrice());
			values.put("buyitnow_price",
					item.getBuyItNowPrice());
			values.put("bid_count", item.getBidCount());
			values.put("currency_id", item.getCurrencyId());
			EBayAdapter.getInstance().addToWatchList(values);
		}
		else {
			showDialog(DIALOG_LOGGEDIN_FEATURE);
		}
	}


	/**
	 * Same sign-in gate as adding; the label change likewise arrives through update.
	 */
	private void removeFromWatchList() {
		if (App.isSignedIn()) {
			EBayAdapter.getInstance().removeFromWatchList(item.getItemId());
		}
		else {
			showDialog(DIALOG_LOGGEDIN_FEATURE);
		}
	}

	/**
	 * Single observer entry point: model changes re-render the whole screen, watch-list changes
	 * only touch the watch button, and progress changes toggle the title indicator.
	 */
	public void update(Observable o, Object data) {
		if (o instanceof ViewItemModel) {
			item = (ViewItemModel) o;
			
			// Set when a Buy It Now price should be offered; it drives the buy button label and
			// the buy-it-now sections further down.
			boolean bin = false;
			if (item.isEnded()) {
				Log.logDebug("ItemActivity", " ITEM SAYS IT HAS ENDED ****");
				timeLeftView.setSecondsLeft(0);
				ended = true;
			} else {
				// Example: end time 1000 and now 940 gives 60 seconds left and ended false. At now
				// 1000 or later, tleft stays 0 and ended becomes true. A negative end time skips
				// the countdown update, but tleft is still 0, so ended is also true.
				int tleft = 0;
				int timeend = item.getEndTime();
				if (timeend >= 0) {
					int timestamp = Date.currentEpochSeconds();
					if (timeend > timestamp) {
						tleft = timeend - timestamp;
					}
					Log.logDebug("ItemActivity", " TIME LEFT "
							+ tleft + " END TIME: " + timeend);
					timeLeftView.setSecondsLeft(tleft);
				}
				ended = (tleft == 0);
			}
			timeLeftView.tick();
			titleView.setText(item.getTitle());
			// A negative count means no count is known and leaves the text unchanged; exactly 1
			// gets the singular label.
			if (item.getBidCount() >= 0) {
				bidCountView.setText(item.getBidCount()
						+ ((item.getBidCount() == 1) ? " Bid" : " Bids"));
			}
			// The feedback text is split around the star image. For seller1 with a score of 250
			// and a percent of 99.5, the views read "seller1  ( 250", then the star, then ")
			// 99.5%". Below 10 the star is hidden and a space is appended to keep the spacing.
			if (item.getSeller() != null) {
				sellerView.setText(item.getSeller() + "  ( "
						+ item.getSellerFeedback());
				if (item.getSellerFeedback() >= 10) {
					feedbackStarView
							.setImageResource(starResourceFor(item.getSellerFeedbackStar()));
					if (item.getSellerFeedback() < 10000) {
						feedbackStarView.setPadding(0, 0, 0, 7);
					}
					feedbackStarView.setVisibility(View.VISIBLE);
				} else {
					feedbackStarView.setVisibility(View.GONE);
					sellerView.setText(sellerView.getText() + " ");
				}
				// An empty percent gets no percent sign, leaving just ") " after the score.
				String percent = item.getFeedbackPercent();
				if (!percent.equals("")) {
					percent = percent.concat("%");
				}
				sellerEndView.setText(") " + percent);
				sellerName = item.getSeller(); // for later
			}
			// A listing type of -1 skips all price and buying-section updates, leaving whatever
			// those views showed before.
			if(item.getListingType() != -1) {
				// Type 1 gets the bid layout. Prices of zero or less are not written, and a
				// positive Buy It Now price adds the secondary buy option. Every other type shows
				// the Buy It Now price as the main price.
				if (item.getListingType() == 1) {
					currentPriceLabel.setText("Current bid");
					if (item.getCurrentPrice() > 0.0) {
						currentPriceView.setText(Currency.formatPrice(item.getCurrentPrice(), item.getCurrencyId()));
					}
					if (item.getMinimumToBid() > 0.0) {
						minBidView.setText("(Enter " + Currency.formatPrice(item.getMinimumToBid(), item.getCurrencyId())
								+ " or more)");
					}
					if (item.getBuyItNowPrice() > 0.0) {
						bin = true;
						binLabel.setText("Buy It Now");
						binValueView.setText(Currency.formatPrice(item.getBuyItNowPrice(), item.getCurrencyId()));
					}
					bidCountView.setVisibility(View.VISIBLE);
				} else {
					bin = true;
					currentPriceLabel.setText("Buy It Now");
					currentPriceView.setText(Currency.formatPrice(item.getBuyItNowPrice(), item.getCurrencyId()));
				}
				if (bin) {
					item.getBuyItNowPrice();
					binButton.setText(
							Currency.formatPrice(item.getBuyItNowPrice(), item.getCurrencyId())
							+ " - "
							+ getString(R.string.buy_it_now));
				}
	
				// The progress area is hidden once the model reports loaded data; before that it
				// stays visible.
				if (item.isLoaded()) {
					findViewById(R.id.progressset).setVisibility(View.GONE);
				}
	
				// Buying controls appear only when details are loaded, the user is not the seller
				// and the listing has not ended. The inner sections are only ever made visible
				// here, while the outer section is hidden otherwise.
				if (item.isLoaded() && !item.isSelling() && !ended) {
					findViewById(R.id.buyingsec).setVisibility(View.VISIBLE);
					if (item.getListingType() == 1) {
						findViewById(R.id.bidsection).setVisibility(
								View.VISIBLE);
					}
					if (bin) {
						findViewById(R.id.binbiddiv).setVisibility(View.VISIBLE);
						findViewById(R.id.binsection).setVisibility(View.VISIBLE);
					}
				} else {
					findViewById(R.id.buyingsec).setVisibility(View.GONE);
				}
			}
			conditionView.setText(item.getCondition());
			locationView.setText(item.getLocation());
			shipsToView.setText(item.getShipToLocations());
			payMethodsView.setText(item.getPaymentMethods());

			// Free shipping takes precedence over any cost. A positive cost is formatted in the
			// shipping currency when signed in and in the item currency when signed out. Signed
			// out with no cost leaves the view unchanged.
			if(App.isSignedIn()) {
				Log.logMessage("SHIPPING " + item.getShippingCost());
				if(item.isFreeShipping()) {
					shippingView.setText(getString(R.string.free));
					shippingView.setTextColor(getResources().getColor(R.color.text_green));
				}
				else if(item.getShippingCost() > 0.0) {
					shippingView.setText(Currency.formatPrice(item.getShippingCost(), item.getShippingCurrency()));
					shippingView.setTextColor(getResources().getColor(R.color.text_green));
				}
				else if(item.getShippingCost() != -1.0 || item.getShippingCost() == -2.0) {
					shippingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
					shippingView.setGravity(Gravity.BOTTOM);
					shippingView.setText("See Description");
				}
			}
			else {
				if(item.isFreeShipping()) {
					shippingView.setText(getString(R.string.free));
					shippingView.setTextColor(getResources().getColor(R.color.text_green));
				}
				else if(item.getShippingCost() > 0.0) {
					shippingView.setText(Currency.formatPrice(item.getShippingCost(), item.getCurrencyId()));
					shippingView.setTextColor(getResources().getColor(R.color.text_green));
				}
			}

			// The reserve notice is only shown here and never hidden, so it stays visible once
			// shown.
			if(item.isReserveKnown() && !item.isReserveMet()) {
				findViewById(R.id.reserve_not_met).setVisibility(View.VISIBLE);
			}
			
			// The thumbnail address is built from the item id alone, so it is requested even
			// before the details are loaded.
			ImageLoader imgLoader = ImageLoader.getInstance();
			imgLoader.displayImage(thumbView, "http://thumbs.ebaystatic.com/pict/"
					+ item.getItemId() + ".jpg", true, 1);

			// Picture browsing is enabled only when the model has at least one picture URL; an
			// empty or null list leaves the thumbnail inert.
			if(item.getPictureUrls() != null && item.getPictureUrls().size() > 0) {
				thumbMagView.setVisibility(View.VISIBLE);
				thumbView.setFocusable(true);
				thumbView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showPictures();
					}
				});
			}
			// Status badge precedence: won, then bidding, then lost. With none of these, the badge
			// keeps its layout default.
			TextView myItemStatus = (TextView) this.findViewById(R.id.my_item_status);

			if(item.isBuyWon()) {
				myItemStatus.setVisibility(View.VISIBLE);
				myItemStatus.setText(R.string.item_mystatus_won);
				myItemStatus.setTextColor(getResources().getColor(R.color.item_mystatus_won_txt));
				myItemStatus.setBackgroundColor(getResources().getColor(R.color.item_mystatus_won_bg));
			}
			else if(item.isBuyBid()) {
				myItemStatus.setVisibility(View.VISIBLE);
				// Example: a current price of 12.50 with a max bid of 15.00 shows the high-bid
				// badge; a current price of 16.00 shows outbid. An equal price counts as still
				// high.
				if(item.getCurrentPrice() <= item.getMaxBid()) {
					myItemStatus.setText(R.string.item_mystatus_highbid);
					myItemStatus.setTextColor(getResources().getColor(R.color.item_mystatus_highbid_txt));
					myItemStatus.setBackgroundColor(getResources().getColor(R.color.item_mystatus_highbid_bg));
				}
				else {
					myItemStatus.setText(R.string.item_mystatus_outbid);
					myItemStatus.setTextColor(getResources().getColor(R.color.item_mystatus_outbid_txt));
					myItemStatus.setBackgroundColor(getResources().getColor(R.color.item_mystatus_outbid_bg));
				}
			}
			else if(item.isBuyLost()) {
				myItemStatus.setVisibility(View.VISIBLE);
				myItemStatus.setText(R.string.item_mystatus_lost);
				myItemStatus.setTextColor(getResources().getColor(R.color.item_mystatus_lost_txt));
				myItemStatus.setBackgroundColor(getResources().getColor(R.color.item_mystatus_lost_bg));
			}

			Title.setTitle(this, "Item " + item.getItemId());
			Title.setRightText(this, "Updated: " + new SimpleDateFormat("h:mm a").format(new java.util.Date()));

			// updateWatchButton reads the saved flag, so it runs after the item's saved state has
			// been checked.
			checkSaved(item.getItemId());
			updateWatchButton();
		}
		else if(o instanceof EBayAdapter) {
			// Notifications with id 2 or 3 are expected to carry a Long item id. Comparing it with
			// the long returned by getItemId unboxes it, so the values are compared, not the
			// references. A payload of another type is caught and ignored.
			ObserverPayload payload = (ObserverPayload) data;
			if (payload.getId() == 2
					|| payload.getId() == 3) {
				try {
					Long itemID = (Long) payload.getPayload();
					if(item.getItemId() == itemID) {
						checkSaved(itemID);
						updateWatchButton();
					}
				} catch (ClassCastException cse) {
					cse.printStackTrace();
				}
			}
		}
		else if(o instanceof ProgressTracker) {
			setTitleVisible(ProgressTracker.getInstance().isActive());
		}
	}

	/**
	 * Maps the model's feedback star name to a drawable. Matching is exact and case-sensitive, and
	 * any other value yields 0.
	 */
	private int starResourceFor(String star) {
		int id = 0;
		if (star.equals("Blue")) {
			id = R.drawable.starblue;
		} else if (star.equals("Green")) {
			id = R.drawable.stargreen;
		} else if (star.equals("GreenShooting")) {
			id = R.drawable.stargreenshooting;
		} else if (star.equals("Purple")) {
			id = R.drawable.starpurple;
		} else if (star.equals("PurpleShooting")) {
			id = R.drawable.starpurpleshooting;
		} else if (star.equals("Red")) {
			id = R.drawable.starred;
		} else if (star.equals("RedShooting")) {
			id = R.drawable.starredshooting;
		} else if (star.equals("SilverShooting")) {
			id = R.drawable.starsilvershooting;
		} else if (star.equals("Turquoise")) {
			id = R.drawable.starturquoise;
		} else if (star.equals("TurquoiseShooting")) {
			id = R.drawable.starturquoiseshooting;
		} else if (star.equals("Yellow")) {
			id = R.drawable.staryellow;
		} else if (star.equals("YellowShooting")) {
			id = R.drawable.staryellowshooting;
		}
		return id;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs before each menu display, so the calendar entry (id 50) is added once while the
		// listing runs and removed after it ends. The findItem checks prevent duplicates.
		boolean rtn = super.onPrepareOptionsMenu(menu);
		if(!ended) {
			if(menu.findItem(50) == null) {
				menu.add(Menu.NONE, 50, 15, "Calendar Reminder").setIcon(R.drawable.ic_menu_calendar_event);
			}
		}
		else if(menu.findItem(50) != null) {
			menu.removeItem(50);
		}
		return rtn;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean rtn = super.onCreateOptionsMenu(menu);
		// Id 10 is the refresh entry, handled the same way as the refresh button.
		menu.add(Menu.NONE, 10, 5, "Refresh").setIcon(R.drawable.ic_menu_refresh);
		return rtn;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean intercepted = false;
		switch (item.getItemId()) {
		case 10:
			// The parameter named item shadows the field, so the model must be reached through
			// this.item.
			this.item.fetchDetails(ItemActivity.this);
			break;
		case 50:
			showDialog(DIALOG_ADD_TO_CALENDAR);
			break;
		}
		
		return (intercepted) ? false : super.onOptionsItemSelected(item);
	}		
		
	@Override
	protected void onSaveInstanceState(Bundle b) {
		// Stores the current model so onCreate can rebuild from it without refetching.
		b.putSerializable("model", item);
		super.onSaveInstanceState(b);
	}

	@Override
	protected void onStop() {
		// Dismissing here keeps the invalid-launch dialog from outliving the activity's window.
		if(errorDialog != null) {
			errorDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Each reference is null-checked because the invalid-launch path returns before the views
		// and ads are created, and item may itself be null.
		if (item != null) {
			item.deleteObserver(this);
		}
		if(timeLeftView != null) {
			timeLeftView.removeObserver(this);
			timeLeftView.stopTimer();
		}
		if (ads != null) {
			ads.releaseAd();
		}
		super.onDestroy();
	}

	@Override
	public void onTimeEnded() {
		Log.logDebug(getClass().getName(), "updateTimeLeftObserver()");
		findViewById(R.id.buyingsec).setVisibility(View.GONE);
	}

	/**
	 * Validates a bid against the minimum: the model's minimum-to-bid when positive, else the
	 * current price. Example: a minimum of 10.50 with input "10" shows the too-low dialog, and
	 * "10.50" proceeds. Empty or non-numeric input raises NumberFormatException, and that ends the
	 * handler with no message. Offer type 1 means a bid and type 2 a Buy It Now.
	 */
	public void onClick(View v) {
		if (v.equals(bidButton)) {
			try {
				String input = bidInput.getText().toString();
				double offerAmount = Double.parseDouble(input);

				double minBid = 0f;
				if(item.getMinimumToBid() > 0.0) {
					minBid = item.getMinimumToBid();
				}
				else {
					minBid = item.getCurrentPrice();
				}

				if (offerAmount < minBid) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Bid too low")
							.setMessage(
									"Your bid is below the minumum required.\n\nMinumum bid: "
											+ Currency.formatPrice(minBid,
													item.getCurrencyId())
											+ "\n\nYour bid: "
											+ Currency.formatPrice(
													offerAmount,
													item.getCurrencyId()))
							.setCancelable(true).setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									});
					builder.show();
				} else {
					if (App.isSignedIn()) {
						Dialog dialog = new PlaceOfferDialog(offerAmount,
								1);
						dialog.show();
					} else {
						showDialog(DIALOG_LOGGEDIN_FEATURE);
					}
				}
			} catch (NumberFormatException nfe) {
			}
		} else if (v.equals(binButton)) {
			if (App.isSignedIn()) {
				Dialog dialog = new PlaceOfferDialog(item
						.getBuyItNowPrice(), 2);
				dialog.show();
			} else {
				showDialog(DIALOG_LOGGEDIN_FEATURE);
			}
		}
	}

	/**
	 * Dialog ids for showDialog and onCreateDialog, and the tag values that tell the question
	 * button what to do.
	 */
	private static final int DIALOG_LOGGEDIN_FEATURE = 1;
	private static final int DIALOG_ADD_TO_CALENDAR = 1002;
	private static final int DIALOG_BEFORE_QUESTION = 1010;
	private static final String ITEM_STATUS_BEFORE = "before";
	private static final String ITEM_STATUS_AFTER = "after";
	

	/**
	 * Walks the user through three sections of one inflated layout: confirm, then placing, then a
	 * result or error message. currentSection tracks the visible one so each step hides its
	 * predecessor. It reads the outer activity's item for ids, currency and titles.
	 */
	class PlaceOfferDialog extends AlertDialog implements
			View.OnClickListener, Observer {

		/**
		 * 1 places a bid; any other value purchases at the given amount.
		 */
		private int offerType;
		private double amount;
		private View dialogView;
		private Button okButton;
		private Button confirmButton;
		private Button cancelButton;
		private View currentSection;
		private TextView titleView;
		private ImageView iconView;

		public PlaceOfferDialog(double amount, int offer) {
			super(ItemActivity.this);
			this.amount = amount;
			this.offerType = offer;

			LayoutInflater inflater = (LayoutInflater) ItemActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialogView = inflater.inflate(R.layout.dialog_placeoffer,
					null);
			setView(dialogView);

			titleView = ((TextView) dialogView.findViewById(R.id.title));
			iconView = (ImageView) dialogView.findViewById(R.id.icon);

			// The dialog always opens on the confirmation step.
			showConfirmSection();
		}

		private void showConfirmSection() {
			currentSection = dialogView.findViewById(R.id.confirmsec);
			currentSection.setVisibility(View.VISIBLE);
			confirmButton = (Button) dialogView
					.findViewById(R.id.item_dialog_btn_confirm);
			cancelButton = (Button) dialogView
					.findViewById(R.id.item_dialog_btn_cancel);

			iconView.setImageResource(R.drawable.help);

			// Title, amount label and confirm button text depend on the offer type, and the amount
			// is formatted in the item's currency.
			if (offerType == 1) {
				((TextView) dialogView.findViewById(R.id.title))
						.setText(R.string.dialog_placeoffer_confirm_bid_title);
				((TextView) dialogView
						.findViewById(R.id.item_dialog_amount))
						.setText("Your bid: "
								+ Currency.formatPrice(amount,
										item.getCurrencyId()));
				confirmButton.setText(R.string.btn_bid);
			} else {
				((TextView) dialogView.findViewById(R.id.title))
						.setText(R.string.dialog_placeoffer_confirm_bin_title);
				((TextView) dialogView
						.findViewById(R.id.item_dialog_amount))
						.setText("Buy It Now: "
								+ Currency.formatPrice(amount,
										item.getCurrencyId()));
				confirmButton.setText(R.string.btn_bin);
			}

			confirmButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}

		/**
		 * Shown after the request is sent, while the response is awaited; the confirm section is
		 * hidden first.
		 */
		private void showPlacingSection() {
			if ( currentSection != null ) { currentSection.setVisibility(View.GONE); }
			currentSection = dialogView
					.findViewById(R.id.placingofferset);
			currentSection.setVisibility(View.VISIBLE);
			titleView.setText(R.string.placing_bid);
			iconView.setImageResource(R.drawable.server_go);
		}

		/**
		 * Error text is left-aligned for longer server messages, while success and outbid texts
		 * are centered.
		 */
		private void showErrorMessage(String title, String msg) {
			iconView.setImageResource(R.drawable.error);
			((TextView) dialogView.findViewById(R.id.item_dialog_text)).setGravity(Gravity.LEFT);
			showMessageSection(title, msg);
		}

		private void showHighBidMessage() {
			iconView.setImageResource(R.drawable.accept);
			((TextView) dialogView.findViewById(R.id.item_dialog_text)).setGravity(Gravity.CENTER);
			showMessageSection(ItemActivity.this.getText(R.string.dialog_placeoffer_highbid_title).toString(),
					ItemActivity.this.getText(R.string.dialog_placeoffer_highbid_msg).toString());
		}

		private void showPurchasedMessage() {
			iconView.setImageResource(R.drawable.accept);
			((TextView) dialogView.findViewById(R.id.item_dialog_text)).setGravity(Gravity.CENTER);
			showMessageSection(ItemActivity.this.getText(R.string.dialog_placeoffer_purchased_title).toString(),
					ItemActivity.this.getText(R.string.dialog_placeoffer_purchased_msg).toString());
		}
		
		private void showOutbidMessage() {
			iconView.setImageResource(R.drawable.flag_yellow);
			((TextView) dialogView.findViewById(R.id.item_dialog_text)).setGravity(Gravity.CENTER);
			showMessageSection(ItemActivity.this.getText(R.string.dialog_placeoffer_outbid_title).toString(),
					ItemActivity.this.getText(R.string.dialog_placeoffer_outbid_msg).toString());
		}
		
		/**
		 * Hides whichever section is showing and wires the OK button lazily, since it only exists
		 * in the message section.
		 */
		private void showMessageSection(String title, String msg) {
			if ( currentSection != null ) { currentSection.setVisibility(View.GONE); }
			currentSection = dialogView.findViewById(R.id.messagesec);
			currentSection.setVisibility(View.VISIBLE);
			titleView.setText(title);
			((TextView) dialogView.findViewById(R.id.item_dialog_text)).setText(msg);
			okButton = (Button) dialogView.findViewById(R.id.item_dialog_btn_ok);
			okButton.setOnClickListener(this);
		}

		public void onClick(View v) {
			if (v.equals(cancelButton)) {
				dismiss();
			} else if (v.equals(okButton)) {
				dismiss();
			} else if (v.equals(confirmButton)) {
				// The dialog registers before the request is issued, so a notification raised
				// while the request is processed still reaches it.
				EBayAdapter.getInstance().addObserver(this);
				if (offerType == 1) {
					EBayAdapter.getInstance().placeBid(item.getItemId(),
							amount);
				} else {
					EBayAdapter.getInstance().purchaseItem(
							item.getItemId(), amount);
				}

				showPlacingSection();
			}
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			boolean rtn = false;
			switch (keyCode) {
			// Back dismisses at any step, including while the offer is being placed.
			case KeyEvent.KEYCODE_BACK:
				rtn = true;
				dismiss();
				break;
			default:
				rtn = super.onKeyUp(keyCode, event);
			}
			return rtn;
		}

		/**
		 * Only notifications with id 10 are handled as offer responses, but the dialog unregisters
		 * after any EBayAdapter notification, whatever its id.
		 */
		public void update(Observable o, Object data) {
			if (o instanceof EBayAdapter) {
				ObserverPayload payload = (ObserverPayload) data;
				if (payload.getId() == 10) {
					PlaceOfferResponse response = (PlaceOfferResponse) payload.getPayload();

					if(response.getBotBlock() != null) {
						Log.logDebug("BOTBLOCK!", response.getBotBlock().getToken());
					}
					
					if (response.isSuccessAck()) {
						ContentValues values = new ContentValues();
						
						// For a bid, the high bidder in the response is compared with the stored
						// user id. A match records the user as high bidder (qty_won 1); otherwise
						// the bid is recorded as outbid. Either way the max bid and an incremented
						// bid count are saved.
						if(offerType == 1) {
							String highBidderUserID = response.getSellingStatus().getHighBidder().getUserID();
							if(highBidderUserID != null ) {
								if(highBidderUserID.equals(App.getInstance().getPrefs().getString("userid", ""))) {
									showHighBidMessage();
									values.put("view_buy_bid", "1");
									values.put("qty_won", "1");
								}
								else {
									showOutbidMessage();
									values.put("view_buy_bid", "1");
									values.put("qty_won", "0");
								}
								values.put("qty_bid", "1");
								values.put("max_bid", amount);
								values.put("bid_count", item.getBidCount()+1);
							}
						}
						else {
							showPurchasedMessage();
							values.put("view_buy_won", "1");
							values.put("buyitnow_price", amount);
							values.put("total_transaction_price", amount);
							// The purchase date comes from the response timestamp, not the device
							// clock.
							int purchaseDate = Date.parseIsoTimestamp(response.getTimestamp());
							values.put("transaction_date", purchaseDate);
						}

						// Shared fields are added for both offer types before the upsert, and then
						// the model is refetched so the screen and badges reflect the new state.
						values.put("item_id", item.getItemId());
						values.put("title", item.getTitle());
						values.put("end_time", item.getEndTime());
						values.put("date_added", Date.currentEpochSeconds());
						values.put("listing_type", item.getListingType());
						values.put("currency_id", item.getCurrencyId());
						
						App.getInstance().getDb().upsertItem(values, true);

						item.fetchDetails(ItemActivity.this);
					} else {
						String errTitle;
						String errMsg;
						
						// Only the first reported error decides the message. One specific error
						// code gets its own title and text; other errors use the generic bid-error
						// title with a message from the response. No errors at all yields "Unknown
						// error".
						if (response.errorIterator().hasNext()) {
							Errors err = response.errorIterator().next();
							if (err.getErrorCode().equals("21060")) {
								errMsg = ItemActivity.this.getString(R.string.ebay_err_invocation_msg);
								errTitle = ItemActivity.this.getString(R.string.ebay_err_invocation_title);
							} else {
								errMsg = response.errorIterator().next().getLongMessage();
								errTitle = ItemActivity.this.getString(R.string.dialog_placeoffer_biderror_title);
							}
						} else {
							errMsg = "Unknown error";
							errTitle = ItemActivity.this.getString(R.string.dialog_placeoffer_biderror_title);
						}
						
						showErrorMessage(errTitle, errMsg);
					}
				}
				EBayAdapter.getInstance().deleteObserver(this);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs are created once per id and then reused by the platform. This means the
		// calendar dialog keeps the title and end time captured the first time it was shown.
		Dialog dialog = null;
		switch(id) {
			case DIALOG_LOGGEDIN_FEATURE:
					dialog = new LoggedinFeatureDialog(this);
				break;
			case DIALOG_BEFORE_QUESTION:
					dialog = new ConfirmDialog(this, dialogCallback);
					ConfirmDialog d = ((ConfirmDialog)dialog);
					d.setTitleText("Ask a question");
					d.setMessageText("eBay requires all communications with seller, prior to purchase,  to be done on their website. \n\nWould you like to launch the browser to the \"Ask a question\" page?");
					d.setOkButtonText("Yes");
				break;
			case DIALOG_ADD_TO_CALENDAR:
				BasicItemModel itemModel = new BasicItemModel();
				itemModel.setItemId(item.getItemId());
				itemModel.setTitle(item.getTitle());
				itemModel.setEndTime(item.getEndTime());
				dialog = new AddToCalendarDialog(this);
				((AddToCalendarDialog)dialog).setItem(itemModel);
			break;
		}
		return dialog;
	}
	
	/**
	 * OK opens the browser at the site's seller question page for this seller and item; cancel
	 * does nothing.
	 */
	private ConfirmDialog.DialogCallback dialogCallback = new ConfirmDialog.DialogCallback() {
		public void onOk() {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(App.site.getSellerFaqUrl(item.getSeller(), item.getItemId()))));
		}
		
		public void onCancel() {
			
		}
	};

}
