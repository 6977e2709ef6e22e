/*
 * Serializes the DOM document to a UTF-8 string and copies its bytes into a file in rootFile,
 * named by the first argument. It then calls onSave. An encoding, open or write failure calls
 * onFail and sends the message instead.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.utils.DocumentUtil;
import com.oblevex.presenter.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;

public class AsyncSaveDocumentRequest extends KvAsyncTask<String, Void, Void> {

	private String rootFile;
	private Document document;
	private GotSaved gotSaved;
	private MessageHandler messageHandler;

	public AsyncSaveDocumentRequest(String aRootFile, Document aDocument,
			GotSaved aGotSaved, MessageHandler aMessageHandler) {

		rootFile = aRootFile;
		document = aDocument;
		gotSaved = aGotSaved;
		messageHandler = aMessageHandler;
	}

	@Override
	protected Void doInBackground(String... aString) {

		try {
			// The name is taken relative to rootFile. For example, item id 42 gives a file named
			// 42 with no extension.
			File _file = new File(rootFile, aString[0]);
			StreamUtils
					.copyStreams(
							new ByteArrayInputStream(DocumentUtil
									.getDocumentAsString(document).getBytes(
											"utf-8")),
							new FileOutputStream(_file), true);
			// onSave is called inside the background step, right after the copy returns.
			gotSaved.onSave();
		} catch (UnsupportedEncodingException aEx) {
			gotSaved.onFail();
			messageHandler
					.sendError("Save document error message: " + aEx.getMessage());
		} catch (FileNotFoundException aEx) {
			gotSaved.onFail();
			messageHandler
					.sendError("Save document error message: " + aEx.getMessage());
		} catch (IOException aEx) {
			gotSaved.onFail();
			messageHandler
					.sendError("Save document error message: " + aEx.getMessage());
		}
		return null;
	}
}
