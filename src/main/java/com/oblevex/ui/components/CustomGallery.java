/*
 * Gallery that handles single taps itself by hit-testing its children and reporting the touched
 * child to the item click listener. It can also shift itself sideways with a negative margin
 * derived from the display width.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;


public class CustomGallery extends Gallery {

	public CustomGallery(Context aContext, AttributeSet anAttrs, int aDefStyle) {
		super(aContext, anAttrs, aDefStyle);
	}

	public CustomGallery(Context aContext, AttributeSet anAttrs) {
		super(aContext, anAttrs);
	}
	
	public CustomGallery(Context aContext) {
		super(aContext);
	}

	/**
	 * Returns true only when a listener is set and the tap falls inside a child's bounds, after
	 * passing that child, its adapter position and its item id to the listener; otherwise it
	 * returns false.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		AdapterView.OnItemClickListener _listener = getOnItemClickListener();
		if (_listener != null) {

			float _x = e.getX();
			float _y = e.getY();
			
			for (int _i=0; _i < this.getChildCount(); _i++) {

				View _view =  this.getChildAt(_i);
				
				int _pos = this.pointToPosition((int)e.getX(), (int)e.getY());
				
				if ((_x >= _view.getLeft()) 
						&& (_x <= _view.getRight()) 
						&& (_y >= _view.getTop()) 
						&& (_y <= _view.getBottom()) ) {
					
					_listener.onItemClick(this, _view, _pos, getAdapter().getItemId(_pos));
					
					return true;
				}
			}
        }
		
		return false;
	}
	
	/**
	 * Sets the left margin, or the right margin when aIsRTL is true, to minus the display width
	 * less childWidth; a 1080-pixel display and a childWidth of 300 give -780. The layout params
	 * must be MarginLayoutParams, or the cast throws.
	 */
	public void adjustGalleryMargins(boolean aIsRTL, int childWidth) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		ViewGroup.MarginLayoutParams _marginParameters =
			(ViewGroup.MarginLayoutParams) this.getLayoutParams();
		
		if (aIsRTL) {
			_marginParameters.setMargins(_marginParameters.leftMargin, _marginParameters.topMargin,
					- (metrics.widthPixels - childWidth), _marginParameters.bottomMargin);
        } else {
        	_marginParameters.setMargins(- (metrics.widthPixels - childWidth),
        			_marginParameters.topMargin, _marginParameters.rightMargin, _marginParameters.bottomMargin);
        }
	}
}
