/*
 * Fetches a products response as a DOM document and parses it into a Products object for a
 * GotProducts listener. The base AsyncXmlRequest hands the document to parseXml and the result to
 * postExecute, which calls either the empty callback or the result callback.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Products;
import com.oblevex.presenter.parser.ProductsParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotProducts;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncProducts extends AsyncXmlRequest<Products> {

	/**
	 * This listener is the only receiver of the outcome; the constructor stores it as given.
	 */
	private GotProducts gotProducts;
	
	public AsyncProducts(XmlDOMService aService, GotProducts aGotProducts, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotProducts = aGotProducts;
	}

	@Override
	protected Products parseXml(Document aDocument) throws ParseException {
		// The parser takes the document in its constructor, so a new one is made for each
		// response.
		XmlParser<Products> _parser = new ProductsParser(aDocument);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Products aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotProducts.isEmpty();
		} else {
			gotProducts.got(aResult);
		}
	}
}
