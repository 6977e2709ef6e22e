/*
 * Base for tasks that stream-parse XML. Subclasses supply the parse callback and the result
 * handler. Any exception thrown while parsing or handling the result is caught and sent to the
 * MessageHandler as text.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.XmlInputStreamService;

abstract public class AsyncInputStreamRequest<T> extends KvAsyncTask<String, Void, T> {

	private XmlInputStreamService xmlService;
	private MessageHandler messageHandler;

	public AsyncInputStreamRequest(XmlInputStreamService anXmlService, MessageHandler aMessageHandler) {

		xmlService = anXmlService;
		messageHandler = aMessageHandler;
	}

	@Override
	protected T doInBackground(String... aString) {

		T _result;
		try {
			// A new callback is created for each run, and only the first argument is used as the
			// request path.
			_result = xmlService.execute(aString[0], createCallback(), messageHandler);
		} catch (Exception aEx) {
			// A failed parse leaves a null result, and onPostExecute passes that null to
			// postExecute.
			_result = null;
			messageHandler.sendError("Parse Xml error message: " + aEx.getMessage());
		}
		return _result;
	}

	@Override
	protected void onPostExecute(T aResult) {

		try {
			postExecute(aResult);
		} catch (Exception aExc) {
			messageHandler.sendError("Parse Xml error message: " + aExc.getMessage());
		}
	}

	abstract protected Downloader.Callback<T> createCallback();

	abstract protected void postExecute(T aResult) throws Exception;
}
