/*
 * Fetches one detailed item as XML and parses it with the caller's Profile into a DetailedItem.
 * The base request hands the DOM document to parseXml, and postExecute then reports the parsed
 * item, or its absence, to the GotDetailedItem listener.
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
import com.oblevex.presenter.rpc.GotDetailedItem;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncDetailedItem extends AsyncXmlRequest<DetailedItem> {

	/**
	 * Given to the parser together with each document, so the same Profile shapes every parse this
	 * request runs.
	 */
	private Profile profile;
	private GotDetailedItem gotItem;
	
	public AsyncDetailedItem(XmlDOMService aService, Profile aProfile, GotDetailedItem aGotItem, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotItem = aGotItem;
	}

	@Override
	protected DetailedItem parseXml(Document aDocument) throws ParseException {
		// The parser is bound to this one document and Profile, so a new one is built per
		// response.
		XmlParser<DetailedItem> _parser = new DetailedItemParser(aDocument, profile);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(DetailedItem aResult) throws ResponseException {
		// Only a null result counts as empty here; this differs from the list requests, which test
		// with Strings.isEmpty. Any non-null item goes to got.
		if(aResult == null) {
			gotItem.isEmpty();
		} else {
			gotItem.got(aResult);
		}
	}
}
