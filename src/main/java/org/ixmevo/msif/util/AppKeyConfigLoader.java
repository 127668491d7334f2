/*
 * Loads the ApplicationKeys.xml asset once and caches the parsed key configuration for the whole
 * process. One shared loader is kept, and the Context passed on its first creation is the one it
 * uses. load returns the static cache when it is filled; otherwise it opens the asset, unmarshals
 * it into an ApplicationKeysConfigHolder and stores it. Any failure becomes a
 * ServiceClientException.
 */
package org.ixmevo.msif.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.ebay.jxb.core.IUnmarshaller;
import com.ebay.jxb.core.XMLPullUnmarshaller;

import java.io.InputStream;

import org.ixmevo.msif.core.ApplicationKeysConfigHolder;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

public class AppKeyConfigLoader {
	private static AppKeyConfigLoader instance = null;

	/**
	 * Static, so a parsed config outlives the loader and is returned on every later load call.
	 */
	private static ApplicationKeysConfigHolder cachedConfig = null;

	private Context context = null;

	private String fileName = "ApplicationKeys.xml";

	private AppKeyConfigLoader(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Later calls return the first instance and ignore their ctx argument.
	 */
	public synchronized static AppKeyConfigLoader getInstance(Context ctx) {
		if (instance == null) {
			instance = new AppKeyConfigLoader(ctx);
		}
		return instance;
	}

	public ApplicationKeysConfigHolder load() throws ServiceClientException {
		// The cache is checked before the context, so a cached config is returned even when the
		// context is null.
		if (cachedConfig != null) {
			return cachedConfig;
		}
		if (context == null) {
		    throw new ServiceClientException(new ErrorData(SystemErrors.NULL_APP_CTX));
		}

		ApplicationKeysConfigHolder holder = null;
		try {
			Resources resources = context.getResources();
			AssetManager assetMgr = resources.getAssets();
			InputStream xmlConfig = assetMgr.open(fileName);
			IUnmarshaller um = new XMLPullUnmarshaller();
			holder = um.read(ApplicationKeysConfigHolder.class, xmlConfig);

			// Filled only after a successful parse, so a failed load leaves the cache empty and
			// the next call tries again.
			cachedConfig = holder;
		} catch (Exception e) {
		    throw new ServiceClientException(new ErrorData(SystemErrors.SYSTEM_ERROR, e.getMessage()));
		}
		return holder;
	}
}
