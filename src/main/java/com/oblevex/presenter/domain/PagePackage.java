/*
 * Mutable holder for one package of pages, with ids, title, page position, section, PDF,
 * thumbnails and articles. It has only getters and setters.
 */
package com.oblevex.presenter.domain;

public class PagePackage {
	private long id;
	private String productId;
	private String title;
	/**
	 * pdfId and pdf are set separately and nothing keeps them consistent with each other.
	 */
	private long pdfId;
	private int pageNumber;
	/**
	 * pageCount is not checked against pageNumber, so any pair of ints is accepted.
	 */
	private int pageCount;
	private Section section;
	private Pdf pdf;
	private Thumbnails thumbnails;
	private Articles articles;
	
	/**
	 * Leaves the numeric fields at 0 and every object field null until a setter is called.
	 */
	public PagePackage() {
		super();
	}

	public long getId() {
		return id;
	}

	public void setId(long aId) {
		id = aId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String aProductId) {
		productId = aProductId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String aTitle) {
		title = aTitle;
	}

	public long getPdfId() {
		return pdfId;
	}

	public void setPdfId(long aPdfId) {
		pdfId = aPdfId;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int aPageNumber) {
		pageNumber = aPageNumber;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int aPageCount) {
		pageCount = aPageCount;
	}
	
	public Section getSection() {
		return section;
	}

	public void setSection(Section aSection) {
		section = aSection;
	}

	public Pdf getPdf() {
		return pdf;
	}

	public void setPdf(Pdf aPdf) {
		pdf = aPdf;
	}

	public Thumbnails getThumbnails() {
		return thumbnails;
	}

	public void setThumbnails(Thumbnails aThumbnails) {
		thumbnails = aThumbnails;
	}

	public Articles getArticles() {
		return articles;
	}

	public void setArticles(Articles aArticles) {
		articles = aArticles;
	}
	
}
