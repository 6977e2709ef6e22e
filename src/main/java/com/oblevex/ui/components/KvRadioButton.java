/*
 * Compound view that inflates a radio button layout into itself through init from either
 * constructor. It then forwards text, styling, checked state and listeners to its title view or
 * its inner RadioButton.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.oblevex.ui.R;

public class KvRadioButton extends LinearLayout {

	private KvTextView title;
	private RadioButton radioButton;

	public KvRadioButton(Context aContext) {
		super(aContext);

		init(aContext);
	}

	public KvRadioButton(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);

		init(aContext);
	}
	
	private void init(Context aContext) {

		LayoutInflater.from(aContext).inflate(R.layout.radiobutton_layout, this, true);

		title = (KvTextView)findViewById(R.id.radiobox_title);
		radioButton = (RadioButton)findViewById(R.id.radiobutton);
	}

	public void setText(int aResId) {

		title.setTransformText(aResId);
	}

	public void setText(String aTitle) {

		title.setText(aTitle);
	}
	
	/**
	 * Overrides View.setId, so the id goes to the inner RadioButton rather than to this layout.
	 */
	public void setId(int aId) {
		
		radioButton.setId(aId);
	}
	
	public void setColor(String aColor) {

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		title.setTextColor(Color.parseColor(aColor));
	}
	
	public void setTypeface(Typeface aTypeface) {

		// Unlike KvCheckBox, a null typeface is passed through here.
		title.setTypeface(aTypeface);
	}
	
	public void setSize(int aSize) {
		
		title.setTextSize(aSize);
	}
	
	public void setChecked(boolean aChecked) {

		radioButton.setChecked(aChecked);
	}

	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener aOnCheckedChangeListener) {
		
		radioButton.setOnCheckedChangeListener(aOnCheckedChangeListener);
	}
	
	/**
	 * Overrides View.setOnClickListener, so clicks are reported from the inner RadioButton, not
	 * from this layout.
	 */
	public void setOnClickListener(View.OnClickListener aOnClickListener) {
		
		radioButton.setOnClickListener(aOnClickListener);
	}
}
