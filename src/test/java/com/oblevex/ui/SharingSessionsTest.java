/*
 * Checks the sharing helpers inside a Robolectric activity. A Facebook post must end in a failure
 * toast when sign-in is refused. The Twitter session must store an access token for the activity,
 * return it unchanged, and return null after clear.
 */
package com.oblevex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.oblevex.ui.facebook.FaceBookApp;
import com.oblevex.ui.twitter.TwitterSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import twitter4j.http.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class SharingSessionsTest {

	/**
	 * A freshly built activity serves as the context for both helpers in each test.
	 */
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void facebookPostEndsInTheFailureMessageWhenSignInRefuses() {
		new FaceBookApp(activity, "app-id").postToFacebook("Old City markets reopen");
		// ShadowToast records toasts, so the latest toast text can be read without any UI.
		assertEquals("Facebook connection failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twitterSessionKeepsTheTokenUntilCleared() {
		TwitterSession.storeAccessToken(activity, new AccessToken("token", "secret"));
		AccessToken _token = TwitterSession.getAccessToken(activity);
		assertEquals("token", _token.getToken());
		assertEquals("secret", _token.getTokenSecret());

		// clear must remove the stored token, not just the cached copy.
		TwitterSession.clear(activity);
		assertNull(TwitterSession.getAccessToken(activity));
	}
}
