/*
 * Fetches an items list as a DOM document and parses it, with the caller's Profile, into an Items
 * object. The base AsyncXmlRequest supplies the document to parseXml and passes the result to
 * postExecute. postExecute then calls the GotItems listener's empty callback or its result
 * callback.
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
import com.oblevex.presenter.rpc.GotItems;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncItems extends AsyncXmlRequest<Items> {

	/**
	 * Given to the parser together with each document, so every parse by this request uses the
	 * same Profile.
	 */
	private Profile profile;
	private GotItems gotItems;
	
	public AsyncItems(XmlDOMService aService, Profile aProfile, GotItems aGotItems, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotItems = aGotItems;
	}

	@Override
	protected Items parseXml(Document aDocument) throws ParseException {
		// The parser is bound to one document and Profile, so a new one is built per response.
		XmlParser<Items> _parser = new ItemsParser(aDocument, profile);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Items aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotItems.isEmpty();
		} else {
			gotItems.got(aResult);
		}
	}
}
