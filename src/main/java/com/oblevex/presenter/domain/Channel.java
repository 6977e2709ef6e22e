/*
 * Describes a channel with an id, title, description, link, date and titles for each language,
 * keyed by language code. getLocalizedTitle looks up the label for a Language's code and falls
 * back to the plain title. The copy constructor fills a separate map of those labels.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Channel
{
	private long                id;
	private String              title;
	private String              description;
	private String              link;
	/**
	 * Maps a language code such as "en" to a title; it starts empty, so addLabel and lookups work
	 * without setup.
	 */
	private Map <String, String> localizedTitle = new HashMap <String, String> ();
	private Date                date;
	
	public Channel ()
	{
	}
	
	/**
	 * Copies every field into a new channel. Labels go into this channel's own map through putAll,
	 * so labels added to either channel later stay out of the other, while the Date and String
	 * values themselves are shared.
	 */
	public Channel (final Channel aChannel)
	{
		this.id = aChannel.getId ();
		this.title = aChannel.getTitle ();
		this.link = aChannel.getLink ();
		this.description = aChannel.getDescription ();
		this.date = aChannel.getDate ();
		this.localizedTitle.putAll (aChannel.localizedTitle);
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
	 * Returns the label stored for the language's code, or the plain title when no label is stored
	 * or Strings.isEmpty rejects it; with only "fr" stored, a request for EN yields getTitle().
	 */
	public String getLocalizedTitle (final Language aLanguage)
	{
		String _name = getLocalizedLabel (aLanguage);
		if (Strings.isEmpty (_name))
		{
			_name = getTitle ();
		}
		
		return _name;
	}
	
	public void addLabel (final String aLanguageCode, final String aLabel)
	{
		localizedTitle.put (aLanguageCode, aLabel);
		
	}
	
	/**
	 * Gives an empty string rather than null for an absent code, so the caller's single emptiness
	 * check covers both cases.
	 */
	private String getLocalizedLabel (final Language aLanguage)
	{
		return localizedTitle.containsKey (aLanguage.getCode ()) ? localizedTitle.get (aLanguage.getCode ()) : "";
	}
	
	public String getDescription ()
	{
		return description;
	}
	
	/**
	 * Reads the same date field as getDate; setPublicationDate is the only setter that writes it.
	 */
	public Date getPublicationDate ()
	{
		return date;
	}
	
	public String getLink ()
	{
		return link;
	}
	
	public Date getDate ()
	{
		return date;
	}
	
	public void setId (final long aId)
	{
		id = aId;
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
		date = aDate;
	}
	
	public void setLink (final String aLink)
	{
		link = aLink;
	}
	
	/**
	 * Keeps the caller's map itself rather than a copy, so later changes to that map show through
	 * here and addLabel writes into it.
	 */
	public void setLocalizedTitle (final Map <String, String> aLocalizedLabels)
	{
		localizedTitle = aLocalizedLabels;
	}
	
}
