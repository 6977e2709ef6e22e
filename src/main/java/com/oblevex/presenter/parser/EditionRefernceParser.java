/*
 * Builds an EditionReference from the first edition element in a DOM document, reading every field
 * through a ParserImpl on that element. It fills the same fields as EditionReferencePullParser,
 * but from a tree that is already parsed.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.EditionReference;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EditionRefernceParser implements XmlParser<EditionReference> {
	private Document document;
	
	public EditionRefernceParser(Document aDocument) {
		document = aDocument;
	}

	@Override
	public EditionReference parseXml() throws ParseException {
		// getElementsByTagName searches all descendants, and only item 0 is used, so later edition
		// elements are ignored.
		NodeList _nodes = document.getElementsByTagName("edition");
		Parser _parser = new ParserImpl((Element) _nodes.item(0));
		EditionReference _editionReference = new EditionReference();
		// The reference id comes from getPackageId, the same getter EditionPackageParser uses for
		// its id.
		_editionReference.setId(_parser.getPackageId());
		_editionReference.setProductId(_parser.getProductId());
		_editionReference.setName(_parser.getName());
		_editionReference.setIssueDate(_parser.getIssueDate());
		_editionReference.setIssueNumber(_parser.getIssueNumber());
		_editionReference.setPageCount(_parser.getPageCount());
		_editionReference.setCommercialStatus(_parser.getCommercialStatus());
		_editionReference.setEditionXml(_parser.getEditionXml());
		// Thumbnails are set here as a whole collection, whereas the pull parser adds them one at
		// a time.
		_editionReference.setThumbnails(_parser.getThumbnails());
		_editionReference.setPdf(_parser.getPdf());
		return _editionReference;
	}
}
