package com.ixnerex.droidauctions.api.finding.input;

import java.util.List;

/**
 * Plain holder; the value list is null until assigned, not empty.
 */
public class ItemFilter {
	/** The name of the field to use to filter on */
	private String name;
	/** The values of the filter */
	private List<String> value;
}
