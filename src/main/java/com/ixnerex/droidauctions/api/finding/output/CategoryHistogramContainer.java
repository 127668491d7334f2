/*
 * Collects top-level category histograms in the order they are added; the iterator runs over the
 * live internal list.
 */
package com.ixnerex.droidauctions.api.finding.output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryHistogramContainer {
	private List<CategoryHistogram> categoryHistograms = new ArrayList<>();
	
	public Iterator<CategoryHistogram> iterateCategoryHistograms() {
		return categoryHistograms.iterator();
	}

	public boolean addCategoryHistogram(CategoryHistogram categoryHistogram) {
		return categoryHistograms.add(categoryHistogram);
	}
}
