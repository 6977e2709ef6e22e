/*
 * Builds one Concept from a DOM element, taking the id, title, concept link, description and
 * labels from ParserImpl readers.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Concept;

import java.text.ParseException;

import org.w3c.dom.Element;

public class ConceptParser extends ParserImpl implements XmlParser<Concept> {

	public ConceptParser(Element aElement) {
		super(aElement);
	}
	
	@Override
	public Concept parseXml() throws ParseException {
		
		Concept _concept = new Concept();
		_concept.setId(getId());
		_concept.setTitle(getTitle());
		// Uses getConceptLink rather than getLink, so the link is read by the concept-specific
		// reader.
		_concept.setLink(getConceptLink());
		_concept.setDescription(getDescription());
		_concept.setPreferredLabels(getPreferredLabels());
		_concept.setAlternativeLabel(getAlternativeLabel());
		return _concept;
	}
}
