package org.ixmevo.msif.core.impl.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.core.handler.Handler;

/**
 * This class will check for availability of network. When a service is invoked, this handler class
 * will check the availability of network and throws error if network is unavilable.
 */
public class ConnectionMonitorHandler implements Handler {
	/**
	 * Checks the network availability and returns true or false.
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager =
		    (ConnectivityManager) context
		        .getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager counts as no network rather than an error.
		if (connectivityManager != null) {
			NetworkInfo[] networkInfoList =
			    connectivityManager.getAllNetworkInfo();
			if (networkInfoList != null) {
				// One connected network of any type is enough to report connectivity.
				for (int i = 0; i < networkInfoList.length; i++) {
					if (networkInfoList[i].isConnected())
						return true;
				}
			}
		}
		return false;
	}

	@Override
	public void init(InitContext ctx) throws ServiceClientException {
		// do nothing

	}

	@Override
	public void invoke(MessageContext ctx) throws ServiceClientException {
		Context context = ctx.getApplicationContext();
		// The call is refused with NETWORK_UNAVAILABLE when no network reports itself connected.
		if (!isNetworkConnected(context)) {
			throw new ServiceClientException(
			    new ErrorData(SystemErrors.NETWORK_UNAVAILABLE));
		}
	}
}
