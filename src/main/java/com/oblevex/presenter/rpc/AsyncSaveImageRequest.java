/*
 * Downloads one file from hostUrl plus a relative path into the rootFile folder, naming it by
 * Strings.toMD5 of that path so each path maps to one local file. If that file already exists it
 * is kept and nothing is fetched.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.utils.StreamUtils;
import com.oblevex.presenter.utils.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AsyncSaveImageRequest extends KvAsyncTask<String, Void, Void> {
	private String rootFile;
	private String hostUrl;
	private MessageHandler messageHandler;
	
	public AsyncSaveImageRequest(String aHostUrl, String aRootFile, MessageHandler aMessageHandler) {
		hostUrl = aHostUrl;
		rootFile = aRootFile;
		messageHandler = aMessageHandler;
	}
	
	@Override
	protected Void doInBackground(String... aString) {
		try {
			// Only aString[0] is used, both for the local name and, appended to hostUrl, for the
			// download URL.
			final File _mediaFile = new File(rootFile, Strings.toMD5(aString[0]));
			if (!_mediaFile.exists()) {
				final FileOutputStream _outputStream = new FileOutputStream(_mediaFile);
				try {
					Downloader.download(hostUrl + aString[0], new Downloader.Callback<Void>() {
						@Override
						public Void invoke(InputStream anInputStream, long aLength) throws Exception {
							StreamUtils.copyStreams(anInputStream, _outputStream, true);
							return null;
						}
					});
				} catch (Exception anExc) {
					// Closing and deleting the partial file matters because the exists check above
					// would otherwise treat a broken download as cached on the next run.
					StreamUtils.close(_outputStream);
					_mediaFile.delete();
					throw anExc;
				}
			}
		} catch (Exception aExc) {
			// Any failure, including opening the output file, ends as one prefixed error message;
			// the task always returns null.
			messageHandler.sendError(formatErrorMessage(aExc.getMessage()));
		}
		return null;
	}

	private String formatErrorMessage(String aMessage) {
		return "Save image error message: " + aMessage;
	}
}
