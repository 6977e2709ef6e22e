/*
 * Turns a DOM document into Concepts by handing each "item" element to a ConceptParser, in
 * document order.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Concepts;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConceptsParser implements XmlParser<Concepts> {
	
	private Document document;
	
	public ConceptsParser(Document aDocument) {
		document = aDocument;
	}
		
	@Override
	public Concepts parseXml() throws ParseException {
		
		Concepts _concepts = new Concepts();
		
		// All "item" elements are matched, nested ones too, and an empty result gives an empty
		// list.
		NodeList _nodes = document.getElementsByTagName("item");
		for (int i = 0; i < _nodes.getLength(); i++) {
			ConceptParser _conceptParser = new ConceptParser((Element)_nodes.item(i));
			// A ParseException stops the loop, and the concepts gathered so far are not returned.
			_concepts.add(_conceptParser.parseXml());
		}
		return _concepts;
	}
}
