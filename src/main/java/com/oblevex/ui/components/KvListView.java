/*
 * Container that inflates a loader, a ListView and a message view into itself. setAdapter hides
 * the loader and the message and attaches the data, and setMessage hides the loader and shows
 * text. The other methods forward to the ListView, which getWrappedListView also exposes directly.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.oblevex.ui.R;

public class KvListView extends LinearLayout {

	private View loader;
	private ListView listView;
	private KvTextView message;
	private Context context;

	public KvListView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		
		context = aContext;

		LayoutInflater.from(aContext).inflate(R.layout.custom_listview_layout, this, true);

		loader = findViewById(R.id.loader);
		listView = (ListView) findViewById(R.id.custom_listview);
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

	/**
	 * Lets callers hide the list, since setMessage leaves it visible.
	 */
	public void showListView(boolean aVisible) {
		
		listView.setVisibility(aVisible ? VISIBLE : GONE);
	}

	/**
	 * Counts laid-out child views, which can be fewer than the adapter's items.
	 */
	public int getListChildCount() {
		
		return listView.getChildCount();
	}

	public View getListChildAt(int aIndex) {
		
		return listView.getChildAt(aIndex);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener aListener) {
		
		listView.setOnItemClickListener(aListener);
	}

	public ListView getWrappedListView() {
		
		return listView;
	}
	
	public void setDividerHeight(int aHeight) {
		
		listView.setDividerHeight(aHeight);
	}
	
	/**
	 * aColor is a color resource id, not a color value.
	 */
	public void setDivider(int aColor) {
		
		ColorDrawable _separator = new ColorDrawable(getResources().getColor(aColor));
		listView.setDivider(_separator);
		// ListView.setDivider resets the height from the drawable's intrinsic height, so the
		// one-pixel height has to be set after it.
		setDividerHeight(1);
	}
}
