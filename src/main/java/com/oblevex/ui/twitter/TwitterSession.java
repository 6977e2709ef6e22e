/*
 * Persists the Twitter access token and secret in a private SharedPreferences file under two keys.
 * storeAccessToken writes both with commit, and clear sets both to null, which removes them.
 * getAccessToken returns a token only when both values are present, and null otherwise.
 */
package com.oblevex.ui.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.http.AccessToken;

public class TwitterSession {

	private static final String SHARED = "Twitter_Preferences";
	private static final String TWEET_AUTH_KEY = "auth_key";
	private static final String TWEET_AUTH_SECRET_KEY = "auth_secret_key";

	public static void storeAccessToken(Context aContext, AccessToken accessToken) {
		SharedPreferences.Editor _editor = aContext.getSharedPreferences(SHARED, Context.MODE_PRIVATE).edit();
		_editor.putString(TWEET_AUTH_KEY, accessToken.getToken());
		_editor.putString(TWEET_AUTH_SECRET_KEY, accessToken.getTokenSecret());
		_editor.commit();
	}

	public static void clear(Context aContext) {
		SharedPreferences.Editor _editor = aContext.getSharedPreferences(SHARED, Context.MODE_PRIVATE).edit();
		_editor.putString(TWEET_AUTH_KEY, null);
		_editor.putString(TWEET_AUTH_SECRET_KEY, null);
		_editor.commit();
	}

	public static AccessToken getAccessToken(Context aContext) {
		SharedPreferences _sharedPref = aContext.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
		String _token = _sharedPref.getString(TWEET_AUTH_KEY, null);
		String _tokenSecret = _sharedPref.getString(TWEET_AUTH_SECRET_KEY, null);

		// A missing token or secret, for example after clear, yields null, so TwitterApp starts a
		// fresh login.
		if (_token != null && _tokenSecret != null) {
			return new AccessToken(_token, _tokenSecret);
		} else {
			return null;
		}
	}
}
