/*
 * Follows each touch from its down event and turns it into a drag once it moves vertically past
 * the touch slop from a row. On release it finds the target row and asks the DragDropAdapter to
 * move the item; a cancel ends the drag without a move. Until a drag starts, events get the normal
 * list handling.
 */
package com.oblevex.ui.components.dragdroplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/** A list whose rows are reordered by dragging them up or down. */
public class DragDropList extends ListView {
	private int dragFrom = INVALID_POSITION;
	private boolean dragging;
	private float downY;
	private int touchSlop;

	public DragDropList(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		touchSlop = ViewConfiguration.get(aContext).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent anEvent) {
		if (anEvent.getAction() == MotionEvent.ACTION_DOWN) {
			downY = anEvent.getY();
			dragFrom = pointToPosition((int) anEvent.getX(), (int) anEvent.getY());
			// A down outside every row leaves dragFrom invalid, so that gesture cannot start a
			// drag.
			dragging = false;
		} else if (startsDrag(anEvent)) {
			// Intercepting takes the rest of the gesture from the child and sends it to
			// onTouchEvent with dragging already set.
			return dragging = true;
		}
		return super.onInterceptTouchEvent(anEvent);
	}

	private boolean startsDrag(MotionEvent anEvent) {
		return anEvent.getAction() == MotionEvent.ACTION_MOVE && dragFrom != INVALID_POSITION
				&& Math.abs(anEvent.getY() - downY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent anEvent) {
		if (!dragging && startsDrag(anEvent)) {
			// the list lets go of the touch that it has followed so far
			MotionEvent _cancel = MotionEvent.obtain(anEvent);
			_cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(_cancel);
			_cancel.recycle();
			dragging = true;
		}
		if (!dragging) {
			return super.onTouchEvent(anEvent);
		}
		if (anEvent.getAction() == MotionEvent.ACTION_UP) {
			int _to = pointToPosition((int) anEvent.getX(), (int) anEvent.getY());
			if (_to == INVALID_POSITION) {
				// dropped between rows or beside them: the first row that ends below the drop point
				_to = getCount() - 1;
				// Scanning bottom-up leaves the topmost match: with rows ending at 100, 200 and
				// 300 and a drop at y 150, index 1 wins; below every row the last position stays.
				for (int _i = getChildCount() - 1; _i >= 0; _i--) {
					if (anEvent.getY() < getChildAt(_i).getBottom()) {
						_to = getFirstVisiblePosition() + _i;
					}
				}
			}
			// The list's adapter must be a DragDropAdapter; a drop back on the starting row
			// changes nothing.
			if (_to != dragFrom) {
				((DragDropAdapter<?>) getAdapter()).move(dragFrom, _to);
			}
			dragFrom = INVALID_POSITION;
			dragging = false;
		} else if (anEvent.getAction() == MotionEvent.ACTION_CANCEL) {
			dragFrom = INVALID_POSITION;
			dragging = false;
		}
		return true;
	}
}
