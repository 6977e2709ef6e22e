/*
 * Lays every adapter row out side by side at the view's height and its own measured width, shifted
 * left by a pixel scroll offset. The data observer, setAdapter, drags and scrollToEnd only set a
 * flag or the offset and request a layout. onLayout then rebuilds the children when the data
 * changed, clamps the offset and places each child. A tap is mapped back to the child under the
 * finger and reported as an item click.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** A list whose rows stand side by side and scroll horizontally. */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Pixels the row strip is shifted left, clamped in onLayout to between 0 and the total row
	 * width minus the view width.
	 */
	private int scrollX;
	private boolean scrollToEnd;
	private boolean dataChanged;
	private GestureDetector gestureDetector;

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		gestureDetector = new GestureDetector(aContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent anEvent) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent aFirst, MotionEvent aSecond, float aDistanceX, float aDistanceY) {
				// distanceX is the previous x minus the current x, so dragging left is positive
				// and moves the strip further left.
				scrollX += (int) aDistanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent anEvent) {
				Rect _rect = new Rect();
				for (int _i = 0; _i < getChildCount(); _i++) {
					View _child = getChildAt(_i);
					_child.getHitRect(_rect);
					if (_rect.contains((int) anEvent.getX(), (int) anEvent.getY())) {
						// The child index serves as the adapter position, which holds because
						// onLayout adds one child per adapter item from position 0.
						performItemClick(_child, _i, adapter.getItemId(_i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter anAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = anAdapter;
		adapter.registerDataSetObserver(dataObserver);
		scrollX = 0;
		removeAllViewsInLayout();
		// Marks the data changed so the next layout builds rows for the new adapter.
		dataObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int aPosition) {
	}

	public void scrollToEnd() {
		scrollToEnd = true;
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent anEvent) {
		boolean _handled = super.dispatchTouchEvent(anEvent);
		return gestureDetector.onTouchEvent(anEvent) || _handled;
	}

	@Override
	protected void onLayout(boolean aChanged, int aLeft, int aTop, int aRight, int aBottom) {
		super.onLayout(aChanged, aLeft, aTop, aRight, aBottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// Old children are kept so getView can reuse the one at the same index as its convert
			// view.
			View[] _old = new View[getChildCount()];
			for (int _i = 0; _i < _old.length; _i++) {
				_old[_i] = getChildAt(_i);
			}
			removeAllViewsInLayout();
			for (int _i = 0; _i < adapter.getCount(); _i++) {
				View _child = adapter.getView(_i, _i < _old.length ? _old[_i] : null, this);
				LayoutParams _params = _child.getLayoutParams();
				addViewInLayout(_child, -1, _params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : _params, true);
			}
			dataChanged = false;
		}
		int _height = aBottom - aTop;
		int _width = 0;
		for (int _i = 0; _i < getChildCount(); _i++) {
			getChildAt(_i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(_height, MeasureSpec.EXACTLY));
			_width += getChildAt(_i).getMeasuredWidth();
		}
		// E.g. rows of 200, 300 and 250 in a 480-wide view total 750, so the offset ranges 0 to
		// 270; rows that fit give a maximum of 0 and no scrolling.
		int _maxScrollX = Math.max(0, _width - (aRight - aLeft));
		// A request made while there are no rows stays pending for a later layout.
		if (scrollToEnd && getChildCount() > 0) {
			scrollX = _maxScrollX;
			scrollToEnd = false;
		}
		scrollX = Math.max(0, Math.min(scrollX, _maxScrollX));
		int _left = -scrollX;
		for (int _i = 0; _i < getChildCount(); _i++) {
			View _child = getChildAt(_i);
			_child.layout(_left, 0, _left + _child.getMeasuredWidth(), _height);
			_left += _child.getMeasuredWidth();
		}
	}
}
