/*
 * Maps one DOM element to an Edition using the field getters inherited from ParserImpl.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import org.w3c.dom.Element;

public class EditionParser extends ParserImpl implements XmlParser<Edition> {

	private Profile profile;
	
	public EditionParser(Element aElement, Profile aProfile) {
		super(aElement);
		profile = aProfile;
	}

	@Override
	public Edition parseXml() throws ParseException {
		Edition _edition = new Edition();
		_edition.setId(getId());
		_edition.setTitle(getTitle());
		_edition.setLink(getLink());
		_edition.setDescription(getDescription());
		_edition.setPublicationDate(getPublicationDate());
		_edition.setLanguage(getLanguage());
		// Resources are the only value whose getter takes the profile passed to the constructor.
		_edition.setResources(getResources(profile));
		return _edition;
	}
}
