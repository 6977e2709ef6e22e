/*
 * Builds one DetailedItem from the first "item" element of a document. It fills the fixed fields
 * from ParserImpl readers and uses the Profile when reading referenced items and resources.
 * Bodies, resources and concepts are set only when the element has them.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DetailedItemParser extends ParserImpl implements XmlParser<DetailedItem> {

	private Profile profile;
	
	public DetailedItemParser(Document aDocument, Profile aProfile) {
		// Only the first "item" is used; if there is none, item(0) returns null and that null is
		// passed to ParserImpl.
		super((Element)aDocument.getElementsByTagName("item").item(0));
		profile = aProfile;
	}

	@Override
	public DetailedItem parseXml() throws ParseException {
		
		DetailedItem _item = new DetailedItem();
		_item.setId(getId());
		_item.setTitle(getTitle());
		_item.setLink(getLink());
		_item.setPublicationDate(getPublicationDate());
		_item.setLastModifiedDate(getLastModifiedDate());
		_item.setByLine(getByLine());
		_item.setSource(getSource());
		_item.setGenerator(getGenerator());
		_item.setMimeType(getMimeType());
		_item.setSummary(getSummary());
		_item.setLanguage(getLanguage());
		_item.setType(getType());
		_item.setLinksource(getLinksource());
		// The profile from the constructor is passed on here and to the resource reader below.
		_item.setReferencedItems(getReferencedItems(profile));
		
		// When a part is missing its setter is skipped, so the item keeps whatever default
		// DetailedItem gives it.
		if (hasBodies())
			_item.setBodies(getBodies());
		
		if (hasResources())
			_item.setResources(getDetailedItemResources(profile));
		
		if (hasConcepts())
			_item.setConcepts(getConcepts());
		return _item;
	}
	
	
}
