/*
 * Parses an items list like AsyncItems, but also hands the raw DOM document to the listener.
 * parseXml sends the document to got(Document) before parsing, and postExecute later delivers the
 * parsed Items or signals empty, in that order.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.parser.ItemsParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotItemsWithDocument;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncItemsWithDocument extends AsyncXmlRequest<Items> {

	private Profile profile;
	/**
	 * Receives both the raw document and the parsed Items.
	 */
	private GotItemsWithDocument gotItem;
	
	public AsyncItemsWithDocument(XmlDOMService aService, Profile aProfile, GotItemsWithDocument aGotItem, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotItem = aGotItem;
	}

	@Override
	protected Items parseXml(Document aDocument) throws ParseException {
		XmlParser<Items> _parser = new ItemsParser(aDocument, profile);
		// The document is delivered before parsing, so the listener has it even when the parse
		// then throws.
		gotItem.got(aDocument);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Items aResult) throws ResponseException {
		// Only null counts as empty here, unlike AsyncItems, which uses Strings.isEmpty; an Items
		// object with no entries still goes to got.
		if(aResult == null) {
			gotItem.isEmpty();
		} else {
			gotItem.got(aResult);
		}
	}
}
