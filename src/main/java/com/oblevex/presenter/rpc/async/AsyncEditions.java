/*
 * Fetches an editions list as a DOM document and parses it, together with the caller's Profile,
 * into an Editions object. The base AsyncXmlRequest feeds the document to parseXml and the parsed
 * value to postExecute. postExecute then tells the GotEditions listener either that nothing came
 * back or what did.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Editions;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.parser.EditionsParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotEditions;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncEditions extends AsyncXmlRequest<Editions> {

	/**
	 * Given to the parser together with each document, so every parse by this request uses the
	 * same Profile.
	 */
	private Profile profile;
	private GotEditions gotEditions;
	
	public AsyncEditions(XmlDOMService aService, Profile aProfile, GotEditions aGotEditions, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotEditions = aGotEditions;
	}

	@Override
	protected Editions parseXml(Document aDocument) throws ParseException {
		// The parser is bound to one document and Profile, so a new one is built per response.
		XmlParser<Editions> _parser = new EditionsParser(aDocument, profile);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Editions aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotEditions.isEmpty();
		} else {
			gotEditions.got(aResult);
		}
	}
}
