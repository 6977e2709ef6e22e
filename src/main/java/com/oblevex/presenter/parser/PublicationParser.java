/*
 * Maps one item element to a Publication by calling inherited ParserImpl getters for id, title,
 * link, description, publication date and profile-selected resources. A non-numeric guid throws an
 * unchecked NumberFormatException, and a bad pubDate throws ParseException.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Publication;

import java.text.ParseException;

import org.w3c.dom.Element;

public class PublicationParser extends ParserImpl implements XmlParser<Publication> {
	private Profile	profile;

	public PublicationParser(Element aElement, Profile aProfile) {
		super(aElement);
		profile = aProfile;
	}

	@Override
	public Publication parseXml() throws ParseException {
		Publication _publication = new Publication();
		_publication.setId(getId());
		_publication.setTitle(getTitle());
		_publication.setLink(getLink());
		_publication.setDescription(getDescription());
		_publication.setPublicationDate(getPublicationDate());
		_publication.setResources(getResources(profile));

		return _publication;
	}

}
