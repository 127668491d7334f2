/*
 * Keeps the user's auction alert settings and polls for new alert events, turning them into
 * status-bar notifications. Preference changes go out on a single worker thread through
 * callSetNotificationPreferences, and are copied into local settings only after the remote call
 * succeeds. The caller then gets a reply Message through its Messenger. Polling is driven by a
 * repeating alarm whose start intent carries a "checkalerts" extra. handleStartIntent routes it to
 * checkAlerts, which makes sure a token and session exist (validateAlertToken, then alertLogin),
 * then fetchUserAlerts and handleAlertsResponse, and finally createNotice for each recognised
 * event. Token, session and session data are shared between these steps only through stored
 * preferences.
 */
package com.ixnerex.droidauctions.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.ebay.services.trading.EnableCodeType;
import com.ebay.services.trading.NotificationEnableArrayType;
import com.ebay.services.trading.NotificationEnableType;
import com.ebay.services.trading.NotificationEventPropertyNameCodeType;
import com.ebay.services.trading.NotificationEventPropertyType;
import com.ebay.services.trading.NotificationEventTypeCodeType;
import com.ebay.services.trading.SetNotificationPreferencesRequestType;
import com.ebay.services.trading.SetNotificationPreferencesResponseType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ebay.types.common.trading.AckCodeType;
import com.ixnerex.droidauctions.Alerts;
import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.ErrorData;
import com.ixnerex.droidauctions.ItemActivity;
import com.ixnerex.droidauctions.NetworkConnectivityException;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.Settings;
import com.ixnerex.droidauctions.ViewItemModel;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.Config;
import com.ixnerex.droidauctions.api.trading.call.GetClientAlertsAuthTokenCall;
import com.ixnerex.droidauctions.api.trading.output.Errors;
import com.ixnerex.droidauctions.api.trading.output.GetClientAlertsAuthTokenResponse;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.NetworkUtil;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertService extends DroidService {
	/**
	 * One worker thread runs every queued task in submission order, so preference updates and
	 * alert checks never overlap and each sees the settings the previous task saved.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final IBinder binder = new ServiceBinder();

	/**
	 * Local binding hands out this service instance itself, so clients in the same process call
	 * its public methods directly instead of through IPC.
	 */
	public class ServiceBinder extends Binder {
		public AlertService getService() {
			return AlertService.this;
		}
	};

	/**
	 * Pushes the full preference set built from stored settings, and only on success marks alerts
	 * enabled and starts polling; a failed call or missing network leaves alerts disabled and just
	 * logs.
	 */
	public void initNotifications() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final SetNotificationPreferencesRequestType request = buildNotificationPreferences();
				try {
					callSetNotificationPreferences(request, new eBayAPICallCompleteCallback() {
						@Override
						public void onComplete() {
							// Saving happens inside the success callback so that local settings
							// only reflect what the server accepted.
							Log.logDebug(AlertService.class.getSimpleName(), "initNotifications() completed");

							// save settings state
							saveNotificationSettings(request.userDeliveryPreferenceArray.notificationEnable);
							// Records 60 minutes as the stored watch-ending lead time.
							saveWatchEndingMinutes(60);
							// enable the alert service
							Settings.saveBoolean("alertenabled", true);

							// start the alert polling
							schedulePolling(getApplicationContext(), App.getInstance().getPrefs().getInt("alertpoll", 5));
						}

						@Override
						public void onError(ErrorData errorData) {
							Log.logDebug(AlertService.class.getSimpleName(), "initNotifications() error: " + errorData.message);
						}
					});
				} catch (NetworkConnectivityException e) {
					Log.logDebug(AlertService.class.getSimpleName(), "initNotifications() error: " + e.getMessage());
				}
			}
		});
	}

	/**
	 * Same push as initNotifications, but reports back to the caller: msg.what is set once, and
	 * the Message goes out either as a success reply or through sendErrorMessage, never both.
	 */
	public void enableAlerts(final Messenger messenger, final int callbackId) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Message msg = Message.obtain();
				msg.what = 1;
				final SetNotificationPreferencesRequestType request = buildNotificationPreferences();
				try {
					callSetNotificationPreferences(request, new eBayAPICallCompleteCallback() {
						@Override
						public void onComplete() {
							// save settings state
							saveNotificationSettings(request.userDeliveryPreferenceArray.notificationEnable);
							Settings.saveBoolean("alertenabled", true);
							// Writes the stored lead time back to itself, keeping the default of
							// 60 when none was stored yet.
							Settings.saveInt("alerteventwatchedendingmin", App.getInstance().getPrefs().getInt("alerteventwatchedendingmin", 60));
							// arg1 of 1 marks success, and callback_id lets the caller match this
							// reply to its request.
							msg.arg1 = 1;
							Bundle data = new Bundle();
							data.putInt("callback_id", callbackId);
							msg.setData(data);
							DroidService.sendMessage(messenger, msg);
						}

						@Override
						public void onError(ErrorData errorData) {
							DroidService.sendErrorMessage(messenger, msg, errorData.message);
						}
					});
				} catch (NetworkConnectivityException e) {
					DroidService.sendErrorMessage(messenger, msg, e.getMessage());
				}
			}
		});
	}

	/**
	 * Sends only the given enable list, with no event properties, so the remote lead time is
	 * untouched; the same list is saved locally after success.
	 */
	public void setNotificationEnables(final Messenger messenger, final List<NotificationEnableType> notifications, final int callbackId) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Message msg = Message.obtain();
				msg.what = 1;
				final SetNotificationPreferencesRequestType request = new SetNotificationPreferencesRequestType();
				request.userDeliveryPreferenceArray = new NotificationEnableArrayType();
				request.userDeliveryPreferenceArray.notificationEnable = notifications;
				try {
					callSetNotificationPreferences(request, new eBayAPICallCompleteCallback() {
						@Override
						public void onComplete() {
							// save settings state
							saveNotificationSettings(notifications);
							msg.arg1 = 1;
							Bundle data = new Bundle();
							data.putInt("callback_id", callbackId);
							msg.setData(data);
							DroidService.sendMessage(messenger, msg);
						}

						@Override
						public void onError(ErrorData errorData) {
							DroidService.sendErrorMessage(messenger, msg, errorData.message);
						}
					});
				} catch (NetworkConnectivityException e) {
					DroidService.sendErrorMessage(messenger, msg, e.getMessage());
				}
			}
		});
	}

	/**
	 * Sends only the WatchedItemEndingSoon TimeLeft property, leaving the remote enables as they
	 * are; e.g. 30 goes out as the string "30" and is stored as 30 after success.
	 */
	public void setWatchEndingMinutes(final Messenger messenger, final int watchEndingMin, final int callbackId) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Message msg = Message.obtain();
				msg.what = 1;
				final SetNotificationPreferencesRequestType request = new SetNotificationPreferencesRequestType();
				request.eventProperty = new ArrayList<NotificationEventPropertyType>();
				NotificationEventPropertyType event = new NotificationEventPropertyType();
				event.eventType = NotificationEventTypeCodeType.WatchedItemEndingSoon;
				event.name = NotificationEventPropertyNameCodeType.TimeLeft;
				event.value = String.valueOf(watchEndingMin);
				request.eventProperty.add(event);
				try {
					callSetNotificationPreferences(request, new eBayAPICallCompleteCallback() {
						@Override
						public void onComplete() {
							// save settings state
							saveWatchEndingMinutes(watchEndingMin);
							msg.arg1 = 1;
							Bundle data = new Bundle();
							data.putInt("callback_id", callbackId);
							msg.setData(data);
							DroidService.sendMessage(messenger, msg);
						}

						@Override
						public void onError(ErrorData errorData) {
							DroidService.sendErrorMessage(messenger, msg, errorData.message);
						}
					});
				} catch (NetworkConnectivityException e) {
					DroidService.sendErrorMessage(messenger, msg, e.getMessage());
				}
			}
		});
	}

	/**
	 * Builds a complete request from stored settings: one TimeLeft property plus enables for
	 * exactly eight event types, each defaulting to enabled when no setting exists.
	 */
	private SetNotificationPreferencesRequestType buildNotificationPreferences() {
		final SharedPreferences settings = App.getInstance().getPrefs();
		final SetNotificationPreferencesRequestType request = new SetNotificationPreferencesRequestType();

		// event properties
		request.eventProperty = new ArrayList<NotificationEventPropertyType>();

		// watched item ending settings
		NotificationEventPropertyType event = new NotificationEventPropertyType();
		event.eventType = NotificationEventTypeCodeType.WatchedItemEndingSoon;
		event.name = NotificationEventPropertyNameCodeType.TimeLeft;
		// The lead time is sent as minutes in string form, defaulting to 60.
		event.value = String.valueOf(settings.getInt("alerteventwatchedendingmin", 60));
		request.eventProperty.add(event);

		// event notification enables
		final ArrayList<NotificationEnableType> notifications = new ArrayList<NotificationEnableType>();
		// These preference keys match the ones saveNotificationSettings writes, so a saved result
		// reads back identically on the next build.
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.WatchedItemEndingSoon, settings.getBoolean("alerteventwatchedending", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.OutBid, settings.getBoolean("alerteventoutbid", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.ItemWon, settings.getBoolean("alerteventitemwon", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.ItemLost, settings.getBoolean("alerteventitemlost", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.BidReceived, settings.getBoolean("alerteventbidreceived", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.ItemSold, settings.getBoolean("alerteventitemsold", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.ItemUnsold, settings.getBoolean("alerteventitemunsold", true)));
		notifications.add(buildNotificationEnable(NotificationEventTypeCodeType.AskSellerQuestion, settings.getBoolean("alerteventquestion", true)));

		request.userDeliveryPreferenceArray = new NotificationEnableArrayType();
		request.userDeliveryPreferenceArray.notificationEnable = notifications;

		return request;
	}

	private NotificationEnableType buildNotificationEnable(NotificationEventTypeCodeType eventType, boolean eventEnable) {
		NotificationEnableType notice = new NotificationEnableType();
		notice.eventType = eventType;
		notice.eventEnable = eventEnable ? EnableCodeType.Enable : EnableCodeType.Disable;
		return notice;
	}

	/**
	 * Maps each event type back to its preference key and stores whether it is Enable.
	 */
	private void saveNotificationSettings(List<NotificationEnableType> notifications) {
		String key;
		for (NotificationEnableType notice : notifications) {
			key = null;
			switch (notice.eventType) {
			case WatchedItemEndingSoon:
				key = "alerteventwatchedending";
				break;
			case OutBid:
				key = "alerteventoutbid";
				break;
			case ItemWon:
				key = "alerteventitemwon";
				break;
			case ItemLost:
				key = "alerteventitemlost";
				break;
			case BidReceived:
				key = "alerteventbidreceived";
				break;
			case ItemSold:
				key = "alerteventitemsold";
				break;
			case ItemUnsold:
				key = "alerteventitemunsold";
				break;
			case AskSellerQuestion:
				key = "alerteventquestion";
				break;
			}
			// Event types outside the eight handled cases leave key null and are skipped, so
			// unexpected entries never write a setting.
			if (key != null) {
				Settings.saveBoolean(key, notice.eventEnable == EnableCodeType.Enable);
			}
		}
	}

	private void saveWatchEndingMinutes(int watchEndingMin) {
		Settings.saveInt("alerteventwatchedendingmin", watchEndingMin);
	}

	/**
	 * Executes the token call synchronously on the calling thread; a non-success response becomes
	 * a ServiceEbayCallException carrying the first error's short message.
	 */
	private GetClientAlertsAuthTokenResponse fetchAlertsAuthToken() throws ServiceEbayCallException {
		GetClientAlertsAuthTokenCall call = new GetClientAlertsAuthTokenCall();
		try {
			call.execute();
			if ((call.getTypedResponse().isSuccess())) {
				return call.getTypedResponse();
			} else {
				throw new ServiceEbayCallException(call.getTypedResponse().errorIterator().next().getShortMessage(),
						10);
			}
		} catch (ClientException e) {
			e.printStackTrace();
			throw new ServiceEbayCallException(e.getMessage(), 1);
		} catch (CannotResolveClassException e) {
			e.printStackTrace();
			// When the response cannot be mapped to a known class, the message is still taken from
			// the typed response's first error.
			throw new ServiceEbayCallException(call.getTypedResponse().errorIterator().next().getShortMessage(),
					10);
		}
	}

	/**
	 * Return true if a usable alert token is stored, requesting a new one when
	 * forced, missing or expired.
	 */
	private boolean validateAlertToken(boolean forceRequest) {
		// Starts true so an existing, unexpired token is accepted without any network call.
		boolean result = true;
		// retrieve alert authentication token and
		// request alert SessionID to start receiving alerts
		Log.logDebug("AlertService", "Validating Alert Token...");
		String token = App.getInstance().getPrefs().getString("alerttoken", "");
		// An expiry of 0 means none is stored, and the expiry test below then never treats the
		// token as expired.
		int tokenExpire = App.getInstance().getPrefs().getInt("alerttokenexpire", 0);

		// A request is made when forced, when no token is stored, or when a known expiry has
		// passed; e.g. expiry 1000 with current time 1200 triggers a request.
		if (forceRequest || token.equals("") || (tokenExpire == 0 ? false : tokenExpire < Date.currentEpochSeconds())) {
			Log.logDebug("AlertService", "No Token Found, requesting...");
			// perform token request; only a received token counts as success
			result = false;
			try {
				GetClientAlertsAuthTokenResponse resp = fetchAlertsAuthToken();
				if (resp != null) {
					String _token = resp.getClientAlertsAuthToken();
					String _tokenExpire = resp.getHardExpirationTime();
					Settings.saveString("alerttoken", _token);
					// The ISO expiry timestamp is stored as epoch seconds so later checks compare
					// it directly with Date.currentEpochSeconds().
					Settings.saveInt("alerttokenexpire", Date.parseIsoTimestamp(_tokenExpire));
					result = true;
				}
			} catch (ServiceEbayCallException e) {
				result = false;
				e.printStackTrace();
			}
		} else {
			Log.logDebug("AlertService", "Token Found");
		}

		return result;
	}

	/**
	 * Opens an alerts session with the stored token and saves SessionID and SessionData; returns
	 * true only on an Ack of Success and false after all other outcomes.
	 */
	private boolean alertLogin() {
		boolean retry = false;
		// Allows one retry: the first token error sets retry and drops retryleft to 0, so a second
		// token error stops the loop and the method returns false.
		int retryleft = 1;
		do {
			retry = false;
			String alertToken = App.getInstance().getPrefs().getString("alerttoken", "");
			String callUrl = null;
			try {
				// The token is URL-encoded because it travels as a query parameter.
				callUrl = Config.getInstance().getSetting(Config.CLIENT_ALERTS_URL) + "?callname=Login" + "&ClientAlertsAuthToken="
						+ URLEncoder.encode(alertToken, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			Log.logDebug("AlertService", "Alert Login");

			if (callUrl != null) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(callUrl);
				try {
					HttpResponse res = client.execute(get);
					// Non-200 responses are not retried and fall through to the false result.
					if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						InputStream stream = res.getEntity().getContent();
						InputStreamReader reader = new InputStreamReader(stream);
						BufferedReader input = new BufferedReader(reader);
						String jsonString = null;
						// Only the first line of the body is read, so the JSON response must
						// arrive on a single line.
						jsonString = input.readLine();
						// parse response
						try {
							JSONObject json = new JSONObject(jsonString);
							// optString returns an empty string when Ack is missing, so a response
							// without Ack goes down the error branch instead of throwing.
							if (json.optString("Ack").equals("Success")) {
								String sessionId = json.optString("SessionID");
								String sessionData = json.optString("SessionData");
								Settings.saveString("alertsession", sessionId);
								Settings.saveString("alertsessiondata", sessionData);
								return true;
							} else {
								Log.logDebug("AlertService", "Error requesting alerts session");
								if (json.has("Errors")) {
									JSONArray errors = json.getJSONArray("Errors");
									for (int i = 0, len = errors.length(); i < len; i++) {
										JSONObject error = errors.getJSONObject(i);
										if (error.has("ErrorCode")) {
											String errroCode = error.getString("ErrorCode");
											boolean doAlertLogin = false;
											// Codes 11.2, 11.1 and 1.19 all lead to a forced token
											// request followed by another login attempt.
											if (errroCode.equals("11.2")) {
												// Token Has Expired
												Log.logDebug("AlertService", "Token Expired! Requesting new token...");
												doAlertLogin = true;
											} else if (errroCode.equals("11.1")) {
												// Invalid Token
												Log.logDebug("AlertService", "Invalid Token! Requesting new token...");
												doAlertLogin = true;
											} else if (errroCode.equals("1.19")) {
												Log.logDebug("AlertService", "No Previous Token! Requesting new token...");
												doAlertLogin = true;

											}
											// The forced token request's result is not checked;
											// the retried login simply uses whatever token is
											// stored afterwards.
											if (doAlertLogin) {
												// Fetch a new token
												validateAlertToken(true);

												if (retryleft > 0) {
													retry = true;
												} else {
													retry = false;
												}

												retryleft--;
											}
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						stream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} while (retry);
		// Reached after a non-success response, an HTTP or parse failure, or running out of
		// retries.
		return false;
	}

	/**
	 * Fetches pending alerts for the stored session; session errors trigger alertLogin and one
	 * retried fetch, using the same single-retry counting as alertLogin.
	 */
	private void fetchUserAlerts() {
		boolean retry = false;
		int retryleft = 1;
		do {
			retry = false;
			String callUrl = null;
			String sessionId = App.getInstance().getPrefs().getString("alertsession", "");
			String sessionData = App.getInstance().getPrefs().getString("alertsessiondata", "");
			try {
				callUrl = Config.getInstance().getSetting(Config.CLIENT_ALERTS_URL) + "?callname=GetUserAlerts" + "&SessionID="
						+ URLEncoder.encode(sessionId, "UTF-8") + "&SessionData=" + URLEncoder.encode(sessionData, "UTF-8");
				Log.logDebug("AlertService", "Alert GetUserAlerts");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (callUrl != null) {
				DefaultHttpClient client = new DefaultHttpClient();
				// Turns off the stale-connection check for this client.
				client.getParams().setBooleanParameter("http.connection.stalecheck", false);
				HttpGet get = new HttpGet(callUrl);
				try {
					HttpResponse res = client.execute(get);
					if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						InputStream stream = res.getEntity().getContent();
						InputStreamReader reader = new InputStreamReader(stream);
						BufferedReader input = new BufferedReader(reader);
						String jsonString = null;
						jsonString = input.readLine();
						try {
							// The stream is closed right after reading the single line, since
							// parsing only needs the string already in memory.
							stream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The raw response goes to the hook before parsing, whether or not it
						// reports success.
						onAlertMessage(jsonString);
						// parse response
						try {
							JSONObject json = new JSONObject(jsonString);

							if (json.optString("Ack").equals("Success")) {
								// Only successful responses reach handleAlertsResponse, which
								// stores the rotated session data and raises notices.
								handleAlertsResponse(json);
							} else {
								// Invalid Session - process errors
								if (json.has("Errors")) {
									JSONArray errors = json.getJSONArray("Errors");
									for (int i = 0, len = errors.length(); i < len; i++) {
										JSONObject error = errors.getJSONObject(i);
										if (error.has("ErrorCode")) {
											String errroCode = error.getString("ErrorCode");
											boolean doAlertLogin = false;
											// Codes 11.3, 11.4, 11.8 and 1.19 all mean the session
											// must be re-established before retrying.
											if (errroCode.equals("11.3")) {
												// Session Has Expired
												Log.logDebug("AlertService", "Session Expired! Requesting new session...");
												doAlertLogin = true;
											} else if (errroCode.equals("11.4")) {
												// Invalid Session
												Log.logDebug("AlertService", "Invalid Session! Requesting new session...");
												doAlertLogin = true;
											} else if (errroCode.equals("11.8")) {
												// Invalid Session Data
												Log.logDebug("AlertService", "Invalid Session Data! Requesting new session...");
												doAlertLogin = true;
											} else if (errroCode.equals("1.19")) {
												Log.logDebug("AlertService", "No Previous Session! Requesting new session...");
												doAlertLogin = true;

											}
											// alertLogin saves the new session to settings, and
											// the retried pass rereads SessionID and SessionData
											// from there at the top of the loop.
											if (doAlertLogin) {
												// Fetch a new session
												alertLogin();

												if (retryleft > 0) {
													retry = true;
												} else {
													retry = false;
												}
												retryleft--;
											}
										}
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} while (retry);
	}

	/**
	 * Receives the raw alerts response; does nothing here, subclasses may override.
	 */
	protected void onAlertMessage(String jsonString) {
	}

	/**
	 * Acts only when Ack is present and equals Success: it saves the returned session data, raises
	 * a notice per recognised event, stamps the fetch time and notifies observers.
	 */
	private void handleAlertsResponse(JSONObject json) {
		// check ack
		if (json.has("Ack")) {
			boolean success = true;
			try {
				// A JSONException while reading Ack leaves success at its initial true.
				success = json.getString("Ack").equals("Success");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (success) {
				// Saving the returned SessionData means the next GetUserAlerts call sends the
				// latest value.
				if (json.has("SessionData")) {
					try {
						String sessionData = json.getString("SessionData");
						Settings.saveString("alertsessiondata", sessionData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (json.has("ClientAlerts")) {
					// parse alerts and send notifications if needed
					try {

						JSONObject clientAlerts = json.getJSONObject("ClientAlerts");
						// A JSONException from any event, such as a missing ItemID or Title, lands
						// in the outer catch and ends processing of the remaining events as well
						// as the timestamp and observer steps.
						JSONArray clientAlertEvent = clientAlerts.getJSONArray("ClientAlertEvent");

						Alerts alert = null;
						Object event = null;
						JSONObject eventDetails = null;
						String eventName = null;
						String title = null;
						long itemId = 0;
						for (int i = 0, len = clientAlertEvent.length(); i < len; i++) {
							boolean validAlert = false;
							event = clientAlertEvent.getJSONObject(i);
							eventName = ((JSONObject) event).getString("EventType");
							try {
								// Alerts.valueOf throws IllegalArgumentException for an event name
								// it does not know; that is caught just below, so unknown events
								// are logged but raise no notice.
								alert = Alerts.valueOf(eventName);
								eventDetails = ((JSONObject) event).getJSONObject(alert.getEventType());
								itemId = eventDetails.getLong("ItemID");
								// ask seller question doesn't pass the title itemId instead
								if (alert.equals(Alerts.AskSellerQuestion)) {
									title = String.valueOf(itemId);
								} else {
									title = eventDetails.getString("Title");
								}
								validAlert = true;
							} catch (IllegalArgumentException e) {
							}
							// validAlert is set only after the item id and title were both read,
							// so createNotice never receives values left over from an earlier
							// event.
							if (validAlert) {
								createNotice(alert.getNoticeTitle(), title, itemId);
							}
							Log.logDebug("AlertService", "Event: " + ((JSONObject) event).getString("EventType"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// no new alerts
					Log.logDebug("AlertService", "No New Alerts");

				}
				// The fetch time is recorded, and observers notified, whether or not any alerts
				// arrived.
				Settings.saveInt("alertlastfetched", Date.currentEpochSeconds());
				
				notifyObservers(4);
			} else {
				// ack not 'Success' - return error
				Log.logDebug("AlertService", "ERROR");
			}
		}
	}

	/**
	 * Raises one status-bar notification per alert; tapping it opens ItemActivity with a
	 * ViewItemModel for the item.
	 */
	private void createNotice(String noticeTitle, String noticeText, long itemId) {
		Log.logDebug("AlertService", "Creating Notice: " + noticeText + " " + itemId);
		// handle the new notice
		String ns = Context.NOTIFICATION_SERVICE;
		// -- grab the next id
		int notifyId = App.getInstance().getPrefs().getInt("notify_id", 0);
		// The counter is stored after incrementing, so each notice gets a new id and never
		// replaces an earlier one; e.g. a stored 7 gives id 8 and saves 8.
		notifyId++; // increment
		Settings.saveInt("notify_id", notifyId);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.auction_hammer;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, noticeTitle, when);

		Context context = getApplicationContext();

		Intent notificationIntent = new Intent(this, ItemActivity.class);

		ViewItemModel model = new ViewItemModel();
		model.setItemId(itemId);
		model.setTitle(noticeText);

		notificationIntent.putExtra("model", model);
		// A unique action per notice matters because PendingIntent matching ignores extras;
		// without it, every notice would share one PendingIntent, since the request code is always
		// 0.
		notificationIntent.setAction("VIEW_ITEM_NOTIFY_" + notifyId);

		// Flags of 0 mean an existing matching PendingIntent is reused as-is, which the unique
		// action above prevents.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.setLatestEventInfo(context, noticeTitle, noticeText, contentIntent);

		// -- play sound
		if (App.getInstance().getPrefs().getBoolean("alertnoticeplaysound", true)) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}

		// -- vibrate
		if (App.getInstance().getPrefs().getBoolean("alertnoticevibrate", true)) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}

		// flash LED
		if (App.getInstance().getPrefs().getBoolean("alertnoticeflash", true)) {
			notification.ledARGB = 0xFF00FF00;
			notification.ledOnMS = 300;
			notification.ledOffMS = 1000;
			// Auto-cancel is set only together with the lights, so it applies only when flashing
			// is enabled.
			notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
		}

		// Using the counter as the notification id keeps earlier notices visible alongside the new
		// one.
		mNotificationManager.notify(notifyId, notification);
	}

	/**
	 * Runs one poll on the worker thread; the token and login steps run only when no token is
	 * stored, otherwise the stored session is used directly.
	 */
	private void checkAlerts() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean check = true;
				// With an empty token, a token request must succeed and then a login must succeed
				// before alerts are fetched; either failure skips the fetch.
				if (App.getInstance().getPrefs().getString("alerttoken", "").equals("")) {
					if (validateAlertToken(true)) {
						check = alertLogin();
					} else {
						check = false;
					}
				}
				if (check) {
					Log.logDebug("AlertService", "CHECKING ALERTS " + Date.formatDateTime(getApplicationContext(), Date.currentEpochSeconds()));
					fetchUserAlerts();
				}
				// The service stops itself after each poll, since the next alarm starts it again.
				stopSelf();
			}
		});
	}

	/**
	 * Used at boot: when alerts are enabled it re-arms the repeating alarm with the stored
	 * interval and runs one check right away.
	 */
	private void rescheduleAlerts() {
		if (App.getInstance().getPrefs().getBoolean("alertenabled", false)) {
			schedulePolling(this, App.getInstance().getPrefs().getInt("alertpoll", 5));

			Intent alertIntent = new Intent();
			alertIntent.putExtra("checkalerts", true);
			// The check goes through handleStartIntent so it gets the same signed-in test as an
			// alarm-triggered start.
			handleStartIntent(alertIntent);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Exactly one action is taken per intent, with "checkalerts" taking priority over "bootup" and
	 * "init".
	 */
	@SuppressWarnings("deprecation")
	private void handleStartIntent(Intent intent) {
		Log.logDebug("AlertService", "****************************** handleStartIntent() ******************************");

		// Checks are skipped when signed out, though the alarm keeps firing until cancelPolling is
		// called.
		if (intent.hasExtra("checkalerts")) {
			// make sure we're still signed in
			if (App.isSignedIn()) {
				checkAlerts();
			}
		} else if (intent.hasExtra("bootup")) {
			// reschedule polling on startup
			rescheduleAlerts();
		} else if (intent.hasExtra("init")) {
			initNotifications();
		}
	}

	/**
	 * Older platforms deliver starts here; both entry points share handleStartIntent.
	 */
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		handleStartIntent(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStartIntent(intent);
		// Not sticky, so after the process is killed the service is recreated only when a new
		// start intent, such as the next alarm, arrives.
		return START_NOT_STICKY;
	}

	/**
	 * Throws NetworkConnectivityException before any request when no network is available;
	 * otherwise it reports exactly one of onComplete or onError through the callback.
	 */
	private void callSetNotificationPreferences(SetNotificationPreferencesRequestType request, final eBayAPICallCompleteCallback callback)
			throws NetworkConnectivityException {

		// Failing fast here lets callers send an error reply without waiting on a request that
		// cannot succeed.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			throw new NetworkConnectivityException();
		}

		eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient(this);
		try {
			client.SetNotificationPreferences(request, new ServiceCallback<SetNotificationPreferencesResponseType>() {
				@Override
				public void onResponse(ServiceResponse<SetNotificationPreferencesResponseType> resp) {
					// Transport or service errors and an Ack of Failure both go to the callback's
					// error path; any other ack counts as completion.
					if (resp.hasErrors()) {
						DroidService.failWithErrors(callback, resp.getErrors());
					} else {
						if (resp.getResponseData().ack == AckCodeType.Failure) {
							DroidService.failWithResponse(callback, resp.getResponseData());
						} else {
							callback.onComplete();
						}
					}
				}
			});
		} catch (ServiceClientException e) {
			// A client exception thrown while sending is turned into an error callback, so callers
			// handle it the same way as a failed response.
			callback.onError(new ErrorData(e.getMessage(), 1020));
			e.printStackTrace();
		}
	}

	/**
	 * Arms a repeating wake-up alarm that starts this service with "checkalerts", and stores the
	 * interval so rescheduleAlerts can restore it.
	 */
	public static void schedulePolling(Context context, int alertInterval) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The interval is in minutes; e.g. 5 gives 5 × 60000 = 300000 ms between polls.
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, SystemClock.elapsedRealtime(), alertInterval * (DateUtils.MINUTE_IN_MILLIS), createPollIntent(context));
		// save the current polling interval
		Settings.saveInt("alertpoll", alertInterval);
		Log.logDebug("AlertService", "Alerts Enabled @ " + alertInterval + " min");
	}

	/**
	 * Cancelling works because createPollIntent builds an intent equal to the one used by
	 * schedulePolling.
	 */
	public static void cancelPolling(Context context) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.cancel(createPollIntent(context));
		Log.logDebug("AlertService", "Alerts Disabled");
	}

	/**
	 * Always the same component, extra and request code 0, so scheduling and cancelling refer to
	 * one shared PendingIntent.
	 */
	private static PendingIntent createPollIntent(Context context) {
		Intent alertIntent = new Intent(context, AlertService.class);
		alertIntent.putExtra("checkalerts", true);
		return PendingIntent.getService(context, 0, alertIntent, 0);
	}

	@Override
	public void onCreate() {
		Log.logDebug("AlertService", "** AlertService Created**");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.logDebug("AlertService", "** AlertService Destroyed**");
		// shutdown lets tasks already queued finish, but any execute call made afterwards is
		// rejected by the executor.
		executor.shutdown();
		super.onDestroy();
	}

}
