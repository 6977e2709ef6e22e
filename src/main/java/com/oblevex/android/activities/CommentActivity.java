/*
 * Shows a comment thread for the current item in a web view once a connection is reported. It
 * reads a raw HTML template and puts the item id in place of two placeholders. It then loads the
 * page with a base URL made of the configured Disqus URL plus "?id=" and the id. The item comes
 * from DetailedItemActivity.getItemModel, so the switch value the caller last stored decides which
 * list's item is used.
 */
package com.oblevex.android.activities;

import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.android.ShareDataModel;
import com.oblevex.presenter.domain.Item;
import com.oblevex.ui.components.KvWebView;
import com.oblevex.ui.utils.AndroidUtil;

public class CommentActivity extends KvActivity {
	
	private static final String TITLE = "disqus_title_value";
	private static final String IDENTIFIER = "disqus_identifier_value";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.comment_layout);
	}
	
	@Override
	protected void onConnection() {
		ShareDataModel.Model<Item> _itemModel = DetailedItemActivity.getItemModel(getShareDataModel());
		if (_itemModel.hasItem()) {
			String _resource = AndroidUtil.readTextFromResource(this, R.raw.comment);
			// String.replace swaps every occurrence, and both placeholders receive the numeric id
			// rather than a title; for example, an id of 42 turns each of them into "42".
			_resource = _resource.replace(TITLE, String.valueOf(_itemModel.getItem().getId()));
			_resource = _resource.replace(IDENTIFIER, String.valueOf(_itemModel.getItem().getId()));
			KvWebView _webview = (KvWebView)findViewById(R.id.comment_webview);
			_webview.loadDataWithBaseURL(R().config().getDisqusUrl() + "?id=" + _itemModel.getItem().getId(), _resource);
		}
	}
	
	/**
	 * Nothing is loaded while offline, so the web view is only filled after a connected report.
	 */
	@Override
	protected void onNotConnected() {		
	}

	@Override
	protected Class<?> getActivity() {
		return CommentActivity.class;
	}
}
