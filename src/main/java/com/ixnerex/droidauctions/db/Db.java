/*
 * Stores the app's auction data in one SQLite database: tracked items, an image cache, search
 * results with thumbnails, messages and folders, feedback, saved searches, a viewed-item log and
 * web items. The nested helper creates every table on first open, and on any version change drops
 * them all, recreates them and clears the saved last-update date. Each constructor call makes that
 * object the static instance returned by getInstance, and open must run before any other method,
 * since all of them use the shared static database handle. The item methods and the bitmap save
 * and read go through ensureOpen first, while the rest use the handle directly. Item writes can
 * notify registered observers so that screens reload.
 */
package com.ixnerex.droidauctions.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.MyeBay;
import com.ixnerex.droidauctions.Settings;
import com.ixnerex.droidauctions.db.tables.TableItems;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Db
{
	private Context context;
	/**
	 * Set by the constructor, so it always holds the most recently built Db.
	 */
	private static Db instance;
	private DbHelper helper;
	/**
	 * Static, so every Db object shares the one handle that open assigns.
	 */
	private static SQLiteDatabase database;
	/**
	 * Called in the order they were added whenever notifyObservers runs.
	 */
	private List<DbObserver> observers = new ArrayList<DbObserver>();

	/**
	 * Rows from different searches live side by side and are told apart only by search_set, which
	 * is also the key used to read and delete them.
	 */
	private static String createSearchResultsTableSql = "CREATE TABLE search_results" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"item_id INTEGER, " +
	"title TEXT, " +
	"buyitnow_price REAL, " +
	"end_time INTEGER, " +
	"bid_count INTEGER, " +
	"current_price REAL, " +
	"listing_type INTEGER, " +
	"currency_id TEXT, " +
	"shipping_cost REAL, " +
	"shipping_currency_id TEXT, " +
	"shipping_free INTEGER, " +
	"bitmap BLOB, " +
	"seller TEXT, " +
	"search_set INTEGER)";
	
	/**
	 * Rows are only ever inserted, so several rows can share a key_hash; the cache is shrunk by
	 * _id order in trimBitmapCache.
	 */
	private static String createBitmapCacheTableSql = "CREATE table bitmap_cache" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
	"date INTEGER," +
	"key_hash TEXT," +
	"type INTEGER," +
	"bitmap BLOB);";
	
	/**
	 * One row per item_id, enforced by UNIQUE, with the view_* columns acting as flags; a single
	 * item can be flagged for several lists at once.
	 */
	private static String createItemsTableSql = "CREATE TABLE items " +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"date_added INTEGER," +

	"view_watch INTEGER, " +
	"view_buy_won INTEGER, " +
	"view_buy_bid INTEGER, " +
	"view_buy_lost INTEGER, " +
	"view_sell_active INTEGER, " +
	"view_sell_sold INTEGER, " +
	"view_sell_unsold INTEGER, " +

	"item_id INTEGER UNIQUE, " +
	"title TEXT, " +
	"buyitnow_price REAL, " +
	"start_time INTEGER, " +
	"end_time INTEGER, " +
	"bid_count INTEGER," +

	"current_price REAL, " +

	"time_left INTEGER, " +

	"transaction_date INTEGER, " +
	"total_transaction_price REAL, " +
	"max_bid REAL, " +

	"qty_won INTEGER, " +
	"qty_bid INTEGER, " +
	"reserve_price REAL, " +
	"reserve_met INT, " +

	"watch_count INT," +
	"listing_type INT," +
	"seller_userid TEXT," +
	"seller_feedback INT," +
	"seller_feedbackstar TEXT," +
	"currency_id TEXT," +

	"conv_current_price REAL," +
	"conv_currency_id TEXT," +
	"conv_buyitnow_price REAL," + 

	"date_updated INTEGER);";

	private static String createFeedbackListingTableSql = "CREATE TABLE feedback_listing_result" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"user TEXT, " +
	"user_score INTEGER, " +
	"comment TEXT, " +
	"time INTEGER, " +
	"type INTEGER, " +
	"role INTEGER);";

	private static String createFeedbackAwaitingTableSql = "CREATE TABLE feedback_awaiting" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"item_id INTEGER, " +
	"user TEXT, " +
	"trans_id INTEGER, " +
	"title TEXT, " +
	"end_time INTEGER, " +
	"role INTEGER)";

	private static String createSearchTableSql = "CREATE TABLE search" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"category_histogram TEXT, " +
	"search_set INTEGER)";

	/**
	 * UNIQUE item_id makes the replace in markItemViewed overwrite the earlier row, so each item
	 * keeps one row holding its latest view time.
	 */
	private static String createItemViewLogTableSql = "CREATE TABLE item_view_log" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"item_id INTEGER UNIQUE, " +
	"date_viewed INTEGER)";
	
	private static String createWebItemsTableSql = "CREATE TABLE web_items" +
	"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"title TEXT, " +
	"price REAL, " +
	"image TEXT, " +
	"link TEXT, " +
	"retailer TEXT, " +
	"source INTEGER)";
	
	static class DbHelper extends SQLiteOpenHelper
	{

		DbHelper(Context context)
		{
			// Changing this version number makes the next open run onUpgrade, which wipes every
			// table.
			super(context, "ebay.db", null, 19);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String[] tables = new String[] {createItemsTableSql,
					createBitmapCacheTableSql,
					createSearchResultsTableSql,
					"CREATE TABLE search_results_thumbs" +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"item_id INTEGER, " +
					"bitmap BLOB, " +
					"search_set INTEGER);",
					"CREATE TABLE messages" +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"message_id TEXT, " +
					"date_received INTEGER, " +
					"read INTEGER, " +
					"folder_id INTEGER, " +
					"item_id INTEGER, " +
					"recipient TEXT, " +
					"sender TEXT, " +
					"subject TEXT, " +
					"body TEXT, " +
					"date_inserted INTEGER, " +
					"response_enabled INTEGER, " +
					"response_url TEXT);",
					"CREATE TABLE message_folders" +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"folder_id INTEGER, " +
					"name TEXT, " +
					"new_count INTEGER, " +
					"total_count INTEGER, " +
					"date_updated INTEGER);",
					"CREATE TABLE alerts" +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"alert_id INTEGER, " +
					"date_received INTEGER, " +
					"item_id INTEGER, " +
					"title TEXT);",
					createFeedbackListingTableSql,
					createFeedbackAwaitingTableSql,
					"CREATE TABLE saved_searches" +
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"search_name TEXT, " +
					"keywords TEXT, " +
					"sort_order INTEGER, " +
					"sort_by INTEGER, " +
					"bid_count_max INTEGER, " +
					"item_type INTEGER, " +
					"item_located TEXT, " +
					"price_max REAL, " +
					"price_min REAL," +
					"title_desc INTEGER)",
					createSearchTableSql,
					createItemViewLogTableSql,
					createWebItemsTableSql};

			for(int i = 0; i < tables.length; i++)
			{
				// Each entry may hold several statements separated by ';'
				String[] sqls = tables[i].split(";");
				// String.split drops trailing empty strings, so a definition ending in ';' gives
				// just its one statement and never an empty execSQL call.
				for(int j = 0; j < sqls.length; j++)
				{
					db.execSQL(sqls[j]);
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			Log.logMessage("DB UPGRADE");
			// No migration is done: every table, including cached messages and saved searches, is
			// dropped and rebuilt empty.
			db.execSQL("DROP TABLE IF EXISTS items");
			db.execSQL("DROP TABLE IF EXISTS bitmap_cache");
			db.execSQL("DROP TABLE IF EXISTS search_results");
			db.execSQL("DROP TABLE IF EXISTS search_results_thumbs");
			db.execSQL("DROP TABLE IF EXISTS messages");
			db.execSQL("DROP TABLE IF EXISTS message_folders");
			db.execSQL("DROP TABLE IF EXISTS alerts");
			db.execSQL("DROP TABLE IF EXISTS feedback_listing_result");
			db.execSQL("DROP TABLE IF EXISTS feedback_awaiting");
			db.execSQL("DROP TABLE IF EXISTS saved_searches");
			db.execSQL("DROP TABLE IF EXISTS search");
			db.execSQL("DROP TABLE IF EXISTS item_view_log");
			db.execSQL("DROP TABLE IF EXISTS web_items");

			// Recreate all tables and clear the last update date to force a full refresh
			this.onCreate(db);
			Settings.saveString("datelastupdate", null);
		}
	}

	public Db(Context context)
	{
		this.context = context;
		// Each new Db replaces the static instance, but the static database handle stays shared
		// until open runs again.
		instance = this;
	}

	public void replaceItem(ContentValues item, boolean notify)
	{
		this.ensureOpen();
		// Because item_id is UNIQUE, a row with the same item_id is deleted and a fresh row
		// inserted, so columns absent from item end up null and _id changes.
		database.replace("items", null, item);
		if(notify) notifyObservers();
	}

	public void updateItem(ContentValues item, boolean notify)
	{
		this.ensureOpen();
		// The id is written into the where clause; without an item_id the clause becomes "item_id
		// = null", which matches no row, so nothing changes.
		database.update("items", item, "item_id = " + item.getAsLong("item_id"), null);
		if(notify) notifyObservers();
	}

	// Updates the item if it is already stored, else inserts it
	public void upsertItem(ContentValues values, boolean notify)
	{

		// Values with no item_id are dropped without error; the update path keeps the columns that
		// values leaves out, while the replace path starts a new row.
		Long itemID = values.getAsLong("item_id");

		if(itemID != null)
		{
			if(this.hasItem(itemID))
			{
				this.updateItem(values, notify);
			}
			else
			{
				this.replaceItem(values, notify);
			}
		}
	}
	public Cursor getItemsForView(int view)
	{
		// An unknown view number maps to no column, and the method then returns null instead of a
		// cursor; the caller must close any cursor it gets.
		String viewCol = TableItems.getViewColumn(view);

		if(viewCol == null)
		{
			return null;
		}

		Cursor cursor;
		this.ensureOpen();

		// Special case for 'watch view', which for sort orders 1 and 2 shows active items first, then ended items
		int sort = 0;
		if(view == 1)
		{
			// Watch sort defaults to 1, which falls into the split active/ended branch below.
			sort = App.getInstance().getPrefs().getInt("myebaysortwatch", 1);
			if(sort == 1 || sort == 2)
			{
				SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
				int time = Date.currentEpochSeconds();
				// With now at 1000, an item ending at 1500 goes in the active cursor in the chosen
				// sort, and one ending at 900 goes in the ended cursor, newest end first.
				Cursor activeCursor = database.query("items", null, "view_watch = ? AND end_time > ?", new String[] { "1", time + "" }, null, null, MyeBay.getSortClause(view, sort));
				Cursor endedCursor = database.query("items", null, "view_watch = ? AND end_time < ?", new String[] { "1", time + "" }, null, null, "end_time DESC");
				// MergeCursor walks all active rows, then all ended rows, presenting them as one
				// list.
				cursor = new MergeCursor(new Cursor[] {activeCursor, endedCursor});
			}
			else
			{
				cursor = database.query("items", null, viewCol + " = 1", null, null, null, MyeBay.getSortClause(view, sort));
			}
		}

		else
		{
			// Each list reads its own preference key with its own default; any other view keeps
			// sort 0.
			switch(view)
			{
			case 2  : sort = App.getInstance().getPrefs().getInt("myebaysortbuywon",   3);    break;
			case 3  : sort = App.getInstance().getPrefs().getInt("myebaysortbuyactive",1); break;
			case 4  : sort = App.getInstance().getPrefs().getInt("myebaysortbuylost", 3); break;
			case 5  : sort = App.getInstance().getPrefs().getInt("myebaysortsellactive", 1);    break;
			case 6  : sort = App.getInstance().getPrefs().getInt("myebaysortsellsold", 3);    break;
			case 7  : sort = App.getInstance().getPrefs().getInt("myebaysortsellunsold", 3);    break;
			}

			cursor = database.query("items", null, viewCol + " = 1", null, null, null, MyeBay.getSortClause(view, sort));
		}

		return cursor;
	}

	public int countItemsForView(int view) {
		this.ensureOpen();

		int count = 0;

		String viewCol = TableItems.getViewColumn(view);

		// Returns 0 when the count row cannot be read.
		Cursor c = database.rawQuery("SELECT COUNT(*) FROM items WHERE " + viewCol + " = 1", null);
		if(c.moveToFirst()) {
			count = c.getInt(0);
		}
		c.close();

		return count;
	}

	public ContentValues getItem(long itemID)
	{

		this.ensureOpen();
		ContentValues values = null;
		// Returns null when no row matches; otherwise every column, numbers included, is copied as
		// a string under its column name.
		Cursor c = database.query("items", null, "item_id = ?", new String[] {Long.toString(itemID)}, null, null, null);
		if(c.moveToFirst())
		{
			values = new ContentValues();
			int ccount = c.getColumnCount();
			for(int i = 0; i < ccount; i++)
			{
				values.put(c.getColumnName(i), c.getString(i));
			}
		}
		c.close();
		return values;
	}

	// Checks whether the item is already stored.

	public boolean hasItem(long itemID)
	{
		this.ensureOpen();

		boolean rtn = false;
		// True when at least one row carries this item_id, which upsertItem uses to pick update or
		// replace.
		Cursor c = database.rawQuery("SELECT COUNT(*) FROM items WHERE item_id = " + itemID, null);
		if(c.moveToFirst())
			if(c.getInt(0) > 0)
				rtn=true;
		else
			rtn = false;
			c.close();
			return rtn;
	}

	public boolean isItemWatched(long itemID)
	{
		this.ensureOpen();

		boolean watched = false;
		// view_watch must equal 1; the empty string written by deleteItemIfUnviewed counts as not
		// watched.
		Cursor c = database.rawQuery("SELECT COUNT(*) FROM items WHERE view_watch = 1 AND item_id = " + itemID, null);
		if(c.moveToFirst())
		{
			if(c.getInt(0) > 0) watched = true;
			else watched = false;
		}
		c.close();
		return watched;
	}

	public void watchItem(ContentValues values) throws DbException
	{
		// Throws DbException when the item ID is missing, before anything is read or written.
		if(!values.containsKey("item_id"))
		{
			throw new DbException("Item ID is requried");
		}
		else
		{
			long itemID = values.getAsLong("item_id");
			ContentValues current = this.getItem(itemID);
			if(current == null)
			{
				// Adds these keys to the caller's own ContentValues, then stores the whole set as
				// a new row with observers notified.
				values.put("view_watch", "1");
				values.put("date_updated", "0");
				this.replaceItem(values, true);
			}
			else
			{
				// For a stored item only view_watch is set, so its other list flags and data are
				// kept.
				ContentValues uvalues = new ContentValues();
				uvalues.put("view_watch", "1");
				this.ensureOpen();
				database.update("items", uvalues, "item_id = ?", new String[] {Long.toString(itemID)});
				this.notifyObservers();
			}
		}
	}

	public void deleteItemsAddedBefore(int timestamp)
	{

		this.ensureOpen();
		// Strictly earlier than timestamp; observers are not notified.
		database.delete("items", "date_added < ? ", new String[] {Integer.toString(timestamp)});
	}

	public void deleteItemIfUnviewed(long itemID)
	{

		this.ensureOpen();

		// The loop below checks exactly these six columns, so its bound of 6 must track this
		// array; view_watch is left out on purpose so only buy and sell flags keep a row alive.
		String[] columns = new String[] {"view_buy_bid", "view_buy_won", "view_buy_lost", "view_sell_active", "view_sell_sold", "view_sell_unsold"};
		Cursor c = database.query("items", columns, "item_id = ?", new String[] {Long.toString(itemID)}, null, null, null);

		if(c.moveToFirst())
		{
			boolean noview = true;
			for(int i = 0; i < 6; i++)
			{
				if(!c.isNull(i) && c.getInt(i) == 1)
				{
					noview = false;
					break;
				}
			}

			// No buy or sell flag set: the row goes entirely; otherwise only the watch flag is
			// blanked so the item stays in its other lists.
			if(noview)
			{
				database.delete("items", "item_id = ?", new String[] {Long.toString(itemID)});
			}
			else
			{
				ContentValues values = new ContentValues();
				values.put("view_watch", "");
				database.update("items", values, "item_id = ?", new String[] {Long.toString(itemID)});
			}
		}
		c.close();
		// Runs even when no row matched and nothing changed.
		this.notifyObservers();
	}

	public void saveBitmap(String key_hash, byte[] bitmap, int bitmapType, int timestamp) {
		this.ensureOpen();
		ContentValues values = new ContentValues();
		values.put("date", timestamp);
		values.put("key_hash", key_hash);
		values.put("bitmap", bitmap);
		values.put("type", bitmapType);
		// Always inserts, even if the key_hash is already cached.
		database.insert("bitmap_cache", null, values);
	}

	public byte[] getBitmap(String key_hash) {
		this.ensureOpen();
		Cursor c = database.query("bitmap_cache", new String[] {"bitmap"}, "key_hash=?", new String[] {String.valueOf(key_hash)}, null, null, null);
		byte[] bitmap = null;
		// With several rows for one key, the first row the query returns is used; null when none
		// match.
		if(c.moveToFirst()) {
			bitmap = c.getBlob(0);
		}
		c.close();
		return bitmap;
	}

	public int getBitmapCacheCount() {
		int size = 0;
		Cursor c = database.rawQuery("SELECT COUNT(*) FROM bitmap_cache", null);
		if(c.moveToFirst()) {
			size = c.getInt(0);
		}
		c.close();
		return size;
	}

	public void trimBitmapCache(int size)
	{
		int maxid = 0;
		// OFFSET size picks the (size+1)-th newest id. With ids 1 to 10 and size 3 this gives 7,
		// and deleting ids below 7 keeps 7 to 10.
		String sql = "SELECT _id FROM bitmap_cache ORDER BY _id DESC LIMIT ?, 1";
		String[] args = {String.valueOf(size)};
		Cursor c = database.rawQuery(sql, args);
		if(c.moveToFirst()) {
			maxid = c.getInt(0);
		}
		c.close();

		Log.logMessage("BitmapCleanup start id: " + maxid);

		// With size or fewer rows nothing is found, maxid stays 0 and nothing is deleted.
		if(maxid > 0)
		{
			Log.logMessage("DELETING OLDER THAN " + maxid + " BITMAPS");
			database.delete("bitmap_cache", "_id<" + maxid, null);
		}
	}

	public void insertSearchResult(
			long itemId,
			String title,
			int endTime,
			double currentPrice,
			double binPrice,
			String currencyID,
			int listingType,
			int bidCount,
			double shippingCost,
			String shippingCurrencyID,
			int shippingFree,
			String seller,
			long searchSet
	)
	{
		// The bitmap column is left empty here; thumbnails go to search_results_thumbs through
		// saveSearchResultThumb.
		ContentValues values = new ContentValues();
		values.put("item_id", itemId);
		values.put("title", title);
		values.put("end_time", endTime);
		values.put("current_price", currentPrice);
		values.put("buyitnow_price", binPrice);
		values.put("currency_id", currencyID);
		values.put("listing_type", listingType);
		values.put("shipping_cost", shippingCost);
		values.put("shipping_currency_id", shippingCurrencyID);
		values.put("shipping_free", shippingFree);
		values.put("bid_count", bidCount);
		values.put("seller", seller);
		values.put("search_set", searchSet);
		database.insert("search_results", null, values);
	}

	public void saveSearchResultThumb(long itemId, byte[] bitmap, long searchSet)
	{
		ContentValues values = new ContentValues();
		values.put("item_id", itemId);
		values.put("bitmap", bitmap);
		values.put("search_set", searchSet);
		database.replace("search_results_thumbs", null, values);
	}

	public Cursor getSearchResults(long searchSet)
	{
		// The LEFT JOIN on item_view_log adds a viewed column: '1' for items the user has opened,
		// else an empty string. The caller closes the cursor.
		Cursor c = database.rawQuery("SELECT search_results.*, " +
				"CASE WHEN item_view_log.item_id IS NOT NULL THEN '1' ELSE '' END AS viewed FROM search_results " +
				"LEFT JOIN item_view_log USING(item_id) " +
				"WHERE search_set = " + searchSet, null);
		return c;
	}

	public byte[] getSearchResultThumb(long itemId)
	{
		byte[] bitmapBytes = null;
		Cursor c = database.query("search_results_thumbs", new String[] {"bitmap"}, "item_id=" + itemId, null, null, null, null);
		if(c != null && c.moveToFirst())
		{
			bitmapBytes = c.getBlob(0);
		}
		c.close();
		return bitmapBytes;
	}

	public void deleteSearchResults(long searchSet)
	{
		String where = "";
		// A searchSet of 0 means every search: all three tables are emptied completely.
		if(searchSet != 0) where = " WHERE search_set = " + searchSet;
		database.execSQL("DELETE FROM search_results" + where);
		database.execSQL("DELETE FROM search_results_thumbs" + where);
		database.execSQL("DELETE FROM search" + where);
	}

	public void insertMessage(ContentValues values)
	{
		database.insert("messages", null, values);
	}

	public void saveMessage(ContentValues values)
	{
		String messageId = values.getAsString("message_id");
		if(messageId != null)
		{
			if(this.hasMessage(messageId))
			{
				// Removing body from the caller's values keeps the stored body when an existing
				// message is updated; new messages are inserted with the body.
				values.remove("body");
				this.updateMessage(values);
			}
			else
			{
				this.insertMessage(values);
			}
		}
	}

	public void deleteMessagesInFolder(Long folderId, int insertKey)
	{
		// Removes the folder's messages whose date_inserted differs from insertKey, so rows
		// written with the current key survive and rows from other inserts go.
		database.delete("messages", "folder_id=? AND date_inserted!=?", new String[] {String.valueOf(folderId), String.valueOf(insertKey)});
	}

	public void deleteMessage(String messageId)
	{
		database.delete("messages", "message_id=?", new String[] {messageId});
	}

	public void updateMessage(ContentValues values)
	{
		database.update("messages", values, "message_id=?", new String[] {values.getAsString("message_id")});
	}

	public boolean hasMessage(String messageId)
	{
		boolean rtn = false;
		Cursor c = database.query("messages", new String[] {"_id"}, "message_id=?", new String[] {messageId}, null, null, null);
		if(c != null && c.moveToFirst()) rtn = true;
		c.close();
		return rtn;
	}

	public void insertMessageFolder(ContentValues values)
	{
		database.insert("message_folders", null, values);
	}

	public void updateMessageFolder(ContentValues values)
	{
		database.update("message_folders", values, "folder_id=?", new String[] {values.getAsString("folder_id")});
	}

	public Cursor getMessage(String messageId)
	{
		Cursor c = database.query("messages", null, "message_id=?", new String[] {messageId}, null, null, null);
		// A match returns the cursor already on its first row; no match returns null.
		if(c == null || c.moveToFirst())
		{
			return c;
		}
		else
		{
			return null;
		}
	}

	public Cursor getMessageFolders()
	{
		return database.query("message_folders", null, null, null, null, null, "folder_id ASC");
	}

	public Cursor getMessageFolder(int folderId)
	{
		Cursor c = database.query("message_folders", null, "folder_id=?", new String[] {String.valueOf(folderId)}, null, null, null);
		return c;
	}

	public void deleteMessageFolder(long folderId)
	{
		database.delete("message_folders", "folder_id=?", new String[] {String.valueOf(folderId)});
	}

	public Cursor getMessages(int folderId)
	{
		Log.logMessage("DB getMessages() " + folderId);
		// Body is left out of this list query; rows come newest first.
		Cursor c = database.query("messages",
				new String[] {"_id", "message_id", "subject", "sender", "recipient", "date_received", "read"},
				"folder_id=?",
				new String[] {String.valueOf(folderId)},
				null, null, "date_received DESC");
		return c;
	}

	public void insertFeedbackListing(
			String user,
			int score,
			String comment,
			int time,
			int type,
			int role
	)
	{
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("user_score", score);
		values.put("comment", comment);
		values.put("time", time);
		values.put("type", type);
		values.put("role", role);
		database.insert("feedback_listing_result", null, values);
	}

	public Cursor  getFeedbackListing()
	{
		Cursor c = database.query("feedback_listing_result", null, null, null, null, null, null);
		return c;
	}

	public void clearFeedbackListing()
	{
		database.execSQL("DELETE FROM feedback_listing_result");
	}

	public void insertFeedbackAwaiting(long itemId, String user, long transId, String title, int endTime, int role)
	{
		ContentValues values = new ContentValues();
		values.put("item_id", itemId);
		values.put("user", user);
		values.put("trans_id", transId);
		values.put("title", title);
		values.put("end_time", endTime);
		values.put("role", role);
		database.insert("feedback_awaiting", null, values);
	}

	public void clearFeedbackAwaiting()
	{
		database.execSQL("DELETE FROM feedback_awaiting");
	}

	public Cursor getFeedbackAwaiting()
	{
		Cursor c = database.query("feedback_awaiting", null, null, null, null, null, null);
		return c;
	}

	public void deleteFeedbackAwaiting(long itemId, long transId)
	{
		String where = "item_id = ? AND trans_id = ?";
		String[] values = {String.valueOf(itemId), String.valueOf(transId)};

		database.delete("feedback_awaiting", where, values);
	}

	public Cursor getSavedSearches()
	{
		Cursor c = database.query("saved_searches", null, null, null, null, null, null);
		return c;
	}

	public void clearSavedSearches()
	{
		database.delete("saved_searches", null, null);
	}

	public void insertSavedSearch(ContentValues values)
	{
		database.insert("saved_searches", null, values);
	}

	public void insertSearch(ContentValues values)
	{
		database.insert("search", null, values);
	}

	public Cursor getSearch(long searchSet)
	{
		Cursor c = database.query("search", null, "search_set=?", new String[] {String.valueOf(searchSet)}, null, null, null);
		// getCount makes the query run right away so the row count can be logged.
		Log.logDebug("Db", "getSearch() " + c.getCount());
		return c;
	}

	public void markItemViewed(long itemId)
	{
		ContentValues values = new ContentValues();
		values.put("item_id", itemId);
		values.put("date_viewed", Date.currentEpochSeconds());
		// Replace against the UNIQUE item_id keeps one row per item and refreshes its view time.
		database.replace("item_view_log", null, values);
	}
	
	
	public void clearItemViewLog()
	{
		database.delete("item_view_log", null, null);
	}
	
	
	
	public Cursor getWebItems()
	{
		Cursor c = database.query("web_items", null, null, null, null, null, null);
		return c;
	}
	
	
	public void insertWebItem(ContentValues values)
	{
		database.insert("web_items", null, values);
	}
	
	
	public void clearWebItems()
	{
		database.delete("web_items", null, null);
	}

	/**
	 * Builds a new helper each time; getWritableDatabase runs onCreate or onUpgrade when needed
	 * and may throw SQLException.
	 */
	public Db open() throws SQLException
	{
		helper = new DbHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	// Reopens the database if it has been closed.
	public void ensureOpen() {
		// Needs open to have run once, since it checks the existing handle before reopening.
		if(!database.isOpen()) this.open();
	}

	public void close()
	{
		// Closes the database held by the current helper, after which ensureOpen will reopen it.
		helper.close();
	}

	public void addObserver(DbObserver observer)
	{
		this.observers.add(observer);
	}

	public void removeObserver(DbObserver observer)
	{
		this.observers.remove(observer);
	}

	public void notifyObservers()
	{
		Iterator<DbObserver> iterator = this.observers.iterator();
		while(iterator.hasNext())
		{
			// Observers run on the calling thread, one after another, each given this Db.
			iterator.next().onDbChanged(this);
		}
	}

	public static Db getInstance() throws DbException
	{
		// Throws until a Db has been constructed.
		if(instance == null) throw new DbException("Database instance has not been initialized");
		return instance;
	}
}
