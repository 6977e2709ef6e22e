/*
 * Container that inflates a loader, a CoverFlow and a message view into itself and switches
 * between them. setAdapter hides the loader and the message before attaching data, setMessage
 * hides the loader and shows text, and the other methods forward to the CoverFlow.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.oblevex.ui.R;

public class KvCoverFlow extends LinearLayout {
	
	private View loader;
	private CoverFlow coverFlow;
	private KvTextView message;
	private Context context;

	public KvCoverFlow(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		
		context = aContext;

		LayoutInflater.from(aContext).inflate(R.layout.custom_coverflow_layout, this, true);

		loader = findViewById(R.id.loader);
		coverFlow = (CoverFlow) findViewById(R.id.custom_coverFlow);
		message = (KvTextView) findViewById(R.id.coverFlow_message_content);
	}

	/**
	 * Nothing else changes this visibility, so the loader stays shown until setAdapter or
	 * setMessage hides it.
	 */
	public void showLoader(boolean aIsVisible) {
		
		loader.setVisibility(aIsVisible ? VISIBLE : GONE);
	}
	
	public void setAdapter(final ArrayAdapter<?> aListAdapter) {
		
		showLoader(false);
		
		// Hiding the message here clears any earlier setMessage text once data arrives.
		message.setVisibility(View.GONE);
		
		coverFlow.setAdapter(aListAdapter);
	}

	public void setSelection(int aPosition, boolean aAnimate) {
		
		coverFlow.setSelection(aPosition, aAnimate);
	}

	public void setAnimationDuration(int aAnimationDuration) {
		
		coverFlow.setAnimationDuration(aAnimationDuration);
	}
	
	/**
	 * The CoverFlow is left visible; the message view is returned so callers can style it further.
	 */
	public KvTextView setMessage(String aMessage) {
		
		showLoader(false);
		
		message.setVisibility(View.VISIBLE);
		message.setText(aMessage);
		
		return message;
	}

	public KvTextView setMessage(int aResId) {
	
		return setMessage(context.getString(aResId));
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener aOnItemClickListener) {
		
		coverFlow.setOnItemClickListener(aOnItemClickListener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener aOnItemLongClickListener) {
		
		coverFlow.setOnItemLongClickListener(aOnItemLongClickListener);
	}
}
