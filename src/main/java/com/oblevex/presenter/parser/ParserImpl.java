/*
 * Reads the fields of one DOM element by tag name and converts them to domain types. Most getters
 * pass a tag name to getValue, which delegates to Utils.getValue, and then parse the text.
 * Structured parts such as bodies, resources, concepts and thumbnails are delegated to
 * XmlParseUtil. Subclasses such as PageParser and PublicationParser call these getters in sequence
 * to fill a domain object. getElementsByTagName searches all descendants, so the has... checks and
 * the item(0) lookups also see nested elements.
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
import com.oblevex.presenter.rpc.async.XmlParseUtil;
import com.oblevex.presenter.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.w3c.dom.Element;

public class ParserImpl implements Parser  {

	/**
	 * The element that every getter reads from; it is protected so subclasses can reach it
	 * directly.
	 */
	protected Element	element;

	public ParserImpl(Element aElement) {
		element = aElement;
	}

	@Override
	public long getId() {
		// Long.parseLong throws NumberFormatException, which is unchecked, if guid is not a whole
		// number. That exception propagates past parseXml's ParseException clause.
		return Long.parseLong(getValue("guid"));
	}

	@Override
	public String getTitle() {
		return getValue("title");
	}

	@Override
	public Date getPublicationDate() throws ParseException {
		// Uses the extended form with hyphens and colons. issueDate below uses the compact form
		// without separators, so the two patterns are not interchangeable.
		return getDate("pubDate", "yyyy-MM-dd'T'HH:mm:ss");
	}

	@Override
	public Date getLastModifiedDate() throws ParseException {
		return getDate("lastmodified", "yyyy-MM-dd'T'HH:mm:ss");
	}

	@Override
	public Date getIssueDate() throws ParseException {
		return getDate("issueDate", "yyyyMMdd'T'HHmmss");
	}

	@Override
	public String getByLine() {
		return getValue("byline");
	}

	@Override
	public String getSource() {
		return getValue("source");
	}

	@Override
	public String getGenerator() {
		return getValue("generator");
	}

	@Override
	public MimeType getMimeType() {
		return MimeType.parse(getValue("mimetype"));
	}

	@Override
	public String getSummary() {
		return getValue("summary");
	}

	@Override
	public Map<String, String> getSummaries() {
		return Utils.getValues(element, "summary");
	}

	@Override
	public Language getLanguage() {
		Language language;
		try {
			// Upper-casing lets "en" map to EN. Any exception, including one from a missing or
			// unknown language, falls back to EN.
			language = Language.valueOf(getValue("language").toUpperCase());
		} catch (Exception e) {
			language = Language.EN;
		}
		return language;
	}

	@Override
	public String getType() {
		return getValue("type");
	}

	@Override
	public String getLinksource() {
		return getValue("linksource");
	}

	@Override
	public Map<String, String> getLocalizedTitle() {
		return Utils.getValues(element, "label");
	}

	@Override
	public String getLink() {
		return getValue("link");
	}

	@Override
	public String getDescription() {
		return getValue("description");
	}

	@Override
	public String getConceptLink() {
		return getValue("concept-items-link");
	}

	@Override
	public Map<String, String> getPreferredLabels() {
		return XmlParseUtil.getPreferredLabels(element);
	}

	@Override
	public String getAlternativeLabel() {
		// Always returns an empty string; no tag is read.
		return "";
	}

	@Override
	public Bodies getBodies() {
		// Reads only the first bodies descendant. With none, item(0) returns null and that null is
		// passed on, so check hasBodies first.
		return XmlParseUtil.getBodies((Element) element.getElementsByTagName("bodies").item(0));
	}

	@Override
	public Resources getResources(Profile aProfile) {
		return XmlParseUtil.getResources(element, aProfile);
	}

	@Override
	public Resources getDetailedItemResources(Profile aProfile) {
		// Follows the same pattern with the first binary descendant; hasResources reports whether
		// one exists.
		return XmlParseUtil.getResources((Element) element.getElementsByTagName("binary").item(0), aProfile);
	}

	@Override
	public ItemConcepts getConcepts() {
		return XmlParseUtil.getConcept(element);
	}

	@Override
	public String getEditionName() {
		return getValue("edition-name");
	}

	@Override
	public Pdf getPdf() {
		return XmlParseUtil.getPdf(element, "pdf");
	}

	@Override
	public String getPageContent() {
		return getValue("page-content");
	}

	@Override
	public int getPageNumber() {
		// Integer.parseInt throws NumberFormatException on non-numeric text. getIssueNumber and
		// getPageCount behave the same way.
		return Integer.parseInt(getValue("page-number"));
	}

	@Override
	public Thumbnail getThumbnail(Profile aProfile) {
		return XmlParseUtil.getThumbnail(element, aProfile);
	}

	@Override
	public boolean hasBodies() {
		return element.getElementsByTagName("bodies").getLength() > 0;
	}

	@Override
	public boolean hasResources() {
		return element.getElementsByTagName("binary").getLength() > 0;
	}

	@Override
	public boolean hasConcepts() {
		return element.getElementsByTagName("concept").getLength() > 0;
	}

	@Override
	public Items getReferencedItems(Profile aProfile) throws ParseException {
		return XmlParseUtil.getReferencedItems(element, aProfile);
	}

	@Override
	public long getPackageId() {
		return Long.parseLong(getValue("id"));
	}

	@Override
	public String getProductId() {
		return getValue("product-id");
	}

	@Override
	public String getName() {
		return getValue("name");
	}

	@Override
	public int getIssueNumber() {
		return Integer.parseInt(getValue("issueNumber"));
	}

	@Override
	public int getPageCount() {
		return Integer.parseInt(getValue("page-count"));
	}

	@Override
	public String getCommercialStatus() {
		return getValue("commercial-status");
	}

	@Override
	public String getEditionXml() {
		return getValue("edition-xml");
	}

	@Override
	public Thumbnails getThumbnails() {
		return XmlParseUtil.getThumbnails(element);
	}

	@Override
	public long getPdfId() {
		return Long.parseLong(getValue("pdf-id"));
	}

	@Override
	public String getFirstPage() {
		return getValue("firstPage");
	}

	@Override
	public ArrayList<PagePackage> getPages() {
		return XmlParseUtil.getPages(element);
	}

	protected String getValue(String aNodeName) {
		// Every text getter goes through here, so missing tags are handled however Utils.getValue
		// handles them.
		return Utils.getValue(element, aNodeName);
	}

	protected Date getDate(String aNodeName, String aDateFormat) throws ParseException {
		// The format string is passed on each call, which lets each date field use its own
		// pattern.
		return XmlParseUtil.parseDate(getValue(aNodeName), aDateFormat);
	}

}
