/*
 * Saves a Facebook object's access token and expiry in a private preferences file, restores them
 * into it and wipes the file. restore returns what isSessionValid reports; with nothing saved it
 * sets a null token and expiry 0. save and clear commit synchronously, and save returns whether
 * the commit succeeded.
 */
package com.oblevex.ui.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookSession {
	private static final String SHARED = "Facebook_Preferences";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";

	public static boolean save(Facebook aFacebook, Context aContext) {
		SharedPreferences.Editor _editor = aContext.getSharedPreferences(SHARED, Context.MODE_PRIVATE).edit();
		_editor.putString(TOKEN, aFacebook.getAccessToken());
		_editor.putLong(EXPIRES, aFacebook.getAccessExpires());
		return _editor.commit();
	}

	public static boolean restore(Facebook aFacebook, Context aContext) {
		SharedPreferences _sharedPref = aContext.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
		aFacebook.setAccessToken(_sharedPref.getString(TOKEN, null));
		aFacebook.setAccessExpires(_sharedPref.getLong(EXPIRES, 0));
		return aFacebook.isSessionValid();
	}

	public static void clear(Context aContext) {
		SharedPreferences.Editor _editor = aContext.getSharedPreferences(SHARED, Context.MODE_PRIVATE).edit();
		_editor.clear();
		_editor.commit();
	}
}
