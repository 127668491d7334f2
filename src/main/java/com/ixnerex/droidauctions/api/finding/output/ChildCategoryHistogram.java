/*
 * A nested category bucket with id, name and count held as unconverted text; unlike
 * CategoryHistogram it holds no further children.
 */
package com.ixnerex.droidauctions.api.finding.output;

public class ChildCategoryHistogram {
	private String categoryId;
	private String categoryName;
	private String count;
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
}
