/*
 * Fetches a publications response as a DOM document and parses it, with the caller's Profile, into
 * a Publications object. The base AsyncXmlRequest supplies the document to parseXml and passes the
 * result on to postExecute. postExecute then tells the GotPublications listener either that the
 * result is empty or what it contains.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Publications;
import com.oblevex.presenter.parser.PublicationsParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotPublications;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncPublications extends AsyncXmlRequest<Publications> {

	/**
	 * Given to the parser together with each document, so every parse by this request uses the
	 * same Profile.
	 */
	private Profile profile;
	private GotPublications gotPublications;
	
	public AsyncPublications(XmlDOMService aService, Profile aProfile, GotPublications aGotPublications, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		profile = aProfile;
		gotPublications = aGotPublications;
	}

	@Override
	protected Publications parseXml(Document aDocument) throws ParseException {
		// The parser is bound to one document and Profile, so a new one is built for each
		// response.
		XmlParser<Publications> _parser = new PublicationsParser(aDocument, profile);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Publications aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotPublications.isEmpty();
		} else {
			gotPublications.got(aResult);
		}
	}
}
