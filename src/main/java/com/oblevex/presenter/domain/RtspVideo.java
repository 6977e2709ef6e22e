/*
 * Holds a single link string, which is null until it is set.
 */
package com.oblevex.presenter.domain;

public class RtspVideo {
	private String link;

	public String getLink() {
		return link;
	}

	public void setLink(String aLink) {
		link = aLink;
	}

}
