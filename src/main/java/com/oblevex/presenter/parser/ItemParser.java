/*
 * Maps one item DOM element to an Item, mostly through getters inherited from ParserImpl. Two
 * further values are read with XPath relative to that element: a commercial status taken from a
 * classification attribute, and a numeric report id taken from a named property. Both XPath
 * helpers turn any failure into a default value instead of throwing.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Item.CommercialStatus;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ItemParser extends ParserImpl implements XmlParser<Item> {

	private Profile profile;
	
	public ItemParser(Element aElement, Profile aProfile) {
		super(aElement);
		profile = aProfile;
	}

	@Override
	public Item parseXml() throws ParseException {
		Item _item = new Item();
		_item.setId(getId());
		_item.setTitle(getTitle());
		_item.setLink(getLink());
		_item.setDescription(getDescription());
		_item.setPublicationDate(getPublicationDate());
		_item.setLastModifiedDate(getLastModifiedDate());
		_item.setSummaries(getSummaries());
		_item.setMimeType(getMimeType());
		_item.setLanguage(getLanguage());
		_item.setThumbnail(getThumbnail(profile));
		_item.setCommercialStatus(parseCommercialStatus());
		// If the property is missing or not numeric, the report id stays at 0.
		_item.setPdfReportId(parsePropertyLong("IPad Report"));
		
		return _item;
	}
	
	/**
	 * Reads the matter attribute of the first classification whose type is ContentType,
	 * upper-cases it and looks it up in CommercialStatus, so a value such as "free" is looked up
	 * as FREE; no match, or any exception, returns null.
	 */
	private CommercialStatus parseCommercialStatus() {
		XPath xpath = XPathFactory.newInstance().newXPath();
		CommercialStatus status = null;
		try {
			XPathExpression _expr = xpath.compile("classifications/classification[@type='ContentType']");
			NodeList _classifications = (NodeList)_expr.evaluate(element, XPathConstants.NODESET);
			_expr = xpath.compile("@matter");
			status = CommercialStatus.valueOf(_expr.evaluate(_classifications.item(0), XPathConstants.STRING).toString().toUpperCase());
		} catch (Exception e) {}
		return status;
	}

	/**
	 * Long.parseLong throws on null or on non-digit text, so a missing property and text like
	 * "n/a" both end as 0.
	 */
	private long parsePropertyLong(String aPropertyName) {
		long _value = 0;
		try {
			_value = Long.parseLong(parsePropertyString(aPropertyName));
		} catch (Exception e) {}
		return _value;
	}

	/**
	 * Selects the value attribute of the first property whose name equals aPropertyName. The name
	 * is placed inside single quotes in the XPath string, so it must not itself contain a single
	 * quote. Any exception returns null.
	 */
	private String parsePropertyString(String aPropertyName) {
		XPath xpath = XPathFactory.newInstance().newXPath();
		String _value = null;
		try {
			XPathExpression _expr = xpath.compile("properties/property[@name='" + aPropertyName + "']");
			NodeList _properties = (NodeList)_expr.evaluate(element, XPathConstants.NODESET);
			_expr = xpath.compile("@value");
			_value = _expr.evaluate(_properties.item(0), XPathConstants.STRING).toString();
		} catch (Exception e) {}
		return _value;
	}
}
