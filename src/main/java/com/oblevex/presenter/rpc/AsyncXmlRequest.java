/*
 * Base for requests that fetch an XML Document through XmlDOMService, convert it to T in parseXml
 * during the background step, then pass T to postExecute afterwards. Subclasses supply both
 * abstract methods.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.XmlDOMService;

import java.text.ParseException;

import org.w3c.dom.Document;

public abstract class AsyncXmlRequest<T> extends KvAsyncTask<String, Void, T> {
	private XmlDOMService xmlService;
	private MessageHandler messageHandler;
	
	public AsyncXmlRequest(XmlDOMService anXmlService, MessageHandler aMessageHandler) {
		xmlService = anXmlService;
		messageHandler = aMessageHandler;
	}
		
	@Override
	protected T doInBackground(String... aString) {
		T _result;
		try {
			_result = parseXml(xmlService.execute(aString[0], messageHandler));
		} catch (Exception aEx) {
			messageHandler.sendError("Parse Xml error message: " + aEx.getMessage());
			// On any fetch or parse failure the result becomes null, and postExecute still runs
			// with that null, so subclasses must accept it.
			_result = null;
		}
		return _result;
	}

	@Override
	protected void onPostExecute(T aResult) {
		try {
			postExecute(aResult);
		} catch (Exception aExc) {
			// Exceptions from postExecute are reported with the same prefix as parse failures.
			messageHandler.sendError("Parse Xml error message: " + aExc.getMessage());
		}
	}

	protected abstract T parseXml(Document aDocument) throws ParseException;
	
	protected abstract void postExecute(T aResult) throws Exception;

}
