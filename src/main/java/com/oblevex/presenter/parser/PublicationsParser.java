/*
 * Builds a Publications list from every item element in the document, nested ones included and in
 * document order, each parsed by its own PublicationParser sharing one profile. The first failing
 * item ends the call with its exception, and no list is returned.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Publications;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PublicationsParser implements XmlParser<Publications> {
	private Document	document;
	private Profile		profile;

	public PublicationsParser(Document aDocument, Profile aProfile) {
		document = aDocument;
		profile = aProfile;
	}

	@Override
	public Publications parseXml() throws ParseException {
		Publications _publications = new Publications();

		NodeList _nodes = document.getElementsByTagName("item");
		for (int i = 0; i < _nodes.getLength(); i++) {
			PublicationParser _publicationParser = new PublicationParser((Element) _nodes.item(i), profile);
			_publications.add(_publicationParser.parseXml());
		}
		return _publications;
	}

}
