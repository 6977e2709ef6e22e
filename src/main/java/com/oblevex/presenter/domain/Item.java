/*
 * Holds a list item's metadata, a thumbnail, body lines, summaries for each language and a
 * commercial status. Body lines are added one at a time through addLine and joined by getBody.
 * Summaries live in a map that the first addSummary creates or setSummaries supplies whole, and
 * getSummary reads it by a Language's code.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Item
{
	/**
	 * FREE is the only constant.
	 */
	public static enum CommercialStatus
	{
		FREE;
	}
	
	private long                id;
	private String              title;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String              description = "";
	private Body                body        = new Body ();
	private Date                pubDate;
	private Date                lastModifiedDate;
	private String              link;
	private MimeType            mimeType;
	private Thumbnail           thumbnail;
	private Language            language;
	/**
	 * Maps a language code to a summary; it may stay null, which getSummary treats as having no
	 * summaries.
	 */
	private Map <String, String> summaries;
	private CommercialStatus    commercialStatus;
	private long                pdfReportId;
	private String              externalVideoLink;
	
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
	
	/**
	 * Joins the stored lines with a single newline after each, skipping lines that Strings.isEmpty
	 * rejects; lines "a" and "b" give "a", newline, "b", newline.
	 */
	public String getBody ()
	{
		StringBuilder _builder = new StringBuilder ();
		for (final String _line : body)
		{
			if (!Strings.isEmpty (_line))
			{
				_builder.append (_line).append ("\n");
			}
		}
		
		return _builder.toString ();
	}
	
	public Date getPublicationDate ()
	{
		return pubDate;
	}
	
	public Date getLastModifiedDate ()
	{
		return lastModifiedDate;
	}
	
	public String getLink ()
	{
		return link;
	}
	
	public MimeType getMimeType ()
	{
		return mimeType;
	}
	
	public Thumbnail getThumbnail ()
	{
		return thumbnail;
	}
	
	public Language getLanguage ()
	{
		return language;
	}
	
	/**
	 * Returns an empty string when there is no map or no entry for the language's code, and
	 * otherwise returns the stored summary.
	 */
	public String getSummary (final Language aLanguage)
	{
		return summaries == null ? "" : summaries.containsKey (aLanguage.getCode ()) ? summaries
			.get (aLanguage.getCode ()) : "";
	}
	
	/**
	 * Creates the map on first use, then stores or overwrites the summary for that code.
	 */
	public void addSummary (final String aLanguageCode, final String aSummary)
	{
		if (summaries == null)
		{
			summaries = new HashMap <String, String> ();
		}
		summaries.put (aLanguageCode, aSummary);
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
	
	public void addLine (final String aLine)
	{
		body.add (aLine);
	}
	
	public void setPublicationDate (final Date aDate)
	{
		pubDate = aDate;
	}
	
	public void setLastModifiedDate (final Date aDate)
	{
		lastModifiedDate = aDate;
	}
	
	public void setLink (final String aLink)
	{
		link = aLink;
	}
	
	public void setMimeType (final MimeType aMimeType)
	{
		mimeType = aMimeType;
	}
	
	public void setThumbnail (final Thumbnail aThumbnail)
	{
		thumbnail = aThumbnail;
	}
	
	public void setLanguage (final Language aLanguage)
	{
		language = aLanguage;
	}
	
	/**
	 * Replaces the map with the caller's map itself; passing null makes getSummary return an empty
	 * string for every language.
	 */
	public void setSummaries (final Map <String, String> aSummaries)
	{
		summaries = aSummaries;
	}
	
	/**
	 * Compares the primary MIME type with that of MimeType.TEXT_PLAIN, ignoring case; mimeType
	 * must be set first.
	 */
	public boolean isTextItem ()
	{
		return MimeType.TEXT_PLAIN.getPrimaryType ().equalsIgnoreCase (getMimeType ().getPrimaryType ());
	}
	
	public boolean isVideoItem ()
	{
		return MimeType.VIDEO.getPrimaryType ().equalsIgnoreCase (getMimeType ().getPrimaryType ());
	}
	
	public CommercialStatus getCommercialStatus ()
	{
		return commercialStatus;
	}
	
	public void setCommercialStatus (final CommercialStatus aCommercialStatus)
	{
		commercialStatus = aCommercialStatus;
	}
	
	/**
	 * Compares with the FREE constant through equals, so a null status yields false.
	 */
	public boolean isFree ()
	{
		return CommercialStatus.FREE.equals (commercialStatus);
	}
	
	public long getPdfReportId ()
	{
		return this.pdfReportId;
	}
	
	public void setPdfReportId (final long aPdfReportId)
	{
		this.pdfReportId = aPdfReportId;
	}
	
	public String getExternalVideoLink ()
	{
		return externalVideoLink;
	}
	
	public void setExternalVideoLink (final String aExternalVideoLink)
	{
		externalVideoLink = aExternalVideoLink;
	}
}
