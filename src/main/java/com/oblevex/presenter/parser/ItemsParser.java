/*
 * Collects one Item per item element found anywhere in a DOM document, in document order; each is
 * built by its own ItemParser, and all of them share the given profile.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ItemsParser implements XmlParser<Items> {
	private Document document;
	private Profile profile;

	public ItemsParser(Document aDocument, Profile aProfile) {
		document = aDocument;
		profile = aProfile;
	}

	@Override
	public Items parseXml() throws ParseException {
		Items _items = new Items();
		NodeList _nodes = document.getElementsByTagName("item");
		// With no item elements the result is an empty Items; a ParseException from any item stops
		// the loop and propagates.
		for (int i=0; i<_nodes.getLength(); i++) {
			ItemParser _itemParser = new ItemParser((Element) _nodes.item(i), profile);
			_items.add(_itemParser.parseXml());
		}
		return _items;
	}
}
