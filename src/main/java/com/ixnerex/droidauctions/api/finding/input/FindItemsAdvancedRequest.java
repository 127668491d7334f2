/*
 * Carries the inputs for an advanced item search: keywords, a sort order, paging, and lists of
 * item filters and output selectors. The pagination object and both lists start out created and
 * empty, so callers fill them in rather than replace them.
 */
package com.ixnerex.droidauctions.api.finding.input;

import com.ixnerex.droidauctions.api.finding.AbstractRequest;

import java.util.ArrayList;
import java.util.List;

public class FindItemsAdvancedRequest extends AbstractRequest {

	private String keywords;
	private String descriptionSearch;
	
	/**
	 * Created up front, so callers set page size and number through getPaginationInput without
	 * ever handling null.
	 */
	private PaginationInput paginationInput = new PaginationInput();
	private String sortOrder;
	private List<ItemFilter> itemFilter = new ArrayList<>();
	private List<OutputSelector> outputSelectors = new ArrayList<>();

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public PaginationInput getPaginationInput() {
		return paginationInput;
	}
	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}


}
