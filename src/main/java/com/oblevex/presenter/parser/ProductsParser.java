/*
 * Collects a Products list from every product element in the document, in document order, and
 * delegates each element's conversion to XmlParseUtil.getProduct. A failure on any element ends
 * the call without a result.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Products;
import com.oblevex.presenter.rpc.async.XmlParseUtil;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductsParser implements XmlParser<Products> {
	private Document	document;

	public ProductsParser(Document aDocument) {
		document = aDocument;
	}

	@Override
	public Products parseXml() throws ParseException {
		Products _products = new Products();

		NodeList _nodes = document.getElementsByTagName("product");
		for (int i = 0; i < _nodes.getLength(); i++) {
			_products.add(XmlParseUtil.getProduct((Element) _nodes.item(i)));
		}
		return _products;
	}
}
