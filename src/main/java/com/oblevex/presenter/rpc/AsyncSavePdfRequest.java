/*
 * Downloads one PDF into rootFile as Strings.toMD5 of its path plus ".pdf", reporting progress
 * while it copies, then hands the file to a GotPdf listener. Progress travels from the copy
 * callback through publishProgress to onProgressUpdate, which forwards it to gotPdf.progress. A
 * file already on disk is handed over at once without downloading.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.utils.StreamUtils;
import com.oblevex.presenter.utils.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AsyncSavePdfRequest extends KvAsyncTask<String, Double, Void> {
	private String rootFile;
	private String hostUrl;
	private GotPdf gotPdf;
	private MessageHandler messageHandler;
	
	public AsyncSavePdfRequest(String aHostUrl, String aRootFile, GotPdf aGotPdf, MessageHandler aMessageHandler) {
		hostUrl = aHostUrl;
		rootFile = aRootFile;
		gotPdf = aGotPdf;
		messageHandler = aMessageHandler;
	}
	
	@Override
	protected Void doInBackground(String... aString) {
		try {
			final File _pdfFile = new File(rootFile, Strings.toMD5(aString[0]) + ".pdf");
			if (!_pdfFile.exists()) {
				final FileOutputStream _outputStream = new FileOutputStream(_pdfFile);
				try {
					Downloader.download(hostUrl + aString[0], new Downloader.Callback<Void>() {
						@Override
						public Void invoke(InputStream anInputStream, final long aLength) throws Exception {
							StreamUtils.copyStreamsWithProgress(anInputStream, _outputStream, true, new StreamUtils.Progress() {
								@Override
								public void getCount(double aCount) {
									// Divides the bytes counted so far by the length the
									// downloader reports, so 512 of 2048 gives 0.25; because
									// aCount is a double, a length of zero gives Infinity or NaN
									// rather than an exception.
									publishProgress(aCount / aLength);
								}
							});
							return null;
						}
					});
				} catch (Exception anExc) {
					StreamUtils.close(_outputStream);
					// The partial file is deleted so the exists check cannot later pass it off as
					// complete; the rethrow then skips got below.
					_pdfFile.delete();
					throw anExc;
				}
			}
			// Runs for both a fresh download and an existing file; since failures jump to the
			// catch, a call ends in either got or onFail, never both.
			gotPdf.got(_pdfFile);
		} catch (Exception aExc) {
			gotPdf.onFail();
			messageHandler.sendError(formatErrorMessage(aExc.getMessage()));
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Double... aProgress) {
		// Only the first value of each published batch is forwarded.
		gotPdf.progress(aProgress[0]);
	}
	
	private String formatErrorMessage(String aMessage) {
		return "Save Pdf error message: " + aMessage;
	}
}
