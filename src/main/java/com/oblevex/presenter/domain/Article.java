/*
 * Holds one article's title, date, byline, summary, body lines and media as a mutable bean, and
 * renders the body as a single string through getLines.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

import java.util.Date;

public class Article
{
	private String    title;
	private Date      publicationDate;
	private String    byLine;
	private String    summary;
	private Body      body;
	private Media     media;
	
	public String getTitle ()
	{
		return title;
	}
	
	public void setTitle (final String aTitle)
	{
		title = aTitle;
	}
	
	public Date getPublicationDate ()
	{
		return publicationDate;
	}
	
	public void setPublicationDate (final Date aPublicationDate)
	{
		publicationDate = aPublicationDate;
	}
	
	public String getByLine ()
	{
		return byLine;
	}
	
	public void setByLine (final String aByLine)
	{
		byLine = aByLine;
	}
	
	public String getSummary ()
	{
		return summary;
	}
	
	public void setSummary (final String aSummary)
	{
		summary = aSummary;
	}
	
	public Body getBody ()
	{
		return body;
	}
	
	/**
	 * Joins the body's lines in order, putting two newlines after each and skipping lines that
	 * Strings.isEmpty rejects. For lines "a" and "b" this gives "a", two newlines, "b", two
	 * newlines, so the output keeps a trailing separator. A body must have been set first.
	 */
	public String getLines ()
	{
		final StringBuilder _builder = new StringBuilder ();
		for (final String _line : getBody ())
		{
			if (!Strings.isEmpty (_line))
			{
				_builder.append (_line).append ("\n\n");
			}
		}
		
		return _builder.toString ();
	}
	
	public void setBody (final Body aBody)
	{
		body = aBody;
	}
	
	public Media getMedia ()
	{
		return media;
	}
	
	public void setMedia (final Media aMedia)
	{
		media = aMedia;
	}
}
