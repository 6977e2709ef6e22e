/*
 * Stand-in for Facebook's sign-in service, which is not rebuilt here.
 * Sign-in always refuses and no session is ever valid; FaceBookApp and FacebookSession run through it.
 */
package com.oblevex.ui.facebook;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {
		public void onComplete(Bundle aValues);

		public void onFacebookError(FacebookError anError);

		public void onError(DialogError anError);

		public void onCancel();
	}

	private String accessToken;
	private long accessExpires;

	public Facebook(String anAppId, FacebookResource aFacebookResource) {
	}

	public void authorize(Activity anActivity, String[] aPermissions, int anActivityCode, DialogListener aListener) {
		aListener.onFacebookError(new FacebookError("Facebook sign-in is not available"));
	}

	/**
	 * Ignores token and expiry here; Facebook's checks both.
	 */
	public boolean isSessionValid() {
		return false;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String anAccessToken) {
		accessToken = anAccessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long anAccessExpires) {
		accessExpires = anAccessExpires;
	}
}
