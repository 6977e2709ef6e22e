/*
 * Parses a detailed item the same way as AsyncDetailedItem, but also gives the listener the raw
 * DOM document. In parseXml the document goes to got(Document) before the parser runs. Later,
 * postExecute delivers the parsed DetailedItem or signals empty, so the listener sees the document
 * first and the result second.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.parser.DetailedItemParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotDetailedItemWithDocument;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncDetailedItemWithDocument extends AsyncXmlRequest<DetailedItem> {

	/**
	 * Given to the parser together with each document.
	 */
	private Profile profile;
	private GotDetailedItemWithDocument gotItem;
	
	public AsyncDetailedItemWithDocument(XmlDOMService aService, Profile aProfile, GotDetailedItemWithDocument aGotItem, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotItem = aGotItem;
	}

	@Override
	protected DetailedItem parseXml(Document aDocument) throws ParseException {
		XmlParser<DetailedItem> _parser = new DetailedItemParser(aDocument, profile);
		// The document reaches the listener before parsing starts, so it is delivered even when
		// parseXml then throws a ParseException.
		gotItem.got(aDocument);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(DetailedItem aResult) throws ResponseException {
		// A null parse result triggers isEmpty; by this point the document callback has already
		// fired.
		if(aResult == null) {
			gotItem.isEmpty();
		} else {
			gotItem.got(aResult);
		}
	}
}
