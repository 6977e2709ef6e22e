/*
 * Collects one Edition per item element found anywhere in a DOM document, in document order; each
 * is built by its own EditionParser, and all of them share the given profile.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Editions;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EditionsParser implements XmlParser<Editions> {
	private Document document;
	private Profile profile;

	public EditionsParser(Document aDocument, Profile aProfile) {
		document = aDocument;
		profile = aProfile;
	}

	@Override
	public Editions parseXml() throws ParseException {
		Editions _editions = new Editions();
		NodeList _nodes = document.getElementsByTagName("item");
		// An empty NodeList gives an empty Editions; a ParseException from any item stops the loop
		// and propagates, so no partial list is returned.
		for (int i=0; i<_nodes.getLength(); i++) {
			EditionParser _editionParser = new EditionParser((Element) _nodes.item(i), profile);
			_editions.add(_editionParser.parseXml());
		}
		return _editions;
	}
}
