/*
 * Supplies an authentication token for requests whose service access policy requires
 * authentication. On a retry whose errors include the expired-token or invalid-token error id, the
 * cached token is cleared; otherwise the cached token is read. When no token is at hand, the
 * sign-in page is shown with the InitContext saved by init, so init must run before invoke. The
 * token is then read again and stored in the message context as the TOKEN property, which
 * eBaySvcInvocationHandler reads for Trading calls.
 */
package com.ebay.msdk.handler;

import android.content.Context;

import com.ebay.msdk.error.eBaySDKErrors;
import com.ebay.msdk.security.SignInView;
import com.ebay.msdk.security.TokenManager;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceAccessPolicy;
import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.core.error.RetryContext;
import org.ixmevo.msif.core.handler.Handler;

/**
 * a Handler set a token if available for the http client request header
 */
public class eBayLoginHandler implements Handler {

    private Context appContext = null;
    private InitContext initContext = null;

    @Override
    public void init(InitContext initContext) throws ServiceClientException {
        this.initContext = initContext;
    }

    @Override
    public void invoke(MessageContext context) throws ServiceClientException {

        // Refreshed on every invoke; TokenManager and the sign-in view both use it.
        appContext = context.getApplicationContext();

        ServiceAccessPolicy policy = context.getServiceAccessPolicy();
        boolean isAuthReq = policy.requireAuthentication();
        boolean deleteToken = false;
        String token = null;

        if (!isAuthReq) {
            return;
        }

        RetryContext rc = context.getRetryContext();
        // Any matching error sets the flag and other error ids are ignored; a null or empty error
        // list leaves it false.
        if (rc != null && rc.errorData != null && rc.errorData.size() > 0) {
            for (ErrorData ed : rc.errorData) {
                if (ed.errorId == eBaySDKErrors.IAF_TOKEN_EXPIRED.errorId) {
                    deleteToken = true;
                } else if (ed.errorId == eBaySDKErrors.IAF_TOKEN_INVALID
                        .errorId) {
                    deleteToken = true;
                }
            }
        }

        if (deleteToken) {
            // Clearing leaves token null, so the sign-in prompt below runs.
            TokenManager.clearToken(appContext);

        } else {
            token = TokenManager.getToken(appContext);
        }
        if (token == null) {
            // no token cached, prompt for sign in
            SignInView.getInstance().displaySignUpPage(appContext, this.initContext);
        }

        // Read again after a possible sign-in; if nothing was stored, TOKEN is set to null.
        token = TokenManager.getToken(appContext);



        context.setProperty("TOKEN", token);
        // eBaySvcInvocationHandler returns early on retries, so on a token retry the new token
        // header is written here.
        if (deleteToken)
            context.getRequestContext().setTransportHeader(eBaySvcHeaders.HEADER_API_IAF_TOKEN,
                    TokenManager.getToken(appContext));
    }
}
