/*
 * Holds a single link string, which can be set through the constructor or the setter.
 */
package com.oblevex.presenter.domain;

public class Pdf {
	private String link;
		
	public Pdf() {
		super();
	}

	public Pdf(String aLink) {
		super();
		link = aLink;
	}
	
	public String getLink() {
		return link;
	}
	
	public void setLink(String aLink) {
		link = aLink;
	}
}
