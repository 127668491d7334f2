/*
 * Reads a per-service-group client configuration from the app's assets, with a fallback location.
 * load builds the asset path from the group name and unmarshals it into a
 * ServiceClientConfigHolder. If that fails for any reason, the same file name is tried under the
 * default folder, and only a second failure raises ServiceClientException. Nothing is cached, so
 * every call reads the asset again.
 */
package org.ixmevo.msif.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.ebay.jxb.core.IUnmarshaller;
import com.ebay.jxb.core.XMLPullUnmarshaller;

import org.ixmevo.msif.core.ServiceClientConfigHolder;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

public class ServiceClientConfigLoader {

	private Context context = null;

	public ServiceClientConfigLoader(Context ctx) {
		this.context = ctx;
	}

	public ServiceClientConfigHolder load(String serviceGroupName)
			throws ServiceClientException {
		if (context == null) {
		    throw new ServiceClientException(new ErrorData(
                    SystemErrors.NULL_APP_CTX));
		}
		String group = serviceGroupName;
		// The group name is used verbatim, so group "Search" gives
		// "client-config/SearchClientConfig.xml".
		String filePath = "client-config/" + group + "ClientConfig.xml";

		AssetManager assetMgr = context.getResources().getAssets();
		IUnmarshaller um = new XMLPullUnmarshaller();
		ServiceClientConfigHolder holder = null;
		try {
			holder = um.read(ServiceClientConfigHolder.class, assetMgr
					.open(filePath));
		} catch (Exception e) {
			// fall back to the default config
			String defaultFP = "client-config-default/" + group
					+ "ClientConfig.xml";
			// Reached on a missing file and on a parse error alike, so a broken primary file is
			// silently replaced by the default one.
			try {
				holder = um.read(ServiceClientConfigHolder.class, assetMgr
						.open(defaultFP));
			} catch (Exception ex) {
			    // Only the fallback's error message is reported; the first failure is discarded.
			    throw new ServiceClientException(new ErrorData(SystemErrors.SYSTEM_ERROR, ex.getMessage()));
			}
		}
		return holder;
	}

}
