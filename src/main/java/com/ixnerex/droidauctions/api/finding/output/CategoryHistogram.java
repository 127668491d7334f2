/*
 * One category bucket of a search histogram: its id, name and count are kept as text exactly as
 * parsed. Nested child buckets are appended in arrival order and read back through an iterator.
 */
package com.ixnerex.droidauctions.api.finding.output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryHistogram {
	private String categoryId;
	private String categoryName;
	/**
	 * Stored as a string and never converted, so a malformed count is kept as it came.
	 */
	private String count;
	private List<ChildCategoryHistogram> childCategoryHistograms = new ArrayList<>();
		
	public String getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCount() {
		return count;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCount(String count) {
		this.count = count;
	}
	/**
	 * Iterates the internal list directly, so the iterator's remove deletes children from this
	 * histogram.
	 */
	public Iterator<ChildCategoryHistogram> iterateChildCategoryHistograms() {
		return childCategoryHistograms.iterator();
	}
	public boolean addChildCategoryHistogram(ChildCategoryHistogram childCategoryHistogram) {
		return childCategoryHistograms.add(childCategoryHistogram);
	}
	
	
}
