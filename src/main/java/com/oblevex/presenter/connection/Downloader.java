/*
 * Fetches a URL through HttpURLConnection and hands the buffered response stream and its declared
 * content length to a Callback. It returns whatever the callback returns. A static semaphore caps
 * concurrent downloads at eight across all callers.
 */
package com.oblevex.presenter.connection;

import com.oblevex.presenter.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Semaphore;

public class Downloader {
	
	public static interface Callback<R> {
		public R invoke(InputStream aInput, long anLength) throws Exception;
	}
	
	// limits the number of simultaneous downloads
	private static Semaphore lock = new Semaphore(8);
	
	public static<T> T download(String aUrl, Callback<T> aCallback) throws Exception{
		T result = null;
		
		// Blocks until a slot is free. An interrupt here throws before a permit is held, so the
		// release below is not reached.
		lock.acquire();
		try {
			URL _url = new URL(aUrl);
		    HttpURLConnection _connection = (HttpURLConnection) _url.openConnection();
		    
		    InputStream _in = null;
		    try{
			    _in = new BufferedInputStream(_connection.getInputStream());
			    // getContentLength gives -1 when the server sends no length.
			    result = aCallback.invoke(_in, _connection.getContentLength());
			} finally {
				// Runs even if the callback throws, and the outer finally then returns the permit.
				_connection.disconnect();
				StreamUtils.close(_in);
			}
		} finally {
			lock.release();
		}
		
	    return result;
	}
}
