/*
 * Fetches a link resolved against a base URL and lets a caller-supplied callback read the content,
 * returning whatever the callback produces. The link helpers match those in AbstractService, but
 * this class stands alone. execute takes the callback on each call, so callers decide how the
 * stream is read. An interrupt while waiting for a download slot gives null silently. Any other
 * error is sent to the MessageHandler and also gives null.
 */
package com.oblevex.presenter.connection;

import android.webkit.URLUtil;

import com.oblevex.presenter.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class XmlInputStreamService {
	
	private String entryPoint;			
	
	public static<R> R withLinkContent(String anEntryPoint, String aLink, Downloader.Callback<R> aCallback) throws Exception {
		R result = null;
		// Plain concatenation with no separator added. A null entry point becomes the text "null"
		// in front of the link.
		String _link = anEntryPoint + aLink;
		
		// Network URLs go through Downloader and its concurrency limit. Anything else is read as a
		// file path, with the file size passed as the length.
		if (URLUtil.isNetworkUrl(_link)){
			result = Downloader.download(_link, aCallback);
		}
		else {
			File _f = new File(_link);
			InputStream _in = null;
			try{
				_in = new BufferedInputStream(new FileInputStream(_f));
				result = aCallback.invoke(_in, _f.length());
			} finally {
				// Runs even when the callback throws.
				StreamUtils.close(_in);
			}
		}

		return result;
	}
	
	public void setEntryPoint(String anEntryPoint){
		this.entryPoint = anEntryPoint;
	}
	
	public String getEntryPoint() {
		return this.entryPoint;
	}
	
	public <R> R withLinkContent(String aLink, Downloader.Callback<R> aCallback) throws Exception {
		return XmlInputStreamService.withLinkContent(entryPoint, aLink, aCallback);
	}
	
	/**
	 * Takes a complete URL, not one relative to the entry point. The caller closes the returned
	 * stream.
	 */
	public InputStream getInputStreamFullLink(String aLink) throws IOException {
		URL _url = new URL(aLink);
		return _url.openConnection().getInputStream();
	}
	
	public XmlInputStreamService(String aUrl){
		
		this.setEntryPoint(aUrl);
	}
	
	public <T> T execute(String aLink, Downloader.Callback<T> aCallback, final MessageHandler aMessageHandler) {
		T result = null;		
		
		try {
			// The callback reads the stream. withLinkContent or Downloader closes it after the
			// callback returns, whether or not the callback throws.
			result = withLinkContent(aLink, aCallback);
		} catch (InterruptedException anExc) {
			
		} catch (Exception anExc) {
			// Failures are reported with an "Xml error message" prefix and leave the result null.
			aMessageHandler.sendError("Xml error message: " + anExc.getMessage());
		}
	
		return result;
	}			
}
