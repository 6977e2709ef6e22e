/*
 * Fetches a concepts response as a DOM document and parses it into a Concepts object for a
 * GotConcepts listener. The base AsyncXmlRequest supplies the document to parseXml and passes the
 * parsed value to postExecute, which calls either the listener's empty callback or its result
 * callback.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Concepts;
import com.oblevex.presenter.parser.ConceptsParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotConcepts;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncConcepts extends AsyncXmlRequest<Concepts> {

	/**
	 * This listener is the only receiver of the outcome; the constructor stores it as given.
	 */
	private GotConcepts gotConcepts;
	
	public AsyncConcepts(XmlDOMService aService, GotConcepts aGotConcepts, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotConcepts = aGotConcepts;
	}

	@Override
	protected Concepts parseXml(Document aDocument) throws ParseException {
		// The parser takes the document in its constructor, so a new one is made for each
		// response.
		XmlParser<Concepts> _parser = new ConceptsParser(aDocument);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Concepts aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotConcepts.isEmpty();
		} else {
			gotConcepts.got(aResult);
		}
	}
}
