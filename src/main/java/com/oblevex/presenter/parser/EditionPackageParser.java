/*
 * Builds an EditionPackage from the first edition element found anywhere in a DOM document,
 * copying each field from a ParserImpl wrapped around that element.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.EditionPackage;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EditionPackageParser implements XmlParser<EditionPackage> {
	private Document document;

	public EditionPackageParser(Document aDocument) {
		document = aDocument;
	}

	@Override
	public EditionPackage parseXml() throws ParseException {
		// getElementsByTagName searches all descendants, and only item 0 is used, so later edition
		// elements are ignored; in a document without one, item(0) is null and ParserImpl receives
		// a null element.
		NodeList _nodes = document.getElementsByTagName("edition");
		Parser _parser = new ParserImpl((Element) _nodes.item(0));
		EditionPackage _editionPackage = new EditionPackage();
		_editionPackage.setId(_parser.getPackageId());
		_editionPackage.setProductId(_parser.getProductId());
		_editionPackage.setName(_parser.getName());
		_editionPackage.setIssueDate(_parser.getIssueDate());
		_editionPackage.setIssueNumber(_parser.getIssueNumber());
		_editionPackage.setPageCount(_parser.getPageCount());
		_editionPackage.setFirstPage(_parser.getFirstPage());
		_editionPackage.setPdf(_parser.getPdf());
		_editionPackage.setPages(_parser.getPages());
		return _editionPackage;
	}
}
