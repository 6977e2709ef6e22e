/*
 * Mutable bean for a packaged edition: product id, name, issue date and number, page count, a Pdf,
 * the first page and a list of PagePackage pages. Every field stays null or zero until its setter
 * runs, and pageCount and the pages list are set independently of each other.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;
import java.util.Date;

public class EditionPackage
{
	private long                    id;
	private String                  productId;
	private String                  name;
	private Date                    issueDate;
	private int                     issueNumber;
	private int                     pageCount;
	private Pdf                     pdf;
	private String                  firstPage;
	/**
	 * Null until setPages runs. The setter keeps the caller's list itself, so later changes to
	 * that list show through getPages.
	 */
	private ArrayList <PagePackage> pages;
	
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
	
	public Pdf getPdf ()
	{
		return pdf;
	}
	
	public void setPdf (final Pdf aPdf)
	{
		pdf = aPdf;
	}
	
	public String getFirstPage ()
	{
		return firstPage;
	}
	
	public void setFirstPage (final String aFirstPage)
	{
		firstPage = aFirstPage;
	}
	
	public ArrayList <PagePackage> getPages ()
	{
		return pages;
	}
	
	public void setPages (final ArrayList <PagePackage> aPages)
	{
		pages = aPages;
	}
}
