/*
 * Stand-in for Facebook's request runner, which is not rebuilt here: every request fails with a FacebookError.
 */
package com.oblevex.ui.facebook;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		public void onComplete(String aResponse);

		public void onIOException(IOException anExc);

		public void onFileNotFoundException(FileNotFoundException anExc);

		public void onMalformedURLException(MalformedURLException anExc);

		public void onFacebookError(FacebookError anError);
	}

	public AsyncFacebookRunner(Facebook aFacebook) {
	}

	public void request(String aGraphPath, Bundle aParameters, String aHttpMethod, RequestListener aListener) {
		// Fails at once, on the caller's thread; the SDK requests on another thread.
		aListener.onFacebookError(new FacebookError("Facebook is not available"));
	}
}
