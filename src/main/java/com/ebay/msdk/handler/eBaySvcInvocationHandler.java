/*
 * Fills in the addressing and identification data for an outgoing service call on its first
 * attempt; retries return at once and keep the headers from that attempt. It rejects caller-set
 * reserved headers and resolves the app id and the endpoint URL for the current SDK environment.
 * It then sets headers according to the service name: Shopping and Trading calls get API-style
 * headers, and every other service gets SOA headers plus affiliate data written into the request
 * object by reflection. User-Agent and device id headers are added last. For Trading, the token
 * comes from the TOKEN property, so eBayLoginHandler must run before this handler.
 */
package com.ebay.msdk.handler;

import com.ebay.msdk.SDKInitializer;
import com.ebay.msdk.SDKVersion;
import com.ebay.msdk.affiliate.AffiliateTrackingManager;
import com.ebay.msdk.util.DeviceIdUtil;
import com.ebay.msdk.util.EbaySite;
import com.ebay.msdk.util.RequestInfo;
import com.ebay.msdk.util.SDKUtils;
import com.ebay.types.common.soa.Affiliate;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.RequestContext;
import org.ixmevo.msif.core.ServiceAccessPolicy;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.SystemErrors;
import org.ixmevo.msif.core.handler.Handler;
import org.ixmevo.msif.util.Constants;
import org.ixmevo.msif.util.LOGUtil;

/**
 * This class sets the application specific addressing information what ever
 * is required for the processing of the envelope.
 */
public class eBaySvcInvocationHandler implements Handler {
    /**
     * invoke compares only the first two names; any other service name, this one included, takes
     * the SOA branch.
     */
    public static final String SVC_TYPE_SHOPPING = "Shopping";
    public static final String SVC_TYPE_TRADING = "eBayAPIInterfaceService";
    public static final String SVC_TYPE_SOA = "FindingService";

    /**
     * Sent as the partner code header on Shopping calls and used as the affiliate networkId on SOA
     * requests.
     */
    public static final String PARTNER_CODE = "9";

    /**
     * Static, so the field found on the first request object is reused for later calls without
     * another scan.
     */
    private static Field affiliateField;


    /**
     * Keeps no configuration.
     */
    @Override
    public void init(InitContext initContext) throws ServiceClientException {

    }


    /**
     * Assigns the application specific addressing information. These includes application
     * id, url and endpoint information for routing.
     *
     * @param context - message context
     * @throws ServiceClientException
     */
    @Override
    public void invoke(MessageContext context) throws ServiceClientException {
        // if there is a retry, don't do any.
        if (context.getRetryContext() != null)
            return;

        // check the protected header
        RequestContext requestContext = context.getRequestContext();
        // This check runs before the try block, so HEADER_NOT_ALLOWED reaches the caller
        // unwrapped.
        Map<String, String> headers = requestContext.getTransportHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (eBaySvcHeaders.SYSREQHEADERS.contains(entry.getKey()))
                throw new ServiceClientException(new ErrorData(SystemErrors.HEADER_NOT_ALLOWED, entry.getKey()));
        }


        String svcName = context.getServiceName();

        AffiliateTrackingManager atm = null;
        atm = AffiliateTrackingManager.getInstance(context
                .getApplicationContext());

        // Any Throwable from here on, including the ServiceClientExceptions thrown inside, is
        // rethrown as SYSTEM_ERROR carrying only the original message.
        try {

            SDKInitializer.Environment env = SDKInitializer.getEnvironment();
            String operationName = context.getOperationName();

            String applicationId = context.getApplicationInfo().getAppId(env.name());
            if (applicationId == null) {
                throw new ServiceClientException(new ErrorData(SystemErrors.NO_APP_NAME, svcName));
            }

            // set the endpoint URL
            if (env != null && context.getProperty(Constants.PROP_RUNTIME_URL_OVERWRITE) == null) {
                // Skipped when a runtime URL override property is present; otherwise the policy's
                // location map is keyed by the environment name, and a missing entry fails as
                // UNKNOWN_ENV.
                ServiceAccessPolicy policy = context.getServiceAccessPolicy();
                if (policy == null || policy.getServiceLocation() == null)
                    throw new ServiceClientException(new ErrorData(SystemErrors.UNKNOWN_ENV, env));
                String location = policy.getServiceLocation().get(env.toString());
                if (location == null)
                    throw new ServiceClientException(new ErrorData(SystemErrors.UNKNOWN_ENV, env));
                context.setServiceURL(new URL(SDKUtils.serverUrl(location)));
            }

            if (SVC_TYPE_SHOPPING.equals(svcName)) {
                // ********** Request Context **********
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_CALL_NAME, operationName);
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_APP_ID, applicationId);

                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SHOPPING_API_REQUEST_ENCODING, context.getRequestDataBinding());

                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SHOPPING_API_RESPONSE_ENCODING, context.getResponseDataBinding());

                // Site id and version are defaults and are used only when the caller left the
                // header empty.
                if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_SHOPPING_API_SITEID) == null) {
                    requestContext.setTransportHeader(
                            eBaySvcHeaders.HEADER_SHOPPING_API_SITEID, "" + EbaySite.getSiteId());
                }
                // default getShopping api version
                if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_SHOPPING_API_VERSION) == null)
                    requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SHOPPING_API_VERSION, SDKVersion.API_VERSION);

                // The operation name goes into both the call name header and the query string.
                context.getRequestContext().setQueryParameter(eBaySvcHeaders.QUERY_PARAM_API_CALL_NAME,
                        operationName);
                // Tracking headers need a campaign id; each header is filled only if it is still
                // empty.
                if (atm != null && atm.getCampaignID() != null) {

                    if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_API_TRACKING_ID) == null)
                        requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_TRACKING_ID,
                                atm.getCampaignID());
                    if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_API_AFFILIATE_USER_ID) == null)
                        requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_AFFILIATE_USER_ID,
                                atm.getCustomID());

                    if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_API_TRACKING_PARTNER_CODE) == null)
                        requestContext.setTransportHeader(
                                eBaySvcHeaders.HEADER_API_TRACKING_PARTNER_CODE, PARTNER_CODE);
                }

            } else if (SVC_TYPE_TRADING.equals(svcName)) {
                // ********** Request Context **********
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_CALL_NAME, operationName);
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_APP_NAME, applicationId);

                if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_TRADING_API_SITEID) == null)
                    requestContext.setTransportHeader(eBaySvcHeaders.HEADER_TRADING_API_SITEID, "" + EbaySite.getSiteId());

                // The TOKEN property from eBayLoginHandler takes priority over any existing header
                // value; the result is written back even when it is null.
                String token = (String) context.getProperty("TOKEN");
                if (token == null)
                    token = requestContext.getTransportHeader(eBaySvcHeaders.HEADER_API_IAF_TOKEN);
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_API_IAF_TOKEN, token);

                if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_TRADING_API_VERSION) == null)
                    requestContext.setTransportHeader(eBaySvcHeaders.HEADER_TRADING_API_VERSION, SDKVersion.API_VERSION);

            } else {
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SOA_SERVICE_NAME, context.getServiceName());

                // SOAP
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SOA_OPERATION_NAME, operationName);
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SOA_REQUEST_DATA_FORMAT, context.getRequestDataBinding());
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SOA_RESPONSE_DATA_FORMAT, context.getResponseDataBinding());
                requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SOA_SECURITY_APPNAME, applicationId);

                // The global id default is applied only if the caller has not set one.
                if (requestContext.getTransportHeader(eBaySvcHeaders.HEADER_SOA_GLOBAL_ID) == null)
                    requestContext.setTransportHeader(eBaySvcHeaders.HEADER_SOA_GLOBAL_ID, EbaySite.getSiteGlobalId());

                // set affiliate information directly in the request
                if (atm != null && atm.getCampaignID() != null) {
                    context.getApplicationContext();
                    setAffiliateInfo(context.getRequest(), atm);
                }
            }

            // These two headers are common to every branch and overwrite any earlier value.
            requestContext.setTransportHeader(eBaySvcHeaders.HEADER_USER_AGENT, RequestInfo.getUserAgent(context.getApplicationContext()));
            // Device Id x3pp-DeviceId
            requestContext.setTransportHeader(eBaySvcHeaders.HEADER_DEVICEID,
                    DeviceIdUtil.getDeviceId(context.getApplicationContext()));

        } catch (Throwable thr) {
            // Logs a fixed message and replaces the original exception, so its type and stack are
            // not passed on.
            LOGUtil.e("Errors in setting up service invocation");
            throw new ServiceClientException(new ErrorData(SystemErrors.SYSTEM_ERROR, thr.getMessage()));
        }

    }

    /**
     * Adds affiliate tracking information to the application defined request data. Tracking
     * information can be tracking id, custom id and network id.
     *
     * @param request - the request object holding an Affiliate field
     * @param atm - source of the campaign and custom ids
     * @throws ClassNotFoundException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    private static void setAffiliateInfo(Object request, AffiliateTrackingManager atm)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        // A null request is left as it is.
        if (request != null) {

            // getFields returns only public fields, inherited ones included, so the Affiliate
            // field must be public.
            Field[] fields = request.getClass().getFields();
            Affiliate newAf = null;
            // Cache the affiliate field to avoid reflection cost
            if (affiliateField == null) {
                // Takes the first field whose declared type is exactly Affiliate; a subclass type
                // does not match.
                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    if (f.getType() == Affiliate.class) {
                        affiliateField = f;
                        break;
                    }
                }
            }
            if (affiliateField != null) {
                Affiliate af = (Affiliate) affiliateField.get(request);

                // A missing Affiliate object is created and attached before it is filled in.
                if (af == null) {
                    newAf = new Affiliate();
                    affiliateField.set(request, newAf);
                    af = newAf;
                }
                // Each value is filled only when null, so values already set on the request are
                // kept.
                if (af.trackingId == null)
                    af.trackingId = atm.getCampaignID();
                if (af.customId == null)
                    af.customId = atm.getCustomID();
                if (af.networkId == null)
                    af.networkId = PARTNER_CODE;
            } else {
                // A request with no Affiliate field is logged and sent on without affiliate data;
                // it is not treated as an error.
                LOGUtil.i("Finding affiliate field not found. Failed to set affiliate info in request.");
            }

        }
    }
}
