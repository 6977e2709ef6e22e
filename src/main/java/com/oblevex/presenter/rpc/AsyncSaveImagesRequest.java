/*
 * Downloads a batch of relative paths into the rootFile folder, each stored under Strings.toMD5 of
 * its path, and skips any whose file already exists. Download failures are reported per path while
 * the loop continues.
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

public class AsyncSaveImagesRequest extends KvAsyncTask<Object
		, Void, Void> {
	private String rootFile;
	private String hostUrl;
	private MessageHandler messageHandler;
	
	public AsyncSaveImagesRequest(String aHostUrl, String aRootFile, MessageHandler aMessageHandler) {
		hostUrl = aHostUrl;
		rootFile = aRootFile;
		messageHandler = aMessageHandler;
	}
	
	@Override
	protected Void doInBackground(Object...aObjects) {
		try {
			for(int _i=0;_i<aObjects.length;_i++) {
				// Each argument must be a String; any other type throws ClassCastException, which
				// neither catch handles, so it leaves doInBackground.
				String _path = (String)aObjects[_i];
				final File _mediaFile = new File(rootFile, Strings.toMD5(_path));
				if (!_mediaFile.exists()) {
					final FileOutputStream _outputStream = new FileOutputStream(_mediaFile);
					try {
						Downloader.download(hostUrl + _path, new Downloader.Callback<Void>() {
							@Override
							public Void invoke(InputStream anInputStream, long aLength) throws Exception {
								StreamUtils.copyStreams(anInputStream, _outputStream, true);
								return null;
							}
						});
					} catch (Exception anExc) {
						// A failed download closes and deletes its partial file, so a later run
						// retries it, then reports the error; the loop goes on to the next path.
						StreamUtils.close(_outputStream);
						_mediaFile.delete();
						messageHandler.sendError(formatErrorMessage(anExc.getMessage()));
					}
				}
			}
		} catch (IOException aExc) {
			// Reached when opening an output file throws FileNotFoundException, an IOException;
			// this ends the whole loop, so the remaining paths are not fetched.
			messageHandler.sendError(formatErrorMessage(aExc.getMessage()));
		}
		return null;
	}

	private String formatErrorMessage(String aMessage) {
		return "Save image error message: " + aMessage;
	}
}
