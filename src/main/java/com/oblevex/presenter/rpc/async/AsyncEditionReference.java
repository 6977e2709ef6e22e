/*
 * Parses an edition reference response and lets subclasses store it together with the DOM document
 * it came from. parseXml parses, calls saveEdition with both the result and the document, and then
 * returns the result. postExecute reports it to the GotEditionReference listener, or calls isEmpty
 * when the result is null.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.parser.EditionRefernceParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotEditionReference;

import java.text.ParseException;

import org.w3c.dom.Document;

public abstract class AsyncEditionReference extends AsyncXmlRequest<EditionReference> {

	private GotEditionReference gotEditionReference;
	
	public AsyncEditionReference(XmlDOMService aService, GotEditionReference aGotEditionReference, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotEditionReference = aGotEditionReference;
	}

	@Override
	protected EditionReference parseXml(Document aDocument) throws ParseException {
		XmlParser<EditionReference> _parser = new EditionRefernceParser(aDocument);
		EditionReference _editionReference = _parser.parseXml();
		// Called after parsing and before the value is returned. If parsing throws, no save
		// happens; if parsing returns null, saveEdition still receives that null.
		saveEdition(_editionReference, aDocument);
		
		return _editionReference;
	}

	@Override
	protected void postExecute(EditionReference aResult) throws ResponseException {
		// Only null counts as empty; any non-null reference goes to got.
		if(aResult != null) {
			gotEditionReference.got(aResult);
		} else {
			gotEditionReference.isEmpty();
		}
	}

	/**
	 * Subclasses choose how the parsed reference and its raw document are kept. It runs inside
	 * parseXml for every response, ahead of postExecute.
	 */
	protected abstract void saveEdition(EditionReference aEditionReference, Document aDocument);
}
