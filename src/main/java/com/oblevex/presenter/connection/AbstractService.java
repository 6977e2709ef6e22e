/*
 * Base for services that turn a link into a typed result. withLinkContent appends the link to the
 * entry point. If the joined string is a network URL it downloads through Downloader, and
 * otherwise it opens the string as a local file. In both cases the callback reads the stream, and
 * the stream is closed afterwards. Subclasses supply execute and call the instance form, which
 * uses the stored entry point.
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

/**
 * Base service that reads the content of a link, either over HTTP or from a local file.
 */
public abstract class AbstractService<T> implements ConnectionService<T>{
	
	private String entryPoint;
	
	public static<R> R withLinkContent(String anEntryPoint, String aLink, Downloader.Callback<R> aCallback) throws Exception {
		R result = null;
		// Plain concatenation with no separator added. A null entry point becomes the text "null"
		// in front of the link.
		String _link = anEntryPoint + aLink;
		
		if (URLUtil.isNetworkUrl(_link)){
			result = Downloader.download(_link, aCallback);
		}
		else {
			File _f = new File(_link);
			InputStream _in = null;
			try{
				_in = new BufferedInputStream(new FileInputStream(_f));
				// For a file, the callback receives the file size as the length.
				result = aCallback.invoke(_in, _f.length());
			} finally {
				StreamUtils.close(_in);
			}
		}

		return result;
	}
	
	@Override
	public void setEntryPoint(String anEntryPoint){
		this.entryPoint = anEntryPoint;
	}
	
	@Override
	public String getEntryPoint() {
		return this.entryPoint;
	}
	
	public <R> R withLinkContent(String aLink, Downloader.Callback<R> aCallback) throws Exception {
		return AbstractService.withLinkContent(entryPoint, aLink, aCallback);
	}
	
	/**
	 * Ignores the entry point, so aLink must be a complete URL. The caller must close the returned
	 * stream.
	 */
	public InputStream getInputStreamFullLink(String aLink) throws IOException {
		URL _url = new URL(aLink);
		return _url.openConnection().getInputStream();
	}
	
}
