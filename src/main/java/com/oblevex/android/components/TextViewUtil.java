/*
 * Static helpers that create or look up the app's text views and apply the application font. The
 * icon variants also turn on right-to-left layout when the application reports RTL.
 * setTextDirection chooses the direction given to a text view from the app's RTL flag and whether
 * Arabic is supported.
 */
package com.oblevex.android.components;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.oblevex.android.AbstractApplication;
import com.oblevex.presenter.domain.Language;
import com.oblevex.ui.components.KvIconTextView;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.utils.AndroidUtil;

public class TextViewUtil {

	public static KvTextView getTextView(final Context aContext){
		KvTextView _textView = new KvTextView(aContext);
		_textView.setTypeface(((AbstractApplication)aContext.getApplicationContext()).getFont());
		return _textView;
	}
	
	public static KvTextView getTextView(final Context aContext, final View aView, final int aId){
		// The id must name a KvTextView inside aView; otherwise the cast or the setTypeface call
		// fails.
		KvTextView _kvTextView = (KvTextView) aView.findViewById(aId);
		_kvTextView.setTypeface(((AbstractApplication)aContext.getApplicationContext()).getFont());
		return _kvTextView;	
	}
	
	public static KvTextView getTextView(final Context aContext, final int aId){
		// aContext must be an Activity, since the lookup goes through the activity's view tree.
		KvTextView _kvTextView = (KvTextView)((Activity)aContext).findViewById(aId);
		_kvTextView.setTypeface(((AbstractApplication)aContext.getApplicationContext()).getFont());
		return _kvTextView;	
	}
	
	public static KvIconTextView getIconTextView(final Context aContext, final View aView, final int aId){
		KvIconTextView _kvTextView = (KvIconTextView)aView.findViewById(aId);
		_kvTextView.setTypeface(((AbstractApplication)aContext.getApplicationContext()).getFont());
		if(((AbstractApplication)aContext.getApplicationContext()).isRTL()){
			_kvTextView.setDirection(((AbstractApplication)aContext.getApplicationContext()).isRTL());		
			// The cast assumes the view's parent is a LinearLayout; RIGHT gravity then pushes the
			// view to the right edge.
			LinearLayout.LayoutParams _layoutParams =(LinearLayout.LayoutParams) _kvTextView.getLayoutParams();
			_layoutParams.gravity = Gravity.RIGHT;
			_kvTextView.setLayoutParams(_layoutParams);
		}
		return _kvTextView;
	}
	
	public static KvIconTextView getIconTextView(final Context aContext, final int aId){
		KvIconTextView _kvTextView = (KvIconTextView)((Activity)aContext).findViewById(aId);
		_kvTextView.setTypeface(((AbstractApplication)aContext.getApplicationContext()).getFont());
		if(((AbstractApplication)aContext.getApplicationContext()).isRTL()){
			_kvTextView.setDirection(((AbstractApplication)aContext.getApplicationContext()).isRTL());
			LinearLayout.LayoutParams _layoutParams =(LinearLayout.LayoutParams) _kvTextView.getLayoutParams();
			_layoutParams.gravity = Gravity.RIGHT;
			_kvTextView.setLayoutParams(_layoutParams);
		}
		return _kvTextView;
	}
	
	public static void setTextDirection(final Context aContext, final KvTextView aKvTextView, final boolean aDirection){
		if(((AbstractApplication)aContext.getApplicationContext()).isRTL()){
			// With an RTL app and Arabic supported, the flag is inverted: aDirection true becomes
			// setTextDirection(false); in every other case it passes through unchanged.
			if(AndroidUtil.isLanguageSupported(Language.AR.getCode())){
				aKvTextView.setTextDirection(!aDirection);
			}else{
				aKvTextView.setTextDirection(aDirection);
			}
			
		}else{
			aKvTextView.setTextDirection(aDirection);
		}
	}
}
