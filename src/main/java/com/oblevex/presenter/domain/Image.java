/*
 * Plain data holder for an image: numeric id, product id, title, caption and its thumbnails, with
 * a getter and setter for each.
 */
package com.oblevex.presenter.domain;

public class Image {

	private long id;
	private String productId;
	private String title;
	private String caption;
	/**
	 * Null until setThumbnails is called.
	 */
	private Thumbnails thumbnails;

	public long getId() {
		return id;
	}

	public void setId(long aId) {
		id = aId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String aProductId) {
		productId = aProductId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String aTitle) {
		title = aTitle;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String aCaption) {
		caption = aCaption;
	}

	public Thumbnails getThumbnails() {
		return thumbnails;
	}

	public void setThumbnails(Thumbnails aThumbnails) {
		thumbnails = aThumbnails;
	}
}
