/*
 * Container that inflates a loader, a ViewPager and a message view into itself. It hides the
 * loader and the message when a PagerAdapter is attached, and on setMessage it hides the loader
 * and shows text; setCurrentItem forwards to the pager.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oblevex.ui.R;

public class KvPagerView extends LinearLayout {
	
	private View loader;
	private ViewPager viewPager;
	private KvTextView message;
	private Context context;

	public KvPagerView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		
		context = aContext;

		LayoutInflater.from(aContext).inflate(R.layout.custom_pager_layout, this, true);

		loader = findViewById(R.id.loader);
		viewPager = (ViewPager) findViewById(R.id.custom_pager);
		message = (KvTextView) findViewById(R.id.pager_message_content);
	}

	public void showLoader(boolean aIsVisible) {
		
		loader.setVisibility(aIsVisible ? VISIBLE : GONE);
	}

	public void setAdapter(final PagerAdapter aPagerAdapter) {
		
		showLoader(false);
		
		message.setVisibility(View.GONE);
		
		viewPager.setAdapter(aPagerAdapter);
	}
	
	public KvTextView setMessage(String aMessage) {
		
		// The pager keeps its visibility; the message view is returned so callers can style it
		// further.
		showLoader(false);
		
		message.setVisibility(View.VISIBLE);
		message.setText(aMessage);
		
		return message;
	}

	/**
	 * Resolves the resource with the stored context, then follows the String overload.
	 */
	public KvTextView setMessage(int aResId) {
	
		return setMessage(context.getString(aResId));
	}
	
	public void setCurrentItem(int aIndex) {
		
		viewPager.setCurrentItem(aIndex);
	}
}
