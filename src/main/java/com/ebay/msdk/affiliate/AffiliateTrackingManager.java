package com.ebay.msdk.affiliate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ebay.msdk.error.eBaySDKErrors;
import com.ebay.msdk.util.DeviceIdUtil;
import com.ebay.msdk.util.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.ixmevo.msif.core.ServiceClientException;
import org.ixmevo.msif.core.error.ErrorData;
import org.ixmevo.msif.util.AppKeyConfigLoader;
import org.ixmevo.msif.util.LOGUtil;

/*****************
 * Facility to perform affiliate tracking.
 * 
 *
 */
public final class AffiliateTrackingManager {

    //==================================================
    // Static Member Data
    //==================================================
    private static String toolId = "10037";


    //==================================================
    // Member Data
    //==================================================
    private Context context = null;

    private String campaignId;
    private String customId;
    private ProgramID programId;

    /**
     * One shared instance, created on the first getInstance call with the context passed then.
     */
    private static AffiliateTrackingManager instance = null;


    //==================================================
    // Constructors
    //==================================================
    private AffiliateTrackingManager(Context context) {
        // Used for the device id, app key config, encrypted user agent values and starting the
        // browser activity.
        this.context = context;
    }


    //==================================================
    // Utility Methods
    //==================================================
    /*****************
     * Constructs a url string using the specified eBay program identifier,
     * eBay campaign identifier, custom identifier, and
     * URL function identifier.
     */
    private StringBuffer buildUrl(ProgramID program, String campIdStr, String customIdStr, int urlFunctionId) throws ServiceClientException {
        StringBuffer buffer = new StringBuffer("http://rover.ebay.com/rover/");
        buffer.append("1");
        buffer.append("/");
        // A null program falls back to the locale default, not to the stored programId field.
        buffer.append(program == null ? LocaleProgramResolver.getDefaultProgramId().getRotationId() : program.getRotationId());
        buffer.append("/");
        buffer.append("1");
        buffer.append("?");
        
        buffer.append("toolid=" + toolId + "&ipn=psmain");
        
        //function id part of campaign manager url
        buffer.append("&icep_ff3=" + urlFunctionId);

        buffer.append("&udid=" + DeviceIdUtil.getDeviceId(context));
        buffer.append("&rfai=" + AppKeyConfigLoader.getInstance(context).load().getAppId());

        //campaignId
        appendParam("campid", campIdStr, buffer);
        //customId
        appendParam("customid", customIdStr, buffer);
        // appendParam throws on a null or blank value. So campaign id, custom id and both
        // encrypted values are required, and any failure aborts before a browser is opened.
        appendParam("ua", RequestInfo.getEncryptedUserAgent(context), buffer);
        appendParam("uaPrime", RequestInfo.getEncryptedParams(context), buffer);

        // Returned unfinished so each launch method can append its own parameters after the common
        // ones.
        return buffer;
    }

    /*****************
     * Opens the specified url in a browser.
     */
    private void openInBrowser(String urlString) {
        LOGUtil.d("Launching browser : " + urlString.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        // Needed because the context may not be an Activity. Starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*****************
     * Adds a name-value pair to a string that represents a url.  If the
     * name-value pair cannot be added then a ServiceClientException is thrown.
     * @param name
     * @param value
     * @param urlForAppend
     * @throws ServiceClientException
     */
    private static void appendParam(String name, String value, StringBuffer urlForAppend) throws ServiceClientException {
        // Null, empty and whitespace-only values are rejected with INVALID_INPUT. Other values are
        // appended as given, so callers encode them where needed.
        if ((value == null) || (value.trim().length() == 0)) {
            throw new ServiceClientException(new ErrorData(eBaySDKErrors.INVALID_INPUT));
        }
        urlForAppend.append("&" + name + "=" + value);
    }

    /**
     * Synchronized so that concurrent first calls create exactly one instance. Later calls return
     * it unchanged, whatever context they pass.
     */
    public static synchronized AffiliateTrackingManager getInstance (Context context) {
        if(instance == null){
            instance = new AffiliateTrackingManager(context);
        }
        return instance;
    }


    //==================================================
    // Accessor Methods
    //==================================================
    /*****************
     * Retrieves the campaign identifier to be used with affiliate tracking.
     * @return
     */
    public final String getCampaignID() {
        return campaignId;
    }

    /*****************
     * Retrieves the custom identifier to be used with affiliate tracking.
     * @return
     */
    public final String getCustomID() {
        return customId;
    }

    /*****************
     * Retrieves the program identifier to be used with affiliate tracking.
     * @return
     */
    public final ProgramID getProgramID() {
        return programId;
    }

    /*****************
     * Sets the campaign identifier to be used with affiliate tracking.
     * @param campaignId
     */
    public final void setCampaignID(String campaignId) {
        this.campaignId = campaignId;
    }

    /*****************
     * Sets the custom identifier to be used with affiliate tracking.
     * @param customId
     */
    public final void setCustomID(String customId) {
        this.customId = customId;
    }

    public final void setProgramID(ProgramID programId) {
        // Null is replaced with the locale default here. The campaign and custom setters keep
        // null, and the launch methods then throw.
        this.programId = programId == null ? LocaleProgramResolver.getDefaultProgramId() : programId;
    }


    //==================================================
    // Public Methods
    //==================================================
    /*****************
     * Launches a web page related to the specified custom page, using the
     * specified eBay program, campaign identifier, and custom identifier.
     * @param program
     * @param campIdStr
     * @param customIdStr
     * @param url
     * @throws ServiceClientException
     */
    public final void launchCustomPage(ProgramID program, String campIdStr, String customIdStr, String url) throws ServiceClientException {
        // Function id 4 here; the home page uses 1, view item 2 and search 9.
        StringBuffer buffer = buildUrl(program, campIdStr, customIdStr, 4);

        try {
            // The target URL is percent-encoded because it is nested inside this query. UTF-8 is
            // always supported by Java, so the catch is not reached in practice.
            appendParam("mpre", URLEncoder.encode(url, "UTF-8"), buffer);
        } catch (UnsupportedEncodingException uee) {
            throw new ServiceClientException(uee);
        }

        openInBrowser(buffer.toString());
    }

    /*****************
     * Launches a web page related to the specified custom page, using the
     * eBay program, campaign identifier, and custom identifier established
     * for this call's class instance.
     * @param url
     * @throws ServiceClientException
     */
    public final void launchCustomPage(String url) throws ServiceClientException {
        // If setProgramID was never called, programId is null and the locale default is used.
        launchCustomPage(programId, campaignId, customId, url);
    }

    /*****************
     * Launches the generic affiliate tracking home page, using the eBay
     * program, campaign identifier, and custom identifier established for this
     * call's class instance.
     * @throws ServiceClientException
     */
    public final void launchHomePage() throws ServiceClientException {
        launchHomePage(programId, campaignId, customId);
    }

    /*****************
     * Launches the generic affiliate tracking home page, using the specified
     * eBay program, campaign identifier, and custom identifier.
     * @param program
     * @param campIdStr
     * @param customIdStr
     * @throws ServiceClientException
     */
    public final void launchHomePage(ProgramID program, String campIdStr, String customIdStr) throws ServiceClientException {
        StringBuffer buffer = buildUrl(program, campIdStr, customIdStr, 1);
        // Picks the vector id from the same program, or the same locale default, that buildUrl
        // used for the rotation id.
        appendParam("icep_vectorid", program == null ? LocaleProgramResolver.getDefaultProgramId().getVectorId() : program.getVectorId(), buffer);
        openInBrowser(buffer.toString());
    }

    /*****************
     * Launches a web page related to the specified roverized url.
     * @param url
     * @throws ServiceClientException
     */
    public final void launchRoverizedPage(String url) throws ServiceClientException {
        // The URL must already carry a query string, since these are appended with "&". No
        // campaign, custom or user agent values are added here.
        url += "&udid=" + DeviceIdUtil.getDeviceId(context);
        url += "&rfai=" + AppKeyConfigLoader.getInstance(context).load().getAppId();

        openInBrowser(url);
    }

    /*****************
     * Launches a web page for displaying search results using the specified
     * search value and search type, eBay program, campaign identifier, and
     * custom identifier.
     * @param program
     * @param campIdStr
     * @param customIdStr
     * @param value
     * @param type
     * @throws ServiceClientException
     */
    public final void launchSearchResultPage(ProgramID program, String campIdStr, String customIdStr, String value, SearchType type) throws ServiceClientException {
        StringBuffer buffer = buildUrl(program, campIdStr, customIdStr, 9);
        // Any type other than CATEGORY, including null, runs a keyword search.
        if(type == SearchType.CATEGORY){
            appendParam("icep_catId", value, buffer);
            // Appended only after appendParam has accepted the value, so a blank value throws
            // first.
            buffer.append("&icep_cmd=SCAT");
        }
        else{
            try {
                appendParam("icep_uq", (value == null || value.trim().length() == 0) ? value : URLEncoder.encode(value, "UTF-8"), buffer);
            } catch (UnsupportedEncodingException uee) {
                throw new ServiceClientException(uee);
            }
            buffer.append("&icep_cmd=SKW");
        }
        appendParam("icep_vectorid", program == null ? LocaleProgramResolver.getDefaultProgramId().getVectorId() : program.getVectorId(), buffer);
        openInBrowser(buffer.toString());
    }

    /*****************
     * Launches a web page for displaying search results by category, using the
     * eBay program, campaign identifier, and custom identifier established for
     * this call's class instance.
     * @param categoryId
     * @throws ServiceClientException
     */
    public final void launchSearchResultPageByCategory(String categoryId) throws ServiceClientException {
        launchSearchResultPage(programId, campaignId, customId, categoryId, SearchType.CATEGORY);
    }

    /*****************
     * Launches a web page for displaying search results by keyword, using the
     * eBay program, campaign identifier, and custom identifier established for
     * this call's class instance.
     * @param keyword
     * @throws ServiceClientException
     */
    public final void launchSearchResultPageByKeyword(String keyword) throws ServiceClientException {
        launchSearchResultPage(programId, campaignId, customId, keyword, SearchType.KEYWORD);
    }

    /*****************
     * Launches a web page for displaying information about the specified eBay
     * item, using the specified eBay program, campaign identifier, and custom
     * identifier.
     * @param id
     * @throws ServiceClientException
     */
    public final void launchViewItemPage(ProgramID program, String campIdStr, String customIdStr, String id) throws ServiceClientException {
        StringBuffer buffer = buildUrl(program, campIdStr, customIdStr, 2);
        // A null id becomes the text "null" here, so it passes appendParam's blank check.
        appendParam("icep_item", "" + id, buffer);
        appendParam("icep_vectorid", program == null ? LocaleProgramResolver.getDefaultProgramId().getVectorId() : program.getVectorId(), buffer);
        openInBrowser(buffer.toString());
    }

    /*****************
     * Launches a web page for displaying information about the specified eBay
     * item, using the eBay program, campaign identifier, and custom identifier
     * established for this call's class instance.
     * @param id
     * @throws ServiceClientException
     */
    public final void launchViewItemPage(String id) throws ServiceClientException {
        launchViewItemPage(programId, campaignId, customId, id);
    }
}
