/*
 * Creates the CookieSyncManager instance, then removes all cookies from the web view cookie store.
 */
package com.oblevex.ui.facebook;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class FaceBookUtil {

	public static void clearCookies(Context aContext) {
		CookieSyncManager.createInstance(aContext);
		CookieManager.getInstance().removeAllCookie();
	}
}
