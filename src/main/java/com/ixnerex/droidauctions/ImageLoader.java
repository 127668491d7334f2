/*
 * Shows remote images in ImageViews, reading a persisted copy from Db first and downloading on a
 * miss. On a miss the view is cleared and a request (a Group) is queued. Only one download runs at
 * a time: startNextDownload takes the head of the queue when the downloading flag is clear, a
 * DownloadThread fetches and decodes it in the background, and a Handler posts onDownloadFinished
 * back. onDownloadFinished may store the bitmap, applies it to the view unless the view has since
 * asked for another URL, then clears the flag and starts the next request. The queue, the flag and
 * pendingUrls are used without locks.
 */
package com.ixnerex.droidauctions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.ixnerex.droidauctions.db.Db;
import com.ixnerex.droidauctions.db.DbException;
import com.ixnerex.droidauctions.util.Date;
import com.ixnerex.droidauctions.util.Log;
import com.ixnerex.droidauctions.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class ImageLoader {
	/**
	 * Created by getInstance on its first call, then reused.
	 */
	private static ImageLoader	instance;
	
	/**
	 * Set only between startNextDownload and onDownloadFinished, which reads the finished Group
	 * from it.
	 */
	private DownloadThread			downloadThread;
	
	private Bitmap							cachedBitmap;
	/**
	 * Shown for a download that produced no bitmap, but only when it is non-null and the request
	 * has a view.
	 */
	private Bitmap							fallbackBitmap;
	/**
	 * Maps imageView.toString() to the URL most recently requested for that view, so a late result
	 * for an older URL is not applied.
	 */
	private Map<String, String>	pendingUrls		= new HashMap<String, String>();
	/**
	 * Only read by preload, where a hit skips queueing.
	 */
	private HashMap<String, Bitmap>	bitmapCache	= new HashMap<String, Bitmap>();
	
	/**
	 * Waiting requests in FIFO order; the running request is no longer in here.
	 */
	private Queue<Group>				queue						= new LinkedList<Group>();
	
	private Db									db;
	
	/**
	 * Set in startNextDownload and cleared in onDownloadFinished, so a second download cannot
	 * start while one runs.
	 */
	private boolean							downloading			= false;
	
	private ImageLoader() {
	}
	
	/**
	 * Returns null when there is no record, when the bytes do not decode, or when any exception is
	 * thrown.
	 */
	public Bitmap loadCachedBitmap(String url) {
		
		Bitmap bitmap = null;
		
		try {
			byte[] record = Db.getInstance().getBitmap(Util.cacheKey(url));
			
			if (record != null) {
				bitmap = BitmapFactory.decodeByteArray(record, 0, record.length);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
		}
		
		return bitmap;
	}
	
	public void display(ImageView imageView, String downloadUrl) {
		// Passes cached false, so a downloaded bitmap is shown but never written to Db.
		displayImage(imageView, downloadUrl, false, 0);
	}
	
	/**
	 * A null URL does nothing, so the view keeps whatever it showed before.
	 */
	public void displayImage(ImageView imageView, String downloadUrl, boolean cached, int bitmapType) {
		
		if (downloadUrl != null) {
			
			try {
				// Recorded before any lookup, so an older download still in flight for this view
				// is discarded when it finishes.
				pendingUrls.put(imageView.toString(), downloadUrl);
				boolean bitmapBuilt = false;
				
				try {
					// Looked up once and kept for later calls.
					if (db == null) {
						db = Db.getInstance();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				
				byte[] record = db.getBitmap(Util.cacheKey(downloadUrl));
				if (record != null) {
					
					cachedBitmap = BitmapFactory.decodeByteArray(record, 0, record.length);
					if (cachedBitmap != null) {
						imageView.setImageBitmap(cachedBitmap);
						
						bitmapBuilt = true;
					} else {
						Log.logMessage("BITMAP BUILD ERROR");
					}
					
				} else {
					Log.logMessage("NO IMAGE CACHED");
				}
				
				if (!bitmapBuilt) {
					// Clearing first stops a reused view from showing its previous image while the
					// download waits.
					imageView.setImageBitmap(null);
					
					try {
						enqueue(imageView, downloadUrl, cached, bitmapType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}
	
	public void preload(String bitmapUrl) {
		if (bitmapCache.get(bitmapUrl) == null) {
			// The request has no view and is saved with bitmapType 0, the default left by the
			// view-less Group constructor.
			enqueueUrl(bitmapUrl, true);
		}
	}
	
	public void enqueue(ImageView imageView, String bitmapUrl, boolean cache,
			int flag) {
		
		// Removes at most one older queued request for the same view, or for the same URL when
		// there is no view, then appends the new one. Example: with queue [U1 for v1, U2 for v2],
		// enqueue(v1, U3) leaves [U2 for v2, U3 for v1]. A download already running is not
		// touched.
		Iterator<Group> queueIter = queue.iterator();
		
		// drop an older queued request for the same target
		if (imageView != null) {
			while (queueIter.hasNext()) {
				Group group = queueIter.next();
				if ((group.imageView != null) && group.imageView.equals(imageView)) {
					queueIter.remove();
					break;
				}
			}
		} else if (bitmapUrl != null) {
			while (queueIter.hasNext()) {
				Group group = queueIter.next();
				if ((group.url != null) && group.url.equals(bitmapUrl)) {
					queueIter.remove();
					break;
				}
			}
		}
		
		Log.logMessage("QUEUE LOADED");
		
		Group group = new Group(imageView, bitmapUrl, null, cache, flag);
		queue.add(group);
		
		// Starts at once only when nothing is downloading; otherwise the request waits for
		// onDownloadFinished.
		startNextDownload();
	}
	
	public void enqueueUrl(String bitmapUrl, boolean cache) {
		Iterator<Group> queueIter = queue.iterator();
		// drop an older queued request for the same URL
		if (bitmapUrl != null) {
			while (queueIter.hasNext()) {
				Group group = queueIter.next();
				if (group.url.equals(bitmapUrl)) {
					queueIter.remove();
					break;
				}
			}
		}
		
		Group group = new Group(bitmapUrl, null, cache);
		queue.add(group);
		startNextDownload();
	}
	
	/**
	 * Removes the head before the thread starts, so it cannot be matched or removed by a later
	 * enqueue.
	 */
	private void startNextDownload() {
		Iterator<Group> queueIter = queue.iterator();
		if (!downloading && queueIter.hasNext()) {
			downloading = true;
			Group group = queueIter.next();
			queueIter.remove();
			downloadThread = new DownloadThread(group);
			downloadThread.start();
		}
	}
	
	/**
	 * Runs on the Handler's thread once per finished DownloadThread, whether or not the download
	 * worked.
	 */
	private void onDownloadFinished() {
		if (downloadThread != null) {
			Group group = downloadThread.group;
			// Null when the connection failed or the data could not be decoded.
			if (group.bitmap != null) {
				
				// cached into persistent store (only if it's a good decode)
				if (group.cache) {
					
					ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
					// Stored as JPEG at quality 80 under Util.cacheKey(url), the same key
					// displayImage and loadCachedBitmap read, with the request's type and the
					// current epoch seconds.
					group.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytearrayoutputstream);
					
					try {
						Db.getInstance().saveBitmap(Util.cacheKey(group.url),
								bytearrayoutputstream.toByteArray(), group.bitmapType, Date.currentEpochSeconds());
						
					} catch (DbException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				
				if (group.imageView != null) {
					// linked to an existing ImageView through URL
					if ((!pendingUrls.containsKey(group.imageView.toString()))
							|| pendingUrls.get(group.imageView.toString()).equals(group.url)) {
						// skip if the ImageView has since been given another URL
						group.imageView.setImageBitmap(group.bitmap);
						pendingUrls.remove(group.imageView.toString());
					}
				}
			} else {
				if (fallbackBitmap != null && group.imageView != null) {
					group.imageView.setImageBitmap(fallbackBitmap);
				}
			}
		}
		// Both must be reset before startNextDownload, which does nothing while downloading is
		// still true.
		downloadThread = null;
		downloading = false;
		startNextDownload();
	}
	
	public static ImageLoader getInstance() {
		if (instance == null) {
			ImageLoader.instance = new ImageLoader();
		}
		return instance;
	}
	
	/**
	 * One queued request; imageView is null for preload requests.
	 */
	class Group {
		
		public int				bitmapType	= 0;
		public ImageView	imageView;
		public String			url;
		public Bitmap			bitmap;
		public boolean		cache;
		
		public Group(ImageView imageView, String url, Bitmap bitmap,
				boolean cache, int flag) {
			this.imageView = imageView;
			this.url = url;
			this.bitmap = bitmap;
			this.cache = cache;
			this.bitmapType = flag;
		}
		
		/**
		 * Leaves imageView null and bitmapType 0.
		 */
		public Group(String url, Bitmap bitmap, boolean cache) {
			this.url = url;
			this.bitmap = bitmap;
			this.cache = cache;
		}
	}
	
	class DownloadThread extends Thread {
		private HttpURLConnection	connection;
		
		/**
		 * Created while the thread object is built, so it is bound to the Looper of the thread
		 * that called startNextDownload and completion runs there.
		 */
		final Handler	handler	= new Handler();
		
		public Group	group;
		
		public DownloadThread(Group group) {
			this.group = group;
		}
		
		@Override
		public void run() {
			Log.logMessage("QUEUE THREAD RUN");
			InputStream in = null;
			connection = null;
			try {
				// The URL is passed through SDKUtils.serverUrl before the connection is opened.
				connection = (HttpURLConnection) new URL(com.ebay.msdk.util.SDKUtils.serverUrl(group.url)).openConnection();
				connection.setDoInput(true);
				connection.connect();
				in = connection.getInputStream();
				// decodeStream gives null for data it cannot decode, leaving group.bitmap null.
				group.bitmap = BitmapFactory.decodeStream(in);
				in.close();
				connection.disconnect();
				in = null;
				// Nulled after a clean close so the cleanup below does nothing a second time.
				connection = null;
			} catch (Exception ex) {
			} catch (OutOfMemoryError ex) {
			}
			// Reached with a live stream or connection only when an error cut the try block short.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignore) {
				}
			}
			disconnect();
			connection = null;
			// Posted on every path, success or failure, so the queue always moves on.
			handler.post(completion);
		}
		
		public void disconnect() { if (connection != null) connection.disconnect(); }
		
		final Runnable	completion	= new Runnable() {
																@Override
																public void run() {
																	onDownloadFinished();
																}
															};
	}
	
}
