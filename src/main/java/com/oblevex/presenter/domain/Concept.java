/*
 * Holds a concept's id, title, description, date, link and labels. getLocalizedLabel picks the
 * preferred label for a Language's code and otherwise falls back to the single alternative label.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

public class Concept
{
	private long                id;
	private String              title;
	/**
	 * Maps a language code to a preferred label; it is null until setPreferredLabels runs, and
	 * getLocalizedLabel needs it set.
	 */
	private Map <String, String> preferredLabels;
	private String              alternativeLabel;
	private String              description;
	private Date                pubDate;
	private String              link;
	
	public long getId ()
	{
		return id;
	}
	
	public String getTitle ()
	{
		return title;
	}
	
	public String getDescription ()
	{
		return description;
	}
	
	public Date getPublicationDate ()
			throws ParseException
	{
		return pubDate;
	}
	
	public String getLink ()
	{
		return link;
	}
	
	/**
	 * Looks up the preferred label for the language's code. If that label is missing or
	 * Strings.isEmpty rejects it, the alternative label is returned instead, and that label may
	 * itself be null.
	 */
	public String getLocalizedLabel (final Language aLanguage)
	{
		String _label = preferredLabels.get (aLanguage.getCode ());
		if (Strings.isEmpty (_label))
		{
			_label = alternativeLabel;
		}
		
		return _label;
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
		pubDate = aDate;
	}
	
	public void setLink (final String aLink)
	{
		link = aLink;
	}
	
	/**
	 * Stores the caller's map itself, not a copy.
	 */
	public void setPreferredLabels (final Map <String, String> aPreferredLabels)
	{
		preferredLabels = aPreferredLabels;
	}
	
	public void setAlternativeLabel (final String anAlternativeLabel)
	{
		alternativeLabel = anAlternativeLabel;
	}
}
