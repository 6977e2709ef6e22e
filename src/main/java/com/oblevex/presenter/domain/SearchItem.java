/*
 * Builds a search link from a search string, with an optional from/to range in front of it.
 */
package com.oblevex.presenter.domain;

public class SearchItem {
	
	private String searchString;
	private int from = 0;
	private int to = 0;

	public SearchItem(String aSearchString) {
		super();
		searchString = aSearchString;
	}

	public void setFrom(int aFrom) {
		from = aFrom;
	}

	public void setTo(int aTo) {
		to = aTo;
	}

	/**
	 * The range is used only if both values are positive; for example from 1, to 20 and "abc" give
	 * "/1/20/abc", while from 0 gives just "abc".
	 */
	public String getSearchLink() {
		return (from > 0 && to > 0 ? "/"+from+"/"+to+"/" + searchString : searchString);
	}

}
