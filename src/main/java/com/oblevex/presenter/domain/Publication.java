/*
 * Mutable holder for a publication with an optional date per language. getLocalizedPublicationDate
 * returns the date for the language if one is present and falls back to the general publication
 * date otherwise.
 */
package com.oblevex.presenter.domain;

import java.util.Date;
import java.util.Map;

public class Publication {

	private long id;
	private String title;
	private String description;
	private Date date;
	private String link;
	private Resources resources;
	/**
	 * Keyed by the string from Language.getCode(), not by the Language object.
	 */
	private Map<String, Date> localizedDates;

	public long getId() {
		
		return id;
	}

	public String getTitle() {
		
		return title;
	}

	/**
	 * For example, if the map has an entry for the language code the mapped date is returned; if
	 * not, getPublicationDate() is returned. A mapped null also falls back.
	 */
	public Date getLocalizedPublicationDate(Language aLanguage) {
		
		Date _date = getLocalizedDate(aLanguage);
		if (_date == null) {
			_date = getPublicationDate();
		}
		
		return _date;
	}

	private Date getLocalizedDate(Language aLanguage) {
		
		// Throws NullPointerException if setLocalizedDate has never been called, or if aLanguage
		// is null.
		return localizedDates.containsKey(aLanguage.getCode()) ? localizedDates.get(aLanguage.getCode()) : null;
	}

	public String getDescription() {
		
		return description;
	}

	public Date getPublicationDate() {
		
		return date;
	}

	public String getLink() {
		
		return link;
	}

	public void setId(long aId) {
		
		id = aId;
	}

	public Resources getResources() {
		
		return resources;
	}

	public void setTitle(String aTitle) {
		
		title = aTitle;
	}

	public void setDescription(String aDescription) {
		
		description = aDescription;
	}

	public void setPublicationDate(Date aDate) {
		
		date = aDate;
	}

	public void setLink(String aLink) {
		
		link = aLink;
	}

	/**
	 * Stores the caller's map itself, so later changes the caller makes to it are seen here.
	 */
	public void setLocalizedDate(Map<String, Date> aLocalizedDates) {
		
		localizedDates = aLocalizedDates;		
	}

	public void setResources(Resources aResources) {
		
		resources = aResources;
	}
}
