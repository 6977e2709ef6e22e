/*
 * Parses an edition package response and gives subclasses a hook to store it along with its source
 * document. parseXml parses first, then calls saveEdition with the result and the DOM document,
 * and only then returns. postExecute sends the result to the GotEditionPackage listener, or calls
 * isEmpty when it is null.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.EditionPackage;
import com.oblevex.presenter.parser.EditionPackageParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotEditionPackage;

import java.text.ParseException;

import org.w3c.dom.Document;

public abstract class AsyncEditionPackage extends AsyncXmlRequest<EditionPackage> {

	private GotEditionPackage gotEditionPackage;
	
	public AsyncEditionPackage(XmlDOMService aService, GotEditionPackage aGotEditionPackage, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotEditionPackage = aGotEditionPackage;
	}

	@Override
	protected EditionPackage parseXml(Document aDocument) throws ParseException {
		XmlParser<EditionPackage> _parser = new EditionPackageParser(aDocument);
		EditionPackage _editionPackage = _parser.parseXml();
		// Runs after parsing and before the result is returned. A ParseException skips the save,
		// while a null parse result is still passed to saveEdition.
		saveEdition(_editionPackage, aDocument);
		
		return _editionPackage;
	}

	@Override
	protected void postExecute(EditionPackage aResult) throws ResponseException {
		// Only null counts as empty; any non-null package goes to got.
		if(aResult != null) {
			gotEditionPackage.got(aResult);
		} else {
			gotEditionPackage.isEmpty();
		}
	}

	/**
	 * Subclasses decide how the parsed package and its raw document are kept. It runs inside
	 * parseXml once for each response, before postExecute.
	 */
	protected abstract void saveEdition(EditionPackage aEditionPackage, Document aDocument);
}
