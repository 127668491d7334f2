/*
 * Base finding request that holds an operation name and accumulates XML fragments. buildUrl forms
 * the REST URL from Config settings, the operation name, a fixed service version and a site global
 * id.
 */
package com.ixnerex.droidauctions.api.finding.xml;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.Site;
import com.ixnerex.droidauctions.api.Config;

public class Request implements FindingRequest {

    protected String callName = null;
    /**
     * Starts empty, and appendFragment concatenates in call order. buildUrl does not read it.
     */
    protected String fragments = new String();

    public Request(String callName) {
        this.callName = callName;
    }

    public void appendFragment(String fragment) {
        fragments += fragment;
    }

    @Override
    public String buildUrl() {
        Config config = Config.getInstance();

        String query = config.getSetting(Config.FINDING_URL) + "?OPERATION-NAME=" + callName + "&SERVICE-VERSION=1.11.0" + "&SECURITY-APPNAME="+config.getSetting(Config.ENCODED_DEV_ID_COLUMN) + "&RESPONSE-DATA-FORMAT=XML&REST-PAYLOAD";
        // When the "searchglobal" preference is true (default false), the US global id replaces
        // the current App.site id.
        if (App.getInstance().getPrefs().getBoolean("searchglobal", false)) {
            query += "&GLOBAL-ID=" + Site.US.getGlobalId();
        } else {
            query += "&GLOBAL-ID=" + App.site.getGlobalId();
        }
        return query;
    }
}
