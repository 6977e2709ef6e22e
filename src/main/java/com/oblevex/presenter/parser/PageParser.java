/*
 * Maps one item element to a Page by calling the inherited ParserImpl getters in turn, using the
 * given profile to select resources. A non-numeric guid or page-number throws an unchecked
 * NumberFormatException before the Page is returned.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.Profile;

import java.text.ParseException;

import org.w3c.dom.Element;

public class PageParser extends ParserImpl implements XmlParser<Page> {
	private Profile	profile;

	public PageParser(Element aElement, Profile aProfile) {
		super(aElement);
		profile = aProfile;
	}

	@Override
	public Page parseXml() throws ParseException {
		Page _page = new Page();
		_page.setId(getId());
		_page.setTitle(getTitle());
		_page.setLink(getLink());
		_page.setDiscription(getDescription());
		_page.setPublicationDate(getPublicationDate());
		_page.setLanguage(getLanguage());
		_page.setPageNumber(getPageNumber());
		_page.setPageContent(getPageContent());
		_page.setResources(getResources(profile));

		return _page;
	}

}
