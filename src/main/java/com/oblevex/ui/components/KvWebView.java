/*
 * Web view with JavaScript on that loads HTML strings, or a raw resource's text, as UTF-8
 * text/html with no history URL.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.oblevex.ui.utils.AndroidUtil;

public class KvWebView extends WebView {

	public KvWebView(Context aContext) {
		this(aContext, null);
	}

	public KvWebView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void loadData(int aRawResId) {
		loadDataWithBaseURL(null, AndroidUtil.readTextFromResource(getContext(), aRawResId));
	}

	public void loadDataWithBaseURL(String aBaseUrl, String aData) {
		loadDataWithBaseURL(aBaseUrl, aData, "text/html", "utf-8", null);
	}
}
