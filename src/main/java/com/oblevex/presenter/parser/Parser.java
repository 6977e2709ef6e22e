/*
 * Declares the read operations on one XML element that ParserImpl implements: identifiers, text
 * fields, dates, language, mime type, and nested structures such as bodies, resources, concepts,
 * pages and thumbnails. The three date getters declare ParseException because their text is parsed
 * against a fixed pattern. Methods taking a Profile select profile-specific resources or
 * thumbnails.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Bodies;
import com.oblevex.presenter.domain.ItemConcepts;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.MimeType;
import com.oblevex.presenter.domain.PagePackage;
import com.oblevex.presenter.domain.Pdf;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Resources;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.domain.Thumbnails;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public interface Parser {
	public long getId();

	public String getLink();

	public ItemConcepts getConcepts();

	public String getConceptLink();

	public String getName();

	public String getType();

	public String getGenerator();

	public String getSource();

	public String getLinksource();

	public int getIssueNumber();

	public String getByLine();

	public String getSummary();

	public Map<String, String> getSummaries();

	public Map<String, String> getLocalizedTitle();

	public String getDescription();

	public String getTitle();

	public Language getLanguage();

	public String getAlternativeLabel();

	public String getCommercialStatus();

	public String getEditionXml();

	public long getPackageId();

	public Date getPublicationDate() throws ParseException;

	public Date getLastModifiedDate() throws ParseException;

	public Date getIssueDate() throws ParseException;

	public Bodies getBodies();

	public Resources getDetailedItemResources(Profile aProfile);

	public Resources getResources(Profile aProfile);

	public Map<String, String> getPreferredLabels();

	/**
	 * In ParserImpl these checks report whether any concept, bodies or binary descendant exists.
	 * Those are the elements that getConcepts, getBodies and getDetailedItemResources read.
	 */
	public boolean hasConcepts();

	public boolean hasBodies();

	public boolean hasResources();

	public String getEditionName();

	public int getPageCount();

	public Pdf getPdf();

	public int getPageNumber();

	public String getPageContent();

	public Thumbnail getThumbnail(Profile aProfile);

	public MimeType getMimeType();

	public Items getReferencedItems(Profile aProfile) throws ParseException;

	public String getProductId();

	public Thumbnails getThumbnails();

	public long getPdfId();

	public String getFirstPage();

	public ArrayList<PagePackage> getPages();
}
