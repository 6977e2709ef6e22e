/*
 * Container that inflates a loader, a PullToRefreshListView and a message view into itself and
 * switches between them. setAdapter hides the loader and the message, and setMessage hides the
 * loader and shows text. setOnRefreshListener and onRefreshComplete forward to the inner list.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.oblevex.ui.R;

public class KvPullToRefreshListView extends LinearLayout {
	
	private View loader;
	private PullToRefreshListView listView;
	private KvTextView message;
	private Context context;

	public KvPullToRefreshListView(Context aContext, AttributeSet aAttrs) {
		
		super(aContext, aAttrs);
		
		context = aContext;

		LayoutInflater.from(aContext).inflate(R.layout.custom_pulltorefresh_listview_layout, this, true);

		loader = findViewById(R.id.loader);
		listView = (PullToRefreshListView) findViewById(R.id.custom_pulltorefresh_listview);
		// Uses the same message id as the plain list layout, looked up within this view's own
		// inflated layout.
		message = (KvTextView) findViewById(R.id.list_message_content);
	}

	public void showLoader(boolean aIsVisible) {
		
		loader.setVisibility(aIsVisible ? VISIBLE : GONE);
	}
	
	public void setAdapter(final ListAdapter aListAdapter) {
		
		showLoader(false);
		
		message.setVisibility(View.GONE);
		
		listView.setAdapter(aListAdapter);
	}
	
	public KvTextView setMessage(String aMessage) {
		
		showLoader(false);
		
		message.setVisibility(View.VISIBLE);
		message.setText(aMessage);
		
		return message;
	}

	public KvTextView setMessage(int aResId) {
	
		return setMessage(context.getString(aResId));
	}

	public void setOnRefreshListener(PullToRefreshListView.OnRefreshListener aOnRefreshListener) {
		
		listView.setOnRefreshListener(aOnRefreshListener);
	}

	/**
	 * Forwarded as is; this wrapper keeps no refresh state of its own.
	 */
	public void onRefreshComplete() {

		listView.onRefreshComplete();
	}
}
