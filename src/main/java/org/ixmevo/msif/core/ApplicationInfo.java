package org.ixmevo.msif.core;

/**
 * ApplicationInfo holds the information that identifies an application: application id, developer id and certificate.
 * The values are either given directly or read from an {@link ApplicationKeysConfigHolder}.
 */
public class ApplicationInfo {
	/**
	 * These three fields hold the fixed values. When keysHolder is set, the env-based getters and
	 * all the setters go to the holder instead.
	 */
	private String            appId     = null;
	private String            cert      = null;
	private String            devId     = null;
	private ApplicationKeysConfigHolder keysHolder = null; 
	
	/**
	 * creates an ApplicationInfo from fixed values; the environment is ignored.
	 * 
	 * @param appId
	 *          ebay appid
	 * @param devId
	 *          devid
	 * @param cert
	 *          cert
	 */
	public ApplicationInfo(String appId, String devId, String cert) {
		this.appId = appId;
		this.devId = devId;
		this.cert = cert;
	}

	/**
	 * Keys are looked up per environment in the holder. Calls without an env use the holder's
	 * default environment.
	 */
	public ApplicationInfo(ApplicationKeysConfigHolder keysHolder) {
		this.keysHolder = keysHolder;
	}
	


	/**
	 * @return the appId
	 */
	public String getAppId() throws ServiceClientException {
		// Nothing is cached here, so each call asks the holder again and can throw each time.
		return (keysHolder != null) ? keysHolder.getAppId() : appId;
	}
	
	/**
	 * With fixed values the env argument is ignored, and the same appId is returned for every
	 * environment.
	 */
	public String getAppId(String env) throws ServiceClientException {
		return (keysHolder != null) ? keysHolder.getAppId(env) : appId;
	}

	/**
	 * @return the cert
	 */
	public String getCert() throws ServiceClientException {
		// A cert is read from the holder on each call, so later calls see the holder's current
		// value.
		return (keysHolder != null) ? keysHolder.getCert() : cert;
	}

	public String getCert(String env) throws ServiceClientException {
		return (keysHolder != null) ? keysHolder.getCert(env) : cert;
	}

	/**
	 * @return the devId
	 */
	public String getDevId() throws ServiceClientException {
		return (keysHolder != null) ? keysHolder.getDevId() : devId;
	}
	
	public String getDevId(String env) throws ServiceClientException {
		return (keysHolder != null) ? keysHolder.getDevId(env) : devId;
	}

	/**
	 * @param appId
	 *          the appId to set
	 */
	public void setAppId(String appId) throws ServiceClientException {
		// With a holder, the value goes to the default environment's entry. That entry must
		// already exist, or the holder throws.
		if (keysHolder != null) {
			keysHolder.setAppId(appId);
		} else {
			this.appId = appId;
		}
	}
	
	public void setAppId(String appId, String env) throws ServiceClientException {
		if (keysHolder != null) {
			keysHolder.setAppId(appId, env);
		} else {
			this.appId = appId;
		}
	}

	/**
	 * @param cert
	 *          the cert to set
	 */
	public void setCert(String cert) throws ServiceClientException {
		if (keysHolder != null) {
			keysHolder.setCert(cert);
		} else {
			this.cert = cert;
		}
	}
	
	public void setCert(String cert, String env) throws ServiceClientException {
		if (keysHolder != null) {
			keysHolder.setCert(cert, env);
		} else {
			this.cert = cert;
		}
	}

	/**
	 * @param devId
	 *          the devId to set
	 */
	public void setDevId(String devId) throws ServiceClientException {
		if (keysHolder != null) {
			keysHolder.setDevId(devId);
		} else  {
			this.devId = devId;
		}
	}
	
	public void setDevId(String devId, String env) throws ServiceClientException {
		if (keysHolder != null) {
			keysHolder.setDevId(devId, env);
		} else {
			this.devId = devId;
		}
	}
	
}
