/*
 * Copies the stream given at construction into a file under rootFile named by the first argument,
 * then tells the GotSaved listener whether it worked. Failures also go to the MessageHandler.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.utils.StreamUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class AsyncSaveInputStreamRequest extends KvAsyncTask<String, Void, Void> {
	private String rootFile;
	private InputStream inputStream;
	private GotSaved gotSaved;
	private MessageHandler messageHandler;
	
	public AsyncSaveInputStreamRequest(
			String aRootFile
			, InputStream anInputStream
			, GotSaved aGotSaved
			, MessageHandler aMessageHandler) {
		rootFile = aRootFile;
		inputStream = anInputStream;
		gotSaved = aGotSaved;
		messageHandler = aMessageHandler;
	}

	@Override
	protected Void doInBackground(String... aString) {
		try {
			// The name is used as given, without the hashing the download tasks apply.
			File _file = new File(rootFile, aString[0]);
			StreamUtils.copyStreams(inputStream, new FileOutputStream(_file), true);
			// onSave is reached only if the copy returns without throwing, and it is called from
			// this background step, not from an onPostExecute.
			gotSaved.onSave();
		}catch(UnsupportedEncodingException aEx) {
			gotSaved.onFail();
			messageHandler.sendError("Save document error message: " + aEx.getMessage());
		} catch (FileNotFoundException aEx) {
			gotSaved.onFail();
			messageHandler.sendError("Save document error message: " + aEx.getMessage());
		} catch (IOException aEx) {
			gotSaved.onFail();
			messageHandler.sendError("Save document error message: " + aEx.getMessage());
		}
		return null;
	}
}
