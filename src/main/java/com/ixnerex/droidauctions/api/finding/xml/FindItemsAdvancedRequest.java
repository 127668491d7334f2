/*
 * Builds a finding-service search by recording each parameter twice: as an XML fragment through
 * appendFragment and as a URL query fragment in query. buildUrl appends query to the base URL from
 * Request, so every setter must run before buildUrl. Each setter call appends rather than
 * replaces, so calling one twice sends that parameter twice. Item filters and output selectors are
 * numbered by their own running counters.
 */
package com.ixnerex.droidauctions.api.finding.xml;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FindItemsAdvancedRequest extends Request {

    private boolean categoryHistogram = false;
    private String query = "";
    /**
     * Index for the next filter. For example, a first addItemFilter("Condition", {"New","Used"})
     * adds &itemFilter(0).name=Condition&itemFilter(0).value(0)=New&itemFilter(0).value(1)=Used,
     * and the counter then becomes 1.
     */
    private int itemFilterCount = 0;
    private int outputSelectorCount = 0;

    public FindItemsAdvancedRequest() {
        super("findItemsAdvanced");
    }

    public FindItemsAdvancedRequest(String callName) {
        super(callName);
    }

    public void setKeywords(String keywords) {
        String frag = "<keywords>" + keywords + "</keywords>";
        appendFragment(frag);
        try {
            // Only the keywords are URL-encoded; the other setters append their values as given.
            // If encoding throws, the XML fragment is already recorded but the query part is not.
            query += "&keywords=" + URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setPagination(int entriesPerPage, int pageNumber) {
        String frag = "<paginationInput><entriesPerPage>" + entriesPerPage + "</entriesPerPage><pageNumber>" + pageNumber + "</pageNumber></paginationInput>";
        appendFragment(frag);
        query += "&paginationInput.entriesPerPage=" + entriesPerPage + "&paginationInput.pageNumber=" + pageNumber;
    }

    public void setSortOrder(String sortOrder) {
        String frag = "<sortOrder>" + sortOrder + "</sortOrder>";
        appendFragment(frag);
        query += "&sortOrder=" + sortOrder;
    }

    public void setDescriptionSearch(String descriptionSearch) {
        String frag = "<descriptionSearch>" + descriptionSearch + "</descriptionSearch>";
        appendFragment(frag);
        query += "&descriptionSearch=" + descriptionSearch;
    }

    public void addItemFilter(String name, String[] values) {

        String frag = "<itemFilter><name>" + name + "</name>";

        for (String value : values) {
            frag += "<value>" + value + "</value>";
        }

        frag += "</itemFilter>";

        appendFragment(frag);

        int i = 0;
        query += "&itemFilter(" + itemFilterCount + ").name=" +name;

        for (String value : values) {
            query += "&itemFilter("  + itemFilterCount + ").value(" + i + ")=" + value;
            i++;
        }
        itemFilterCount++;
    }

    public void addOutputSelector(String outputSelector) {
        // Only an exact, case-sensitive match sets the categoryHistogram flag.
        if ("CategoryHistogram".equals(outputSelector)) {
            categoryHistogram = true;
        }

        String frag = "<outputSelector>" + outputSelector + "</outputSelector>";
        appendFragment(frag);
        // Selectors use square brackets and their own counter, so the second call adds
        // &outputSelector[1]=value.
        query += "&outputSelector[" +outputSelectorCount+"]=" + outputSelector;
        outputSelectorCount++;
    }

    public void setCategoryId(int categoryId) {
        String frag = "<categoryId>" + categoryId + "</categoryId>";
        appendFragment(frag);
        query += "&categoryId=" + categoryId;
    }

    @Override
    public String buildUrl() {
        // query always starts with '&', so it follows the base URL's own parameters directly.
        String url = super.buildUrl();

        url += query;

        return url;
    }
}
