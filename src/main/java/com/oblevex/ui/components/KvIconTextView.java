/*
 * KvTextView that draws one compound icon on the left or, after setDirection(true), on the right,
 * with a fixed gap before the text.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public class KvIconTextView extends KvTextView {

	private boolean isRtl;
	private Context context;

	public KvIconTextView(Context aContext) {
		
		super(aContext);
		isRtl = false;
		context = aContext;
	}

	public KvIconTextView(Context aContext, AttributeSet aAttrs) {
		
		super(aContext, aAttrs);
		isRtl = false;
		context = aContext;
	}

	/**
	 * Reads isRtl at call time, so setDirection must come first; an id of 0 clears the icon.
	 */
	public void setIcon(int aResId) {
		
		if (isRtl) {
			
			super.setCompoundDrawablesWithIntrinsicBounds(0, 0, aResId, 0);
		} else {
			
			super.setCompoundDrawablesWithIntrinsicBounds(aResId, 0, 0, 0);
		}
		
		final float scale = context.getResources().getDisplayMetrics().density;
		// Converts 5 dp to pixels: a density of 2.0 gives 10.5, which the cast truncates to 10.
		int paddingPixel = (int) (5 * scale + 0.5f);
		super.setCompoundDrawablePadding(paddingPixel);
	}
	
	public void setDirection(boolean aIsRtl) {
		
		isRtl = aIsRtl;
	}

}
