/*
 * Result of an advanced item search: pagination totals, the list of found items and histogram
 * data. Every field starts null and stays null until something assigns it, so readers must check
 * getPaginationOutput when no pagination section was parsed.
 */
package com.ixnerex.droidauctions.api.finding.output;

import com.ixnerex.droidauctions.api.finding.AbstractResponse;

public class FindItemsAdvancedResponse extends AbstractResponse {
	private PaginationOutput paginationOutput = null;
	private SearchResult searchResult = null;
	private CategoryHistogramContainer categoryHistogramContainer = null;
	private String catHistogramContainerString;
	
	public SearchResult getSearchResult() {
		return searchResult;
	}


	public PaginationOutput getPaginationOutput() {
		return paginationOutput;
	}


	public void setPaginationOutput(PaginationOutput paginationOutput) {
		this.paginationOutput = paginationOutput;
	}

	public void setSearchResult(SearchResult searchResult) {
		this.searchResult = searchResult;
	}
}
