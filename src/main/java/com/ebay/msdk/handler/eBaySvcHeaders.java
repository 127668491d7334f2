/*
 * Holds the names of the transport headers and the one query parameter set on outgoing calls to
 * SOA-style, Trading and Shopping services. It also holds SYSREQHEADERS, the names the SDK
 * reserves for itself. eBaySvcInvocationHandler throws HEADER_NOT_ALLOWED when a caller-set
 * transport header matches a reserved name, and then writes these headers itself; eBayLoginHandler
 * writes the token header on a token retry.
 */
package com.ebay.msdk.handler;

import java.util.ArrayList;
import java.util.Arrays;

public final class eBaySvcHeaders {

    /**
     * Added as a query parameter on Shopping calls only; it is also in SYSREQHEADERS, so a
     * transport header with this name is refused.
     */
    public final static String QUERY_PARAM_API_CALL_NAME = "callname";

    /**
     * The SOAP Action
     */
    public final static String HEADER_SOA_OPERATION_NAME = "X-EBAY-SOA-OPERATION-NAME";
    /**
     * Written for every service name other than Shopping and Trading; the global id is not
     * reserved, so a value the caller sets is kept.
     */
    public final static String HEADER_SOA_SERVICE_NAME = "X-EBAY-SOA-SERVICE-NAME";
    public final static String HEADER_SOA_SECURITY_APPNAME = "X-EBAY-SOA-SECURITY-APPNAME";
    public final static String HEADER_SOA_MESSAGE_ENCODING = "X-EBAY-SOA-MESSAGE-ENCODING";
    public final static String HEADER_SOA_REQUEST_DATA_FORMAT = "X-EBAY-SOA-REQUEST-DATA-FORMAT";
    public final static String HEADER_SOA_RESPONSE_DATA_FORMAT = "X-EBAY-SOA-RESPONSE-DATA-FORMAT";
    public final static String HEADER_SOA_GLOBAL_ID = "X-EBAY-SOA-GLOBAL-ID";

    /**
     * Trading site id is not reserved and keeps a caller value; the version header is reserved and
     * is filled with the SDK default.
     */
    public final static String HEADER_TRADING_API_SITEID = "X-EBAY-API-SITEID";
    public final static String HEADER_TRADING_API_VERSION ="X-EBAY-API-COMPATIBILITY-LEVEL";


    public final static String HEADER_API_CALL_NAME = "X-EBAY-API-CALL-NAME";
    public final static String HEADER_API_APP_NAME = "X-EBAY-API-APP-NAME";
    public final static String HEADER_API_DEV_NAME = "X-EBAY-API-DEV-NAME";
    public final static String HEADER_API_CERT_NAME = "X-EBAY-API-CERT-NAME";
    public final static String HEADER_API_APP_ID = "X-EBAY-API-APP-ID";
    // this is the token
    public final static String HEADER_API_IAF_TOKEN = "X-EBAY-API-IAF-TOKEN";

    /**
     * Written on Shopping calls only when a campaign id exists; each one keeps a caller value.
     */
    public final static String HEADER_API_TRACKING_ID = "X-EBAY-API-TRACKING-ID";
    public final static String HEADER_API_AFFILIATE_USER_ID = "X-EBAY-API-AFFILIATE-USER-ID";
    public final static String HEADER_API_TRACKING_PARTNER_CODE = "X-EBAY-API-TRACKING-PARTNER-CODE";

    /**
     * Shopping uses a site id name with a hyphen ("SITE-ID"), unlike the Trading name ("SITEID"),
     * so the two do not collide.
     */
    public final static String HEADER_SHOPPING_API_SITEID = "X-EBAY-API-SITE-ID";
    public final static String HEADER_SHOPPING_API_RESPONSE_ENCODING = "X-EBAY-API-RESPONSE-ENCODING";
    public final static String HEADER_SHOPPING_API_REQUEST_ENCODING = "X-EBAY-API-REQUEST-ENCODING";
    public final static String HEADER_SHOPPING_API_VERSION = "X-EBAY-API-VERSION";


    /**
     * User-Agent is reserved; the device id header is not, but the invocation handler overwrites
     * it anyway.
     */
    public final static String HEADER_USER_AGENT = "User-Agent";
    // device id
    public final static String HEADER_DEVICEID = "X-EBAY3PP-DEVICE-ID";

    // headers reserved by the SDK that callers may not set themselves
    public final static ArrayList<String> SYSREQHEADERS = new ArrayList<String>(
            Arrays.asList(HEADER_SOA_OPERATION_NAME, HEADER_SOA_SERVICE_NAME,
                    HEADER_SOA_SECURITY_APPNAME, HEADER_SOA_MESSAGE_ENCODING,
                    HEADER_SOA_REQUEST_DATA_FORMAT,
                    HEADER_SOA_RESPONSE_DATA_FORMAT, HEADER_API_CALL_NAME,
                    HEADER_API_APP_NAME, HEADER_API_DEV_NAME,
                    HEADER_API_CERT_NAME, HEADER_API_APP_ID,
                    HEADER_API_IAF_TOKEN, HEADER_TRADING_API_VERSION,
                    HEADER_SHOPPING_API_VERSION, HEADER_SHOPPING_API_REQUEST_ENCODING, HEADER_SHOPPING_API_RESPONSE_ENCODING,
                    HEADER_USER_AGENT, QUERY_PARAM_API_CALL_NAME));
}
