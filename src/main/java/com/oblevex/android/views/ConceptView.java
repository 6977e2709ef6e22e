/*
 * Row shown for one tag on the article screen: an icon text view whose icon is the customisation's
 * tag icon.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.ui.components.KvIconTextView;

/**
 * A tag of an article, with the tag icon.
 */
public class ConceptView extends LinearLayout {
	/**
	 * Set once in init, which both constructors call.
	 */
	private KvIconTextView title;
	
	public ConceptView(Context aContext) {
		super(aContext);
		this.init(aContext);
	}
	
	public ConceptView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		this.init(aContext);
	}

	private void init(Context aContext) {
		// Attaching to this layout makes the inflated children this view's own, so the title
		// lookup below searches them.
		LayoutInflater.from(aContext).inflate(R.layout.concept_view, this, true);
		title = TextViewUtil.getIconTextView(aContext, this, R.id.concept_title);
		title.setIcon(((AbstractApplication) aContext.getApplicationContext()).getCustomisation().drawable().tag_icon());
	}

	public void setTitle(String aTitle) {
		title.setText(aTitle);
	}
}
