package com.ixnerex.droidauctions.list;

/**
 * The ListItem interface represents a single row of the list. All view types must implement this interface.
 */
public interface ListItem {

    /**
     * Every row type exposes a numeric id. ListItemFactory reads it from cursor column 9.
     */
    public long getItemId();

}
