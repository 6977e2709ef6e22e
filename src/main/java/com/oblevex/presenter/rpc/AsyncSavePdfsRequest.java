/*
 * Downloads a batch of PDFs into rootFile, each named Strings.toMD5 of its path plus ".pdf",
 * skipping files already present. It reports no progress and calls no listener, only the
 * MessageHandler on errors.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.utils.StreamUtils;
import com.oblevex.presenter.utils.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AsyncSavePdfsRequest extends KvAsyncTask<Object
		, Void, Void> {
	private String rootFile;
	private String hostUrl;
	private MessageHandler messageHandler;
	
	public AsyncSavePdfsRequest(String aHostUrl, String aRootFile, MessageHandler aMessageHandler) {
		hostUrl = aHostUrl;
		rootFile = aRootFile;
		messageHandler = aMessageHandler;
	}
	
	@Override
	protected Void doInBackground(Object...aObjects) {
		try {
			for(int _i=0;_i<aObjects.length;_i++) {
				// A non-String argument throws ClassCastException, which neither catch handles.
				String _path = (String)aObjects[_i];
				final File _pdfFile = new File(rootFile, Strings.toMD5(_path) + ".pdf");
				if (!_pdfFile.exists()) {
					final FileOutputStream _outputStream = new FileOutputStream(_pdfFile);
					try {
						Downloader.download(hostUrl + _path, new Downloader.Callback<Void>() {
							@Override
							public Void invoke(InputStream anInputStream, long aLength) throws Exception {
								StreamUtils.copyStreams(anInputStream, _outputStream, true);
								return null;
							}
						});
					} catch (Exception anExc) {
						StreamUtils.close(_outputStream);
						// Deleting the partial file lets a later run retry this path; after
						// reporting, the loop continues with the next path.
						_pdfFile.delete();
						messageHandler.sendError(formatErrorMessage(anExc.getMessage()));
					}
				}
			}
		} catch (IOException aExc) {
			// Reached when an output file cannot be opened, which throws FileNotFoundException;
			// that stops the whole loop and leaves later paths unfetched.
			messageHandler.sendError(formatErrorMessage(aExc.getMessage()));
		}
		return null;
	}

	private String formatErrorMessage(String aMessage) {
		return "Save pdf error message: " + aMessage;
	}
}
