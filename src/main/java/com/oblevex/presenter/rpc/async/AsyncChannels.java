/*
 * Fetches a channels response as a DOM document and turns it into a Channels object for a
 * GotChannels listener. The base AsyncXmlRequest hands the document to parseXml and passes its
 * result to postExecute, which calls the listener's result callback or its empty callback.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.parser.ChannelsParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncXmlRequest;
import com.oblevex.presenter.rpc.GotChannels;
import com.oblevex.presenter.utils.Strings;

import java.text.ParseException;

import org.w3c.dom.Document;

public class AsyncChannels extends AsyncXmlRequest<Channels> {

	/**
	 * This listener is the only receiver of the outcome; the constructor stores it as given.
	 */
	private GotChannels gotChannels;
	
	public AsyncChannels(XmlDOMService aService, GotChannels aGotChannels, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotChannels = aGotChannels;
	}

	@Override
	protected Channels parseXml(Document aDocument) throws ParseException {
		// The parser takes the document in its constructor, so a new one is made for each
		// response.
		XmlParser<Channels> _parser = new ChannelsParser(aDocument);
		
		return _parser.parseXml();
	}

	@Override
	protected void postExecute(Channels aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotChannels.isEmpty();
		} else {
			gotChannels.got(aResult);
		}
	}
}
