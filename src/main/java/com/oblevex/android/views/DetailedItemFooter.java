/*
 * Footer view that inflates its layout into itself and shows the article's number as text set by
 * the caller.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.ui.components.KvTextView;

/**
 * The footer of the article screen: the article's number in the list.
 */
public class DetailedItemFooter extends LinearLayout {
	private KvTextView itemNumber;
	
	public DetailedItemFooter(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		LayoutInflater.from(aContext).inflate(R.layout.detailed_item_footer, this, true);
		itemNumber = TextViewUtil.getTextView(aContext, this, R.id.detailed_item_number);
	}

	/**
	 * Takes the number already formatted as a string; the footer does no formatting of its own.
	 */
	public void setItemNumber(String aItemNumber) {
		itemNumber.setText(aItemNumber);
	}
}
