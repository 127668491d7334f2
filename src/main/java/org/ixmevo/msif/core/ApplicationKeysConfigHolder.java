/*
 * Keeps a list of per-environment application key entries, bound from an application-keys XML
 * element, and reads or overwrites the application id, certificate or developer id of one
 * environment. Every accessor walks appKeys in order and takes the first entry whose env matches
 * case-insensitively. When none matches, it throws a ServiceClientException with APP_KEYS_ERROR.
 * Getters also throw when the matching entry's value is null, while setters only need a match and
 * may store null. The overloads without an environment use the production default.
 */
package org.ixmevo.msif.core;

import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Root;

import java.util.List;

import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;

/**
 * Configuration holder object for the application identification information such as
 * application id, developer id and certificate, kept per environment.
 *
 */
@Root(name = "application-keys")
public class ApplicationKeysConfigHolder {
    /**
     * Filled from repeated application-key entries; if it is never bound it stays null, which
     * every accessor treats as no match.
     */
    @ElementList(entry = "application-key")
    public List<ApplicationKeyConfigHolder> appKeys = null;

    /**
     * Environment used by the no-argument overloads; no method changes it, so they always address
     * the entry whose env equals production, ignoring case.
     */
    private String defaultEnv = "production";

    /**
     * API to get application id by environment.
     *
     * @param env environment
     * @return application id for given environment.
     */
    public String getAppId(String env) throws ServiceClientException {
        // Stays null both when no entry matches and when the first matching entry has a null
        // appId, so both cases end in the same exception.
        String appId = null;

        if (appKeys != null) {
            for (ApplicationKeyConfigHolder holder : appKeys) {
                // The loop stops at the first match, so with entries for PRODUCTION and production
                // only the earlier one is read; a null env argument matches nothing, since
                // equalsIgnoreCase returns false for null.
                if ((holder.env != null) && (holder.env.equalsIgnoreCase(env))) {
                    appId = holder.appId;
                    break;
                }
            }
        }

        if (appId == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.APP_KEYS_ERROR));
        }
        return appId;
    }

    public String getAppId() throws ServiceClientException {
        return getAppId(defaultEnv);
    }

    /**
     * API to get certificate by environment.
     *
     * @param env environment
     * @return certificate for given environment.
     */
    public String getCert(String env) throws ServiceClientException {
        String cert = null;

        if (appKeys != null) {
            for (ApplicationKeyConfigHolder holder : appKeys) {
                if ((holder.env != null) && (holder.env.equalsIgnoreCase(env))) {
                    cert = holder.cert;
                    break;
                }
            }
        }

        if (cert == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.APP_KEYS_ERROR));
        }
        return cert;
    }

    public String getCert() throws ServiceClientException {
        return getCert(defaultEnv);
    }

    /**
     * API to get developer id by environment.
     *
     * @param env environment
     * @return developer id for given environment.
     */
    public String getDevId(String env) throws ServiceClientException {
        String devId = null;

        if (appKeys != null) {
            for (ApplicationKeyConfigHolder holder : appKeys) {
                if ((holder.env != null) && (holder.env.equalsIgnoreCase(env))) {
                    devId = holder.devId;
                    break;
                }
            }
        }

        if (devId == null) {
            throw new ServiceClientException(new ErrorData(SystemErrors.APP_KEYS_ERROR));
        }
        return devId;
    }

    public String getDevId() throws ServiceClientException {
        return getDevId(defaultEnv);
    }

    /**
     * @param appId    the appId to set
     * @param env Environment
     */
    public void setAppId(String appId, String env) throws ServiceClientException {
        // Tracks whether an entry matched, because the stored value itself may be null and cannot
        // signal success.
        boolean found = false;

        if (appKeys != null) {
            for (ApplicationKeyConfigHolder holder : appKeys) {
                // Only the first matching entry is updated; later duplicates for the same
                // environment keep their old value.
                if ((holder.env != null) && (holder.env.equalsIgnoreCase(env))) {
                    holder.appId = appId;
                    found = true;
                    break;
                }
            }
        }

        // Failing here leaves appKeys unchanged, since nothing is written unless a match was
        // found.
        if (found == false) {
            throw new ServiceClientException(new ErrorData(SystemErrors.APP_KEYS_ERROR));
        }
    }

    public void setAppId(String appId) throws ServiceClientException {
        setAppId(appId, defaultEnv);
    }

    /**
     * @param cert    the cert to set
     * @param env Environment
     */
    public void setCert(String cert, String env) throws ServiceClientException {
        boolean found = false;

        if (appKeys != null) {
            for (ApplicationKeyConfigHolder holder : appKeys) {
                if ((holder.env != null) && (holder.env.equalsIgnoreCase(env))) {
                    holder.cert = cert;
                    found = true;
                    break;
                }
            }
        }

        if (found == false) {
            throw new ServiceClientException(new ErrorData(SystemErrors.APP_KEYS_ERROR));
        }
    }

    public void setCert(String cert) throws ServiceClientException {
        setCert(cert, defaultEnv);
    }

    /**
     * @param devId    the devId to set
     * @param env Environment
     */
    public void setDevId(String devId, String env) throws ServiceClientException {
        boolean found = false;

        if (appKeys != null) {
            for (ApplicationKeyConfigHolder holder : appKeys) {
                if ((holder.env != null) && (holder.env.equalsIgnoreCase(env))) {
                    holder.devId = devId;
                    found = true;
                    break;
                }
            }
        }

        if (found == false) {
            throw new ServiceClientException(new ErrorData(SystemErrors.APP_KEYS_ERROR));
        }
    }

    public void setDevId(String devId) throws ServiceClientException {
        setDevId(devId, defaultEnv);
    }
}
