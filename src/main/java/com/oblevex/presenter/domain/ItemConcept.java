/*
 * Bean for a concept attached to an item, holding a link, a title and a public id that getId and
 * setId read and write.
 */
package com.oblevex.presenter.domain;

public class ItemConcept
{
	private String link;
	private String title;
	private String publicId;
	
	public ItemConcept ()
	{
	}
	
	public String getId ()
	{
		return publicId;
	}
	
	public String getTitle ()
	{
		return title;
	}
	
	public String getLink ()
	{
		return link;
	}
	
	public void setId (final String aPublicId)
	{
		publicId = aPublicId;
	}
	
	public void setTitle (final String aTitle)
	{
		title = aTitle;
	}
	
	public void setLink (final String aLink)
	{
		link = aLink;
	}
}
