/*
 * Dialog built on CustomDialog whose shorter constructors default to no title view and a shown
 * negative button. setCustomTitle builds a title view from a layout, fills in the text and the
 * activity's menu icon, applies the app's text direction, and hands the view to the superclass. It
 * casts the stored context to BaseActivity, so the dialog must be created with such an activity.
 */
package com.oblevex.android.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.activities.BaseActivity;
import com.oblevex.ui.components.CustomDialog;
import com.oblevex.ui.components.KvIconTextView;

public class KvDialog extends CustomDialog{
	private Context context;
	public KvDialog(final Context aContext) {
		this(aContext, null, true);
	}
	
	public KvDialog(final Context aContext, final boolean aShowNegativeButton) {
		this(aContext, null, aShowNegativeButton);
	}
	
	public KvDialog(final Context aContext, final View aTitle, final boolean aShowNegativeButton) {
		super(aContext,aTitle,aShowNegativeButton);
		this.context = aContext;
	}	
	
	public void setCustomTitle(final String aTitle){
		View _view = LayoutInflater.from(context).inflate(R.layout.custom_dialogtitle_layout, null,true);
		KvIconTextView _title = TextViewUtil.getIconTextView(context, _view, R.id.dialogTitle);		
		_title.setText(aTitle);
		_title.setIcon(((BaseActivity)context).R().drawable().menu_icon());
		// Passes the app's RTL flag as the direction; TextViewUtil may invert it when Arabic is
		// supported.
		TextViewUtil.setTextDirection(context, _title, ((AbstractApplication)context.getApplicationContext()).isRTL());
		super.setCustomTitle(_view);
	}

}
