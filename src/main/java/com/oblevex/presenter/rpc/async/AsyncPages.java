/*
 * Fetches a pages response as a DOM document and parses it, with the caller's Profile, into a
 * Pages object. The base AsyncXmlRequest supplies the document to parseXml and the result to
 * postExecute. postExecute then calls the GotPages listener's empty callback or its result
 * callback.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Pages;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.parser.PagesParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotPages;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncPages extends AsyncXmlRequest<Pages> {

	/**
	 * Given to the parser together with each document, so every parse by this request uses the
	 * same Profile.
	 */
	private Profile profile;
	private GotPages gotPages;
	
	public AsyncPages(XmlDOMService aService, Profile aProfile, GotPages aGotPages, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotPages = aGotPages;
	}

	@Override
	protected Pages parseXml(Document aDocument) throws ParseException {
		// The parser is bound to one document and Profile, so a new one is built per response.
		XmlParser<Pages> _parser = new PagesParser(aDocument, profile);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Pages aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotPages.isEmpty();
		} else {
			gotPages.got(aResult);
		}
	}
}
