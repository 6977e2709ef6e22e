/*
 * Holds an edition's id, title, description, link, language, edition name, issue date, resources
 * and publication dates. getLocalizedPublicationDate looks up a date by a Language's code in the
 * localized map and falls back to the general publication date.
 */
package com.oblevex.presenter.domain;

import java.util.Date;
import java.util.Map;

public class Edition
{
	private long                 id;
	private String               title;
	/**
	 * Maps a language code to a date; it is null until setLocalizedDate runs, and lookups need it
	 * set.
	 */
	private Map <String, Date>   localizedDates;
	private Date                 publicationDate;
	private Date                 issueDate;
	private Language             language;
	private String               editionName;
	private String               description;
	private String               link;
	private Resources            resources;
	
	public Edition ()
	{
	}
	
	public long getId ()
	{
		return id;
	}
	
	public String getTitle ()
	{
		return title;
	}
	
	/**
	 * Returns the date stored for the language's code, or the general publication date when that
	 * code has no entry or maps to null; with only "ar" stored, a request for EN yields
	 * getPublicationDate().
	 */
	public Date getLocalizedPublicationDate (final Language aLanguage)
	{
		Date _date = getLocalizedDate (aLanguage);
		if (_date == null)
		{
			_date = getPublicationDate ();
		}
		
		return _date;
	}
	
	/**
	 * Gives null for an absent code so that the caller can detect the gap and fall back.
	 */
	private Date getLocalizedDate (final Language aLanguage)
	{
		return localizedDates.containsKey (aLanguage.getCode ()) ? localizedDates.get (aLanguage.getCode ()) : null;
	}
	
	public String getDescription ()
	{
		return description;
	}
	
	public Date getPublicationDate ()
	{
		return publicationDate;
	}
	
	public String getLink ()
	{
		return link;
	}
	
	public void setId (final long aId)
	{
		id = aId;
	}
	
	public Language getLanguage ()
	{
		return language;
	}
	
	public String getEditionName ()
	{
		return editionName;
	}
	
	public Date getIssueDate ()
	{
		return issueDate;
	}
	
	public Resources getResources ()
	{
		return resources;
	}
	
	public void setTitle (final String aTitle)
	{
		title = aTitle;
	}
	
	public void setDescription (final String aDescription)
	{
		description = aDescription;
	}
	
	public void setPublicationDate (final Date aDate)
	{
		publicationDate = aDate;
	}
	
	public void setLink (final String aLink)
	{
		link = aLink;
	}
	
	/**
	 * Keeps the caller's map itself, not a copy.
	 */
	public void setLocalizedDate (final Map <String, Date> aLocalizedDates)
	{
		localizedDates = aLocalizedDates;
	}
	
	public void setLanguage (final Language aLanguage)
	{
		language = aLanguage;
	}
	
	public void setEditionName (final String aEditionName)
	{
		editionName = aEditionName;
	}
	
	public void setIssueDate (final Date aIssueDate)
	{
		issueDate = aIssueDate;
	}
	
	public void setResources (final Resources aResources)
	{
		resources = aResources;
	}
}
