/*
 * Paging totals of a search reply, kept as ints that read 0 until set, and also 0 when the parsed
 * text could not be read as a number.
 */
package com.ixnerex.droidauctions.api.finding.output;

public class PaginationOutput {
	private int totalPages;
	private int totalEntries;
	private int pageNumber;
	private int entriesPerPage;

	public int getTotalEntries() {
		return totalEntries;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public void setTotalEntries(int totalEntries) {
		this.totalEntries = totalEntries;
	}

}
