/*
 * Builds a Pages list by wrapping every item element in the document, nested ones included and in
 * document order, in a PageParser that shares one profile. A page that fails to parse aborts the
 * whole call, so no partial list is returned.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Pages;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PagesParser implements XmlParser<Pages> {
	private Document	document;
	private Profile		profile;

	public PagesParser(Document aDocument, Profile aProfile) {
		document = aDocument;
		profile = aProfile;
	}

	@Override
	public Pages parseXml() throws ParseException {
		Pages _pages = new Pages();

		NodeList _nodes = document.getElementsByTagName("item");
		for (int i = 0; i < _nodes.getLength(); i++) {
			PageParser _pageParser = new PageParser((Element) _nodes.item(i), profile);
			_pages.add(_pageParser.parseXml());
		}
		return _pages;
	}
}
