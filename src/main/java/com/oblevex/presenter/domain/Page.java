/*
 * Mutable holder for one page's data: id, title, description, date, mime type, link, language,
 * page number, resources and text content. Values are not checked. The id and page number stay 0
 * until set, and the object fields stay null until set.
 */
package com.oblevex.presenter.domain;

import java.util.Date;

public class Page {

	private long id;
	private String title;
	private String description;
	private Date publicationDate;
	private MimeType mimeType;
	private String link;
	private Language language;
	private int pageNumber;
	private Resources resources;
	private String pageContent;

	public long getId() {
		
		return id;
	}

	public String getTitle() {
		
		return title;
	}

	/**
	 * The description field is reached only through getDiscription and setDiscription, so callers
	 * have to use this spelling.
	 */
	public String getDiscription() {
		
		return description;
	}

	public Date getPublicationDate() {
		
		return publicationDate;
	}

	public MimeType getMimeType() {
		
		return mimeType;
	}

	public String getLink() {
		
		return link;
	}

	public void setId(long aId) {
		
		id = aId;
	}

	public Language getLanguage() {
		
		return language;
	}

	public int getPageNumber() {
		
		return pageNumber;
	}

	public String getPageContent() {
		
		return pageContent;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect this page.
	 */
	public Resources getResources() {
		
		return resources;
	}

	public void setTitle(String aTitle) {
		
		title = aTitle;
	}

	public void setDiscription(String aDescription) {
		
		description = aDescription;
	}

	public void setMimeType(MimeType aMimeType) {
		
		mimeType = aMimeType;
	}

	public void setPublicationDate(Date aDate) {
		
		publicationDate = aDate;
	}

	public void setLink(String aLink) {
		
		link = aLink;
	}

	public void setLanguage(Language aLanguage) {
		
		language = aLanguage;
	}

	public void setPageNumber(int aPageNumber) {
		
		pageNumber = aPageNumber;
	}

	public void setResources(Resources aResources) {
		
		resources = aResources;
	}

	public void setPageContent(String aPageContent) {
		
		pageContent = aPageContent;
	}

}
