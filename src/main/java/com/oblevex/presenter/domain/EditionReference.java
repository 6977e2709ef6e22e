/*
 * Mutable bean that describes an edition by reference: product id, name, issue date and number,
 * page count, a commercial status string, the edition XML as text, a Pdf and its thumbnails.
 * Unlike the other fields, the thumbnail list starts empty, so addThumbnail works without a prior
 * setThumbnails.
 */
package com.oblevex.presenter.domain;

import java.util.Date;

public class EditionReference
{
	private long       id;
	private String     productId;
	private String     name;
	private Date       issueDate;
	private int        issueNumber;
	private int        pageCount;
	private String     commercialStatus;
	/**
	 * Holds the XML as a plain String; nothing in this class parses it.
	 */
	private String     editionXml;
	private Pdf        pdf;
	/**
	 * setThumbnails swaps in the caller's list, and later addThumbnail calls write into that list.
	 */
	private Thumbnails thumbnails = new Thumbnails ();
	
	public EditionReference ()
	{
	}
	
	public long getId ()
	{
		return id;
	}
	
	public void setId (final long aId)
	{
		id = aId;
	}
	
	public String getProductId ()
	{
		return productId;
	}
	
	public void setProductId (final String aProductId)
	{
		productId = aProductId;
	}
	
	public String getName ()
	{
		return name;
	}
	
	public void setName (final String aName)
	{
		name = aName;
	}
	
	public Date getIssueDate ()
	{
		return issueDate;
	}
	
	public void setIssueDate (final Date aIssueDate)
	{
		issueDate = aIssueDate;
	}
	
	public int getIssueNumber ()
	{
		return issueNumber;
	}
	
	public void setIssueNumber (final int aIssueNumber)
	{
		issueNumber = aIssueNumber;
	}
	
	public int getPageCount ()
	{
		return pageCount;
	}
	
	public void setPageCount (final int aPageCount)
	{
		pageCount = aPageCount;
	}
	
	public String getCommercialStatus ()
	{
		return commercialStatus;
	}
	
	public void setCommercialStatus (final String aCommercialStatus)
	{
		commercialStatus = aCommercialStatus;
	}
	
	public String getEditionXml ()
	{
		return editionXml;
	}
	
	public void setEditionXml (final String aEditionXml)
	{
		editionXml = aEditionXml;
	}
	
	public Pdf getPdf ()
	{
		return pdf;
	}
	
	public void setPdf (final Pdf aPdf)
	{
		pdf = aPdf;
	}
	
	public Thumbnails getThumbnails ()
	{
		return thumbnails;
	}
	
	public void setThumbnails (final Thumbnails aThumbnails)
	{
		thumbnails = aThumbnails;
	}
	
	public void addThumbnail (final Thumbnail aThumbnail)
	{
		thumbnails.add (aThumbnail);
	}
}
