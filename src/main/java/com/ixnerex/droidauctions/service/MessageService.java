/*
 * Bound Android service that keeps a local copy of the user's eBay My Messages folders and message
 * headers in step with the server, and passes read, delete and question actions on to eBay. Public
 * methods queue their work on one background thread (syncAll is the exception and runs on the
 * caller's thread). They reach eBay through GetMyMessages or the typed call classes, write results
 * through App.getInstance().getDb(), and answer the caller's Messenger with a Message whose arg1
 * names the operation and whose arg2 is 1 on success. Header syncs run fetchFolders before
 * fetchHeaders, so the folder table is filled before headers are read folder by folder. After a
 * change, an empty message to the handler makes every registered observer run onChanged on the
 * handler's thread.
 */
package com.ixnerex.droidauctions.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ebay.services.trading.GetMyMessagesRequestType;
import com.ebay.services.trading.GetMyMessagesResponseType;
import com.ebay.services.trading.MyMessagesFolderSummaryType;
import com.ebay.services.trading.MyMessagesMessageIDArrayType;
import com.ebay.services.trading.MyMessagesMessageType;
import com.ebay.services.trading.client.eBayAPIInterfaceServiceClient;
import com.ebay.types.common.trading.AckCodeType;
import com.ebay.types.common.trading.DetailLevelCodeType;
import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.ErrorData;
import com.ixnerex.droidauctions.api.ClientException;
import com.ixnerex.droidauctions.api.trading.call.AddMemberMessageAAQToPartnerCall;
import com.ixnerex.droidauctions.api.trading.call.DeleteMyMessagesCall;
import com.ixnerex.droidauctions.api.trading.call.ReviseMyMessagesCall;
import com.ixnerex.droidauctions.api.trading.input.MessageIDs;
import com.ixnerex.droidauctions.db.tables.TableMessageFolders;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ixmevo.msif.core.ServiceCallback;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.ServiceResponse;

public class MessageService extends Service {
	
	/**
	 * A single worker thread, so queued sync, read, delete and question jobs run one at a time in
	 * the order they were submitted.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final IBinder binder = new ServiceBinder();
	
	/**
	 * onBind returns an instance of this class; in-process clients cast the IBinder to it and call
	 * getService to reach the public methods directly.
	 */
	public class ServiceBinder extends Binder {
		public MessageService getService() {
			return MessageService.this;
		}
	}
	
	/**
	 * Created lazily by addObserver, so it stays null until the first registration; removeObserver
	 * and notifyObservers both check for that.
	 */
	private Vector<MessageServiceObserver> observers;
	
	public interface MessageServiceObserver {
		public void onChanged();
	}
	
	/**
	 * Uses the Looper of the thread that constructs the service. Background code posts an empty
	 * message here so that observers are called on that thread; the message contents are ignored.
	 */
	private Handler handler = new Handler ( ) {
		public void handleMessage ( Message msg ) {
			notifyObservers();
		}
	};
	
	/**
	 * Runs fetchFolders and then fetchHeaders for folder 0 on the calling thread, not on the
	 * executor. The reply has arg1 7, and arg2 is 1 only if both steps succeed. A folder failure
	 * skips the header fetch. Every outcome that reaches a callback also notifies observers.
	 */
	public void syncAll ( final Messenger messenger ) {
		final Message msg = Message.obtain();
		msg.arg1 = 7;
		fetchFolders(new DroidService.eBayAPICallCompleteCallback(){
			@Override
			public void onComplete() {				
				// Folder id 0 goes through getMessageFolder(0), so only that one folder is fetched.
				// syncAllHeaders passes -1 to fetch every folder.
				fetchHeaders(new DroidService.eBayAPICallCompleteCallback(){
					@Override
					public void onComplete() {
						Log.logDebug("MessageService", "DEBUG 1.1.1");
						Log.logDebug("MessageService", "syncHeaders().onComplete()");
						msg.arg2 = 1;
						DroidService.sendMessage(messenger, msg);
						handler.sendEmptyMessage(0);
					}
					@Override
					public void onError(ErrorData ed) {
						Log.logDebug("MessageService", "DEBUG 1.1.2");
						Log.logDebug("MessageService", "syncHeaders().onErrorComplete()");
						DroidService.attachError(msg, ed);
						DroidService.sendMessage(messenger, msg);
						handler.sendEmptyMessage(0);
					}
				}, 0);
			}
			@Override
			public void onError(ErrorData ed) {
				Log.logDebug("MessageService", "syncFolders().onErrorComplete()");
				DroidService.attachError(msg, ed);
				DroidService.sendMessage(messenger, msg);
				handler.sendEmptyMessage(0);
			}
		});
	}
	
	public void syncAllHeaders ( Messenger messenger ) { syncHeaders(messenger, -1); }
	
	/**
	 * A folderId of -1 refreshes the folder list first and then walks every stored folder (reply
	 * arg1 4). Any other id fetches headers for that one stored folder only, without refreshing
	 * folders (arg1 5). Example: syncHeaders(m, 2) sends one GetMyMessages for folder 2 if the
	 * folders table holds it.
	 */
	public void syncHeaders ( final Messenger messenger, final int folderId ) {
		executor.execute(new Runnable() { public void run() {
			final Message msg = Message.obtain();
			msg.arg1 = folderId == -1?4:5;
			Log.logDebug("MessageService", "DEBUG 1");			
			if(folderId == -1) {
				Log.logDebug("MessageService", "DEBUG 1.1");
				fetchFolders(new DroidService.eBayAPICallCompleteCallback(){
					@Override
					public void onComplete() {				
						fetchHeaders(new DroidService.eBayAPICallCompleteCallback(){
							@Override
							public void onComplete() {
								Log.logDebug("MessageService", "DEBUG 1.1.1");
								Log.logDebug("MessageService", "syncHeaders().onComplete()");
								msg.arg2 = 1;
								DroidService.sendMessage(messenger, msg);
								handler.sendEmptyMessage(0);
							}
							@Override
							public void onError(ErrorData ed) {
								Log.logDebug("MessageService", "DEBUG 1.1.2");
								Log.logDebug("MessageService", "syncHeaders().onErrorComplete()");
								DroidService.attachError(msg, ed);
								DroidService.sendMessage(messenger, msg);
								handler.sendEmptyMessage(0);
							}
						}, folderId);
					}
					@Override
					public void onError(ErrorData ed) {
						Log.logDebug("MessageService", "syncFolders().onErrorComplete()");
						DroidService.attachError(msg, ed);
						DroidService.sendMessage(messenger, msg);
						handler.sendEmptyMessage(0);
					}
				});
			} else {
				Log.logDebug("MessageService", "syncHeaders( ) " + folderId);
				fetchHeaders(new DroidService.eBayAPICallCompleteCallback(){
					@Override
					public void onComplete() {
						Log.logDebug("MessageService", "DEBUG 1.2");
						Log.logDebug("MessageService", "syncHeaders().onComplete()");
						msg.arg2 = 1;
						DroidService.sendMessage(messenger, msg);
						handler.sendEmptyMessage(0);
					}
					@Override
					public void onError(ErrorData ed) {
						Log.logDebug("MessageService", "DEBUG 1.3");
						Log.logDebug("MessageService", "syncHeaders().onErrorComplete()");
						DroidService.attachError(msg, ed);
						DroidService.sendMessage(messenger, msg);
						handler.sendEmptyMessage(0);
					}
				}, folderId);
			}
		}});
	}
	
	// Fetches headers one folder at a time; each response triggers the request for the next folder
	private void fetchHeaders ( final DroidService.eBayAPICallCompleteCallback callback, int syncFolderId ) {
		// Taken once, before any request is made. Every header saved in this pass is stamped with
		// it as date_inserted, and deleteMessagesInFolder receives the same value below.
		final int timestamp = Date.currentEpochSeconds();
		// A value of -1 selects every stored folder; any other value selects the single folder
		// with that id. If the cursor has no rows, no request is sent and the callback is never
		// called, so the caller's Messenger gets no reply.
		final Cursor fCFolders = syncFolderId==-1?App.getInstance().getDb().getMessageFolders():App.getInstance().getDb().getMessageFolder(syncFolderId);
		Log.logDebug("MessageService", "syncHeaders() "+syncFolderId+" "+fCFolders.getCount());
		if ( fCFolders != null ) {
			final eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient ( this);
			// One request object serves every folder in the pass. Only folderID changes between
			// calls, so the detail level stays ReturnHeaders throughout.
			final GetMyMessagesRequestType request = new GetMyMessagesRequestType();
			request.detailLevel = new ArrayList<DetailLevelCodeType> ( );
			request.detailLevel.add ( DetailLevelCodeType.ReturnHeaders );			
			if ( fCFolders.moveToNext() ) {
				// Column 1 of the folder cursor is read as the folder id. Changing the column
				// order of getMessageFolders/getMessageFolder breaks this.
				request.folderID = fCFolders.getLong(1);
				try {
					// This same callback instance is passed again for each later folder, so the
					// requests run one after another, and the cursor position together with
					// request.folderID tells which folder a response belongs to.
					client.GetMyMessages ( request, new ServiceCallback<GetMyMessagesResponseType> ( ) {					
						public void onResponse ( ServiceResponse<GetMyMessagesResponseType> response ) {
							// An error, or a Failure ack, ends the whole pass: later folders are
							// not requested and onComplete is not called.
							if ( response.hasErrors ( ) ) {
								DroidService.failWithErrors ( callback, response.getErrors ( ) );
								return;
							} else {
								if ( response.getResponseData ( ).ack == AckCodeType.Failure ) {
									DroidService.failWithResponse ( callback, response.getResponseData ( ) );
									return;
								} else {
									// A response with no messages element stores nothing but still
									// updates the folder's date_updated and runs the delete step
									// below.
									final List<MyMessagesMessageType> messages = response.getResponseData().messages != null ? response.getResponseData().messages.message : null;
									if ( messages != null ) {
										for ( MyMessagesMessageType msg : messages ) {
											ContentValues values = new ContentValues ( );
											// Sync timestamps
											values.put("date_inserted", timestamp);
											// Main data
											if ( msg.messageID != null ) values.put("message_id", msg.messageID);
											if ( msg.receiveDate != null ) values.put("date_received", Date.toEpochSeconds(msg.receiveDate));
											if ( msg.read != null ) values.put("read", msg.read?1:0);
											if ( msg.itemID != null ) values.put("item_id", msg.itemID);
											if ( msg.folder != null && msg.folder.folderID != null ) values.put("folder_id", msg.folder.folderID);											
											// Sent or Received specific data
											if ( request.folderID == 1 ) {
												// In folder 1 the recipient comes from sendToName;
												// in every other folder it comes from
												// recipientUserID. Both go into the same recipient
												// column.
												if ( msg.sendToName != null ) values.put("recipient", msg.sendToName);											
											} else {
												if ( msg.recipientUserID != null ) values.put("recipient", msg.recipientUserID);											
											}
											if ( msg.sender != null ) values.put("sender", msg.sender);											
											// Subject 
											if ( msg.subject != null ) values.put("subject", msg.subject);
											// ResponsDetails
											if ( msg.responseDetails != null ) {
												if ( msg.responseDetails.responseEnabled != null ) values.put("response_enabled", msg.responseDetails.responseEnabled?1:0);											
												if ( msg.responseDetails.responseURL != null ) values.put("response_url", msg.responseDetails.responseURL);											
											}
											// A failed save is only printed, and the loop moves on
											// to the next header.
											try {
												App.getInstance().getDb().saveMessage(values);
											} catch ( SQLException e ) {
												e.printStackTrace();
											}
										}
									}
									// Updating sync tables
									ContentValues values = new ContentValues ( );
									values.put ( "folder_id", request.folderID );
									// This value is read when each response arrives, so it can be
									// later than the pass timestamp by however long the chained
									// requests took.
									values.put ( "date_updated", Date.currentEpochSeconds() );
									App.getInstance().getDb().updateMessageFolder ( values );
									// Removing old headers
									try {
										Log.logDebug("MessageService", "Delete messages: "+request.folderID+" : "+timestamp);
										// All folders in the chain get the one timestamp taken
										// before the first request, even folders fetched much
										// later.
										App.getInstance().getDb().deleteMessagesInFolder ( request.folderID, timestamp );
									} catch ( SQLException e ) {
										e.printStackTrace ( );
									}
								}
							}
							// Advancing the shared cursor picks the next folder; when the rows run
							// out, onComplete fires once for the whole pass. A client exception
							// here reports error 1020 and stops the chain.
							if ( fCFolders.moveToNext() ) {
								request.folderID = fCFolders.getLong(1);
								try {
									client.GetMyMessages(request, this );
								} catch ( ServiceClientException e ) {
									callback.onError(new ErrorData(e.getMessage(), 1020));
									e.printStackTrace ( );
								}	
							} else {
								callback.onComplete ( );	
							}
						}
					});
				} catch ( ServiceClientException e ) {
					// Reached only if sending the first folder's request throws.
					callback.onError ( new ErrorData ( e.getMessage ( ), 1020 ) );
					e.printStackTrace ( );
				}
			}	
		}
	}
	
	/**
	 * Refreshes only the folder table; the reply has arg1 6.
	 */
	public void syncFolders ( final Messenger messenger ) {
		executor.execute(new Runnable() { public void run() {
			final Message msg = Message.obtain();
			msg.arg1 = 6;
			
			fetchFolders(new DroidService.eBayAPICallCompleteCallback(){
				@Override
				public void onComplete() {
					Log.logDebug("MessageService", "syncFolders().onComplete()");
					msg.arg2 = 1;
					DroidService.sendMessage(messenger, msg);
					handler.sendEmptyMessage(0);
				}
				@Override
				public void onError(ErrorData ed) {
					Log.logDebug("MessageService", "syncFolders().onErrorComplete()");
					DroidService.attachError(msg, ed);
					DroidService.sendMessage(messenger, msg);
					handler.sendEmptyMessage(0);
				}
			});
		}});
	}
	
	/**
	 * Asks for the summary only and reconciles the local folder table with it. Stored folders
	 * found in the summary are updated, stored folders missing from it are deleted, and summary
	 * folders not yet stored are inserted. Example: a summary with 0, 1 and 5 against stored 0, 1
	 * and 2 updates 0 and 1, deletes 2 and inserts 5.
	 */
	private void fetchFolders ( final DroidService.eBayAPICallCompleteCallback callback ) {
		final GetMyMessagesRequestType request = new GetMyMessagesRequestType();
		request.detailLevel = new ArrayList<DetailLevelCodeType> ( );
		request.detailLevel.add ( DetailLevelCodeType.ReturnSummary );
		final eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient (this);
		try {
			client.GetMyMessages ( request, new ServiceCallback<GetMyMessagesResponseType> ( ) {
				
				public void onResponse ( ServiceResponse<GetMyMessagesResponseType> response ) {
			    	if ( response.hasErrors ( ) ) {
			    		DroidService.failWithErrors ( callback, response.getErrors ( ) );
					} else {
						if ( response.getResponseData ( ).ack == AckCodeType.Failure ) {
							DroidService.failWithResponse ( callback, response.getResponseData ( ) );
						} else {
							final List<MyMessagesFolderSummaryType> folderSummary = response.getResponseData().summary.folderSummary;
							Map<Long, ContentValues> retreivedFolders = new HashMap<Long, ContentValues>();
							for ( MyMessagesFolderSummaryType stype : folderSummary ) {
								// A summary entry with no totalMessageCount or no folderID is
								// skipped, so it counts as absent and a stored folder with that id
								// is deleted below.
								if ( stype.totalMessageCount != null ) {
									ContentValues values = new ContentValues ( );
									if ( stype.folderID != null ) {
										Long folderId = stype.folderID;
										values.put ( "folder_id", folderId );
										if ( stype.folderName != null ) {
											values.put ( "name", stype.folderName );
										} else {
											// When the server gives no name, the name is looked up
											// from the folder id through
											// TableMessageFolders.getFolderName.
											values.put ( "name", TableMessageFolders.getFolderName( values.getAsInteger( "folder_id" ) ) );
										}
										if ( stype.newMessageCount != null ) {
											values.put ( "new_count", stype.newMessageCount );
										} else {
											values.put ( "new_count", 0 );
										}										
										retreivedFolders.put(folderId, values);
									}
								} 
							}
							
							// An empty map leaves the stored folders untouched, so a summary with
							// no usable entries never clears the table.
							if ( retreivedFolders.size ( ) > 0 ) {
								final Cursor cfolders = App.getInstance().getDb().getMessageFolders();
								if ( cfolders != null ) {
									while ( cfolders.moveToNext() ) {
										Long folderId = cfolders.getLong(cfolders.getColumnIndex("folder_id"));
										try {
											if ( retreivedFolders.containsKey(folderId)) {
												Log.logDebug("MessageService", "Updating Folder: " + folderId );
												App.getInstance().getDb().updateMessageFolder ( retreivedFolders.get(folderId) );
											} else {
												Log.logDebug("MessageService", "Deleting Folder: " + folderId );
												App.getInstance().getDb().deleteMessageFolder( folderId );
											}
											// Removing each matched or deleted id leaves in the
											// map only the folders that are new locally, for the
											// insert loop below.
											retreivedFolders.remove(folderId);
										} catch ( SQLException e ) {
											e.printStackTrace ( );
										} 
									}
									cfolders.close ( );
								}
								if ( retreivedFolders.size ( ) > 0 ) {
									// The try wraps the whole loop, so one failed insert skips all
									// remaining new folders.
									try {
										for ( Map.Entry<Long, ContentValues> entry : retreivedFolders.entrySet ( ) ) {
											Log.logDebug("MessageService", "Writing Folder: " + entry.getValue ( ).getAsString ( "folder_id" ) );
											App.getInstance().getDb().insertMessageFolder ( entry.getValue ( ) );
										}
									} catch ( SQLException e ) {
										e.printStackTrace ( );
									}
								}
							}						
							// Also reached after local database errors, which are only printed.
							callback.onComplete ( );
						}
					}
				}
			});
		} catch ( ServiceClientException e ) {
			callback.onError ( new ErrorData ( e.getMessage ( ), 1020 ) );
			e.printStackTrace ( );
		}
	}	
	
	/**
	 * Downloads one message body; the reply has arg1 1.
	 */
	public void syncMessage(final Messenger messenger, final String messageId ) {
		executor.execute(new Runnable() { public void run() {
			final Message msg = Message.obtain();
			msg.arg1 = 1;
			
			fetchMessage(new DroidService.eBayAPICallCompleteCallback(){
				@Override
				public void onComplete() {
					Log.logDebug("MessageService", "syncMessage().onComplete()");
					msg.arg2 = 1;
					DroidService.sendMessage(messenger, msg);
					handler.sendEmptyMessage(0);
				}
				@Override
				public void onError(ErrorData ed) {
					Log.logDebug("MessageService", "syncMessage().onErrorComplete()");
					DroidService.attachError(msg, ed);
					DroidService.sendMessage(messenger, msg);
					handler.sendEmptyMessage(0);
				}
			}, messageId);
		}});
	}
	
	/**
	 * Requests the full message for one id and writes only message_id, read, folder_id and body,
	 * leaving the header columns as they are. Success requires that the first returned message has
	 * text. A missing message, or one without text, is reported as not found with code 1020, even
	 * though updateMessage has already run in the second case.
	 */
	private void fetchMessage ( final DroidService.eBayAPICallCompleteCallback callback, final String messageId ) {
		final GetMyMessagesRequestType request = new GetMyMessagesRequestType();
		final MyMessagesMessageIDArrayType msgIds = new MyMessagesMessageIDArrayType();
		msgIds.messageID = new ArrayList<String>();
		msgIds.messageID.add(messageId);
		request.messageIDs = msgIds;
		request.detailLevel = new ArrayList<DetailLevelCodeType> ( );
		request.detailLevel.add(DetailLevelCodeType.ReturnMessages);
		final eBayAPIInterfaceServiceClient client = new eBayAPIInterfaceServiceClient (this);
		try {
			client.GetMyMessages ( request, new ServiceCallback<GetMyMessagesResponseType> ( ) {
				public void onResponse ( ServiceResponse<GetMyMessagesResponseType> response ) {
			    	if ( response.hasErrors ( ) ) {
			    		DroidService.failWithErrors ( callback, response.getErrors ( ) );
					} else {
						if ( response.getResponseData ( ).ack == AckCodeType.Failure ) {
							DroidService.failWithResponse ( callback, response.getResponseData ( ) );
						} else {
							ContentValues values = new ContentValues ( );
							if ( response.getResponseData().messages != null 
									&& response.getResponseData().messages.message != null
									&& response.getResponseData().messages.message.size() > 0 ) {
								final MyMessagesMessageType msg = response.getResponseData().messages.message.get(0);
								if ( msg != null ) {
									if ( msg.messageID != null ) values.put ( "message_id", msg.messageID );
									if ( msg.read != null ) values.put("read", msg.read?1:0);
									if ( msg.folder != null && msg.folder.folderID != null ) values.put("folder_id", msg.folder.folderID);									
									if ( msg.text != null ) values.put( "body", msg.text);
									App.getInstance().getDb().updateMessage ( values );	
								}
							}
							if ( values.containsKey ( "body" ) ) {
								callback.onComplete ( );
							} else {
								callback.onError ( new ErrorData ( "Message not found on eBay", 1020 ) );
							}
						}
					}
				}
			});
		} catch ( ServiceClientException e ) {
			callback.onError ( new ErrorData ( e.getMessage ( ), 1020 ) );
			e.printStackTrace ( );
		}
	}
	
	/**
	 * Runs synchronously on the executor; the reply has arg1 2 and arg2 1 or 2. A failure attaches
	 * no error details and does not notify observers.
	 */
	public void markMessageRead ( final Messenger messenger, final String messageId ) {
		executor.execute(new Runnable() { public void run() {
			Message msg = Message.obtain();
			msg.arg1 = 2;
			
			try {
				markMessagesRead(new String[] {messageId});
				msg.arg2 = 1;
				handler.sendEmptyMessage(0);
			} catch (ServiceEbayCallException swcex) {
				msg.arg2 = 2;
			}
			try {
				messenger.send(msg);
			} catch ( RemoteException e ) { e.printStackTrace ( ); }
		}});
	}
	
	/**
	 * Marks the ids as read on eBay in one ReviseMyMessages call, then sets read to 1 locally for
	 * each id, but only when the response reports success. An unsuccessful response raises code 10
	 * with the first error's short message; a ClientException raises code 1.
	 */
	private void markMessagesRead(String[] messageIds) throws ServiceEbayCallException {
		final ReviseMyMessagesCall call = new ReviseMyMessagesCall();
		call.getTypedRequest().setRead("1");
		final MessageIDs msgIds = call.getTypedRequest().getMessageIDs();
		for (String messageId : messageIds) {
			msgIds.addMessageID(messageId);
		}	
		try {
			call.execute();
			if (call.getTypedResponse().isSuccess()) {
				for (String messageId : messageIds) {	
					ContentValues values = new ContentValues ( );
					values.put ( "message_id", messageId );
					values.put ( "read", 1 );
					App.getInstance().getDb().updateMessage ( values );	
				}
			} else {
				throw new ServiceEbayCallException(call.getTypedResponse().errorIterator()
						.next().getShortMessage(), 10);
			}
		} catch (ClientException e) {e.printStackTrace();
			throw new ServiceEbayCallException(e.getMessage(), 1);
		}
	}		
	
	/**
	 * The reply has arg1 20. On failure arg2 is 2 and the data bundle carries error_msg and
	 * error_code. Observers are not notified, since nothing local changes.
	 */
	public void sendQuestion ( final Messenger messenger, final long itemId, final String recipientId, final String questionType, final String subject, final String body ) {
		executor.execute(new Runnable() { public void run() {
			Message msg = Message.obtain();
			msg.arg1 = 20;
			
			try {
				sendQuestion(itemId, recipientId, questionType, subject, body);
				msg.arg2 = 1;
			} catch ( ServiceEbayCallException swcex ) {
				msg.arg2 = 2;
				Bundle ebundle = new Bundle();
				ebundle.putString("error_msg", swcex.getMessage());
				ebundle.putInt("error_code", swcex.getErrorCode());
				msg.setData(ebundle);
			}
			try {
			messenger.send(msg);
			} catch ( RemoteException e ) { e.printStackTrace ( ); }
		}});
	}
	
	/**
	 * Sends one member message with the given question type, subject and body to a single
	 * recipient about itemId; nothing is stored locally. An unsuccessful response maps to code 10
	 * and a client exception to code 1.
	 */
	private void sendQuestion(long itemId, String recipientId, String questionType, String subject, String body) throws ServiceEbayCallException {
		final AddMemberMessageAAQToPartnerCall call = new AddMemberMessageAAQToPartnerCall();
		call.getTypedRequest().setItemID(String.valueOf(itemId));
		call.getTypedRequest().getMemberMessage().addRecipientID(recipientId);
		call.getTypedRequest().getMemberMessage().setQuestionType(questionType);
		call.getTypedRequest().getMemberMessage().setBody(body);
		call.getTypedRequest().getMemberMessage().setSubject(subject);
		try {
			call.execute();
			if (!call.getTypedResponse().isSuccess()) {
				throw new ServiceEbayCallException(call.getTypedResponse().errorIterator()
						.next().getShortMessage(), 10);
			} 
		} catch (ClientException cex) {
			throw new ServiceEbayCallException(cex.getMessage(), 1);
		}		
	}
	
	/**
	 * The reply has arg1 3. Observers are notified after the reply whether or not the delete
	 * succeeded, but not if sending the reply throws.
	 */
	public void markMessageDeleted( final Messenger messenger, final String messageId ) {
		executor.execute(new Runnable() { public void run() {
		Message msg = Message.obtain();
			msg.arg1 = 3;
			try {
				deleteMessages(new String[] {messageId});
				msg.arg2 = 1;
			} catch (ServiceEbayCallException swcex) {
				msg.arg2 = 2;
			}
			try {
				messenger.send(msg);
				handler.sendEmptyMessage(0);
			} catch ( RemoteException e ) { e.printStackTrace ( ); }
			
		}});
	}
	
	/**
	 * Deletes the ids on eBay in one call; local rows are removed only when the response reports
	 * success. A ClientException becomes code 1.
	 */
	private void deleteMessages(String[] messageIds) throws ServiceEbayCallException {
		final DeleteMyMessagesCall call = new DeleteMyMessagesCall();
		final MessageIDs msgIds = call.getTypedRequest().getMessageIDs();
		for (String messageId : messageIds) {
			msgIds.addMessageID(messageId);
		}
		try {
			call.execute();
			if (call.getTypedResponse().isSuccess()) {
				for (String messageId : messageIds) {
					App.getInstance().getDb().deleteMessage(messageId);
				}
			}
		} catch (ClientException e) {
			e.printStackTrace();
			throw new ServiceEbayCallException(e.getMessage(), 1);
		}
	}	

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	/**
	 * Duplicates are ignored, so an observer registered twice still gets one onChanged per change.
	 */
	public void addObserver(MessageServiceObserver o) {
		if ( observers == null ) observers = new Vector<MessageServiceObserver>();
		if ( !observers.contains(o)) observers.add(o);
	}
	
	public void removeObserver(MessageServiceObserver o) {
		if ( observers != null ) observers.remove(o);
	}
	
	/**
	 * Called only from the handler, so observers always run on the handler's thread.
	 */
	private void notifyObservers()
	{
		if ( observers != null ) {
			for ( MessageServiceObserver o : observers )
				o.onChanged();
		}
	}

	@Override
	public void onCreate() {
		Log.logDebug("MessageService", "**Service Created**");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.logDebug("MessageService", "**Service Stopped**");
		if (observers != null) observers.clear();
		// shutdown lets jobs already queued finish but rejects new ones, so methods that queue
		// work throw RejectedExecutionException once the service is destroyed.
		executor.shutdown();
		super.onDestroy();
	}
}
