/*
 * Shows a titleless dialog holding a JavaScript-enabled web view that loads the given URL, sized
 * for the current orientation. When the page navigates to a URL starting with the callback URL,
 * the listener gets that URL and the dialog closes. A load error passes its description to the
 * listener and also closes the dialog.
 */
package com.oblevex.ui.twitter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TwitterDialog extends Dialog {

	private String url;
	private TwitterApp.TwDialogListener listener;
	private TwitterResource twitterResource;

	public TwitterDialog(Context aContext, String aUrl, TwitterApp.TwDialogListener aListener, TwitterResource aTwitterResource) {
		super(aContext);
		url = aUrl;
		listener = aListener;
		twitterResource = aTwitterResource;
	}

	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		// Window features must be requested before content is added, so this precedes
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView _webView = new WebView(getContext());
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView aView, String aUrl) {
				if (aUrl.startsWith(TwitterApp.CALLBACK_URL)) {
					listener.onComplete(aUrl);
					dismiss();
					return true;
				}
				return false;
			}

			@Override
			public void onReceivedError(WebView aView, int anErrorCode, String aDescription, String aFailingUrl) {
				listener.onError(aDescription);
				dismiss();
			}
		});
		// The dimensions are in dp: e.g. 280 at density 1.5 gives 420, plus 0.5 then truncated, so
		// 420 px, which rounds to the nearest pixel.
		float _scale = getContext().getResources().getDisplayMetrics().density;
		float[] _dimensions = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? twitterResource.getLandscapeDimention() : twitterResource.getPortraitDimention();
		addContentView(_webView, new ViewGroup.LayoutParams((int) (_dimensions[0] * _scale + 0.5f), (int) (_dimensions[1] * _scale + 0.5f)));
		_webView.loadUrl(url);
	}
}
