/*
 * Posts a tweet from an Android screen using OAuth and twitter4j. postTweet stores the text and
 * runs askOAuth, which either loads a saved access token or fetches a request token and opens a
 * login dialog. The dialog's callback URI goes to processToken, which exchanges the verifier,
 * saves the token and shows the message dialog. Confirming that dialog posts the status on a
 * background thread, and mHandler reports the outcome and clears WebView cookies.
 */
package com.oblevex.ui.twitter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.Toast;

import com.oblevex.ui.R;
import com.oblevex.ui.utils.Strings;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;

public class TwitterApp {

	/**
	 * processToken ignores any redirect that does not start with this prefix.
	 */
	public static String CALLBACK_URL = "myapp://oauth";
	/**
	 * consumer and provider keep the pending request token between askOAuth and processToken, so
	 * the exchange must use these same instances; a new askOAuth call replaces them.
	 */
	private CommonsHttpOAuthConsumer consumer;
	private OAuthProvider provider;
	private Context context;
	private Twitter twitter;
	private String consumerKey;
	private String consumerSecret;
	private AccessToken accessToken;
	private String tweet;
	private TwitterResource twitterResource;

	/**
	 * Runs on the looper of the thread that built this object; what 0 means the update succeeded,
	 * and any other value means it failed.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			clearCookies(context);
			int _message = msg.what == 0 ? R.string.postedToTwitter : R.string.postedToTwitterFaied;
			String _postText = context.getString(_message);
			Toast.makeText(context, Strings.transformWord(_postText), Toast.LENGTH_SHORT).show();
		}
	};

	public TwitterApp(Context aContext, String aConsumerKey, String aConsumerSecret) {
		this(aContext, aConsumerKey, aConsumerSecret, new TwitterResource());
	}

	public TwitterApp(Context aContext, String aConsumerKey, String aConsumerSecret, TwitterResource aTwitterResource) {
		context = aContext;
		consumerKey = aConsumerKey;
		consumerSecret = aConsumerSecret;
		twitterResource = aTwitterResource;
	}

	public void postTweet(String aTweet) {
		tweet = aTweet;
		askOAuth();
	}

	private void askOAuth() {
		try {
			twitter = new TwitterFactory().getInstance();

			consumer = new CommonsHttpOAuthConsumer(consumerKey, consumerSecret);
			provider = new DefaultOAuthProvider("https://twitter.com/oauth/request_token", "https://twitter.com/oauth/access_token",
					"https://twitter.com/oauth/authorize");
			// A non-null stored token skips the browser login entirely.
			accessToken = TwitterSession.getAccessToken(context);
			configureToken();

			if (hasAccessToken()) {
				showMessageDialog();
			} else {
				// This network call stores the request token in consumer and returns the
				// authorization page address.
				String authUrl = provider.retrieveRequestToken(consumer, CALLBACK_URL);
				Toast.makeText(context, Strings.transformWord(context.getString(R.string.authorize)), Toast.LENGTH_LONG).show();
				showLoginDialog(authUrl);
			}
		} catch (Exception e) {
			// Any failure, from the factory through the request token call, ends the flow with a
			// toast of the exception message.
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private void showLoginDialog(String aUrl) {
		final TwDialogListener _listener = new TwDialogListener() {
			@Override
			public void onComplete(String value) {
				processToken(value);
			}

			@Override
			public void onError(String value) {
				Toast.makeText(context, "Failed opening authorization page", Toast.LENGTH_LONG).show();
			}
		};

		new TwitterDialog(context, aUrl, _listener, twitterResource).show();
	}

	private void processToken(String aUri) {
		if (aUri != null && aUri.startsWith(CALLBACK_URL)) {
			String verifier = getVerifier(aUri);

			try {
				provider.retrieveAccessToken(consumer, verifier);

				// After retrieveAccessToken, the consumer holds the access token and secret, which
				// are read back into a twitter4j token.
				accessToken = new AccessToken(consumer.getToken(), consumer.getTokenSecret());

				// Must follow the assignment above, because configureToken does nothing while
				// accessToken is null.
				configureToken();

				TwitterSession.storeAccessToken(context, accessToken);
				showMessageDialog();
			} catch (Exception e) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	public boolean hasAccessToken() {
		return (accessToken != null);
	}

	private void configureToken() {
		if (accessToken != null) {
			twitter.setOAuthConsumer(consumerKey, consumerSecret);
			twitter.setOAuthAccessToken(accessToken);
		}
	}

	interface TwDialogListener {
		public void onComplete(String value);

		public void onError(String value);
	}

	private String getVerifier(String aCallbackUrl) {
		String _verifier = "";

		try {
			// The text before the first colon becomes http so that java.net.URL accepts the custom
			// scheme; the query is then split on & and each pair on =. For a query
			// a=1&oauth_verifier=v%20x the method returns v x, and it returns an empty string when
			// no oauth_verifier pair is present.
			String _httpUrl = "http" + aCallbackUrl.substring(aCallbackUrl.indexOf(':'));
			URL _url = new URL(_httpUrl);
			String _query = _url.getQuery();

			String _array[] = _query.split("&");

			for (String parameter : _array) {
				String _value[] = parameter.split("=");
				if (URLDecoder.decode(_value[0]).equals("oauth_verifier")) {
					_verifier = URLDecoder.decode(_value[1]);
					break;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return _verifier;
	}

	private void showMessageDialog() {
		AlertDialog.Builder _inputDialog = new AlertDialog.Builder(context);
		_inputDialog.setTitle(Strings.transformWord(context.getString(R.string.enterTweet)));
		final EditText _message = new EditText(context);
		_message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		_inputDialog.setView(_message);
		_inputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Typed text comes first, then the stored tweet text, joined by a space.
				String _tweet = _message.getText().toString() + " " + tweet;
				postToTwitter(_tweet);
			}
		});
		_inputDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				clearCookies(context);
			}
		});
		_inputDialog.show();
	}

	private void postToTwitter(final String aTweet) {
		new Thread() {
			@Override
			public void run() {
				// Sent to mHandler as the message code: 0 after a successful update, 1 after any
				// exception.
				int what = 0;

				try {
					twitter.updateStatus(aTweet);
				} catch (Exception e) {
					what = 1;
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	private static void clearCookies(Context aContext) {
		// A CookieSyncManager is created before the cookie manager is used; removing all cookies
		// drops the login page's session.
		CookieSyncManager.createInstance(aContext);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}
}
