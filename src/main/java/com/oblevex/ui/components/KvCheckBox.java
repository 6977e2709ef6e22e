/*
 * Compound view that inflates a checkbox layout into itself and forwards text, icon, color, size,
 * typeface, checked state and listener calls to the title view or the CheckBox it finds there.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.oblevex.ui.R;

public class KvCheckBox extends LinearLayout {

	private KvIconTextView title;
	private CheckBox checkBox;

	public KvCheckBox(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);

		LayoutInflater.from(aContext).inflate(R.layout.checkbox_layout, this, true);

		title = (KvIconTextView) findViewById(R.id.checkbox_title);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
	}

	public void setIcon(int aIcon) {

		title.setIcon(aIcon);
	}
	
	/**
	 * Resolves the string resource and passes it through KvTextView's text transform.
	 */
	public void setText(int aResId) {

		title.setTransformText(aResId);
	}
	
	public void setText(String aTitle) {

		title.setText(aTitle);
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
	 */
	public void setColor(String aColor) {
		
		title.setTextColor(Color.parseColor(aColor));
	}
	
	public void setSize(int aSize) {
		
		// Units are scaled pixels, as TextView.setTextSize(float) uses.
		title.setTextSize(aSize);
	}
	
	public void setTypeface(Typeface aTypeface) {

		// A null typeface is ignored and the current one is kept.
		if (null != aTypeface) {
		
			title.setTypeface(aTypeface);
		}
	}
	
	public void setChecked(boolean aChecked) {

		checkBox.setChecked(aChecked);
	}
	
	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener aOnCheckedChangeListener) {
		
		checkBox.setOnCheckedChangeListener(aOnCheckedChangeListener);
	}
}
