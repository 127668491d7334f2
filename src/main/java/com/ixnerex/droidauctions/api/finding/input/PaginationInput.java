/*
 * Holds request paging settings: page size and page number, both plain ints that stay 0 until set.
 */
package com.ixnerex.droidauctions.api.finding.input;

public class PaginationInput {

    private int entriesPerPage;
    private int pageNumber;

    public void setEntriesPerPage(int entriesPerPage) {
        this.entriesPerPage = entriesPerPage;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

}
