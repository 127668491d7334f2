/*
 * Maps an item list view id and a sort id to an SQL ORDER BY fragment.
 */
package com.ixnerex.droidauctions;

/**
 * Sort clauses for the My eBay item views.
 */
public class MyeBay
{
    /**
     * Pairs with no case return the empty string, meaning no ordering; for example, view 1 with
     * sort 3 gives "". Sort ids 3 and 4 mean different things by view: in view 2 they order
     * transaction_date ascending then descending, while in views 4, 6 and 7 they order end_time
     * descending then ascending.
     */
    public static String getSortClause(int viewId, int sortId)
    {
        String sort = "";

        switch (viewId) {
        case 1:
        case 3:
            switch (sortId) {
            case 1:
                sort = "end_time ASC";
                break;
            case 2:
                sort = "end_time DESC";
                break;
            case 5:
                sort = "current_price ASC";
                break;
            case 6:
                sort = "current_price DESC";
                break;
            }
            break;
        case 2:
            switch (sortId) {
            case 3:
                sort = "transaction_date ASC";
                break;
            case 4:
                sort = "transaction_date DESC";
                break;
            case 5:
                sort = "current_price ASC";
                break;
            case 6:
                sort = "current_price DESC";
                break;
            }
            break;
        case 4:
        case 6:
        case 7:
            switch (sortId) {
            case 3:
                sort = "end_time DESC";
                break;
            case 4:
                sort = "end_time ASC";
                break;
            case 5:
                sort = "current_price ASC";
                break;
            case 6:
                sort = "current_price DESC";
                break;
            }
            break;
        case 5: {
            switch (sortId) {
            case 1:
                sort = "end_time ASC";
                break;
            case 2:
                sort = "end_time DESC";
                break;
            case 5:
                sort = "current_price ASC";
                break;
            case 6:
                sort = "current_price DESC";
                break;
            case 7:
                sort = "watch_count ASC";
                break;
            case 8:
                sort = "watch_count DESC";
                break;
            case 9:
                sort = "bid_count ASC";
                break;
            case 10:
                sort = "bid_count DESC";
                break;
            }
            break;
        }
        }

        return sort;
    }

    /**
     * Accepts 1 through 10, the full range getSortClause uses; a valid id can still give an empty
     * clause for a view that lacks it, such as sort 7 outside view 5.
     */
    public static boolean isValidSortId(int sortId)
    {
        if (sortId >= 1
                && sortId <= 10) {
            return true;
        }
        return false;
    }

}
