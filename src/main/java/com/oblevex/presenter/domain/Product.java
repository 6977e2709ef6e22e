/*
 * Mutable holder for a product id and two dates. Nothing is checked and unset fields stay null.
 */
package com.oblevex.presenter.domain;

import java.util.Date;

public class Product {
	
	private String id;
	private Date lastModified;
	private Date issueDate;
	
	public Product() {
		super();
	}
	
	/**
	 * The bean property is named productId, while the field it reads is id.
	 */
	public String getProductId() {
		return id;
	}
	public void setProductId(String aId) {
		id = aId;
	}
	public Date getLastModified() {
		return lastModified;
	}
	public void setLastModified(Date aLastModified) {
		lastModified = aLastModified;
	}
	public Date getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(Date aIssueDate) {
		issueDate = aIssueDate;
	}
	
}
